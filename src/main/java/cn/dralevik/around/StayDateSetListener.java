/*
 * Date picker callback for a two-step hotel stay choice: with no stored check-in date it passes
 * the picked date to showDatePicker, and with one it passes both dates to changeDates.
 */
package cn.dralevik.around;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class StayDateSetListener implements DatePickerDialog.OnDateSetListener {

	final HotelContentActivity activity;
	/** 已选的入住日期，为空表示正在选入住日期 */
	final String checkInDate;

	StayDateSetListener(HotelContentActivity hotelcontentactivity,
			String checkInDate) {
		activity = hotelcontentactivity;
		this.checkInDate = checkInDate;
	}

	public void onDateSet(DatePicker datepicker, int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		// month is zero-based, as Calendar expects, so it is passed unchanged; month 0 and day 5
		// format as -01-05.
		calendar.set(year, month, day);
		String date = new SimpleDateFormat("yyyy-MM-dd").format(calendar
				.getTime());
		if (checkInDate == null)
			activity.showDatePicker(date);
		else
			activity.changeDates(checkInDate, date);
	}
}
