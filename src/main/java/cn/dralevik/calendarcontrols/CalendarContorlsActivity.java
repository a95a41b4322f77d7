/*
 * Screen for picking a travel date within a product's valid range and checking it with the server.
 * onCreate reads ProductID and the StartTime/EndTime bounds from the intent and creates the
 * handler. queding formats the picked date, shows a loading dialog and runs DateCheckTask on a new
 * thread; the task stores its reply in ticketingInfo and signals CalendarHandler, which reads
 * these fields back. So queding relies on onCreate having run first.
 */
package cn.dralevik.calendarcontrols;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.DatePicker;

import cn.calrevia.view.ProgressDialogHelper;
import cn.dralevik.R;
import cn.dralevik.domain.SpotTicketingInfo;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * 选择出游日期Activity
 * 
 */
public class CalendarContorlsActivity extends Activity {

	DatePicker datePicker;
	ProgressDialog progressDialog;
	Handler handler;
	Intent intent;
	String productId;
	String tourTime;
	SpotTicketingInfo ticketingInfo;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 返回事件
	 * @param view
	 */
	public void fanhui(View view) {
		finish();
	}

	/**
	 * 确定出游日期，到服务器验证能否预订
	 * @param view
	 */
	public void queding(View view) {
		// DatePicker's month is zero-based, as GregorianCalendar expects; month 5 and day 9 format
		// as -06-09.
		tourTime = dateFormat.format(new GregorianCalendar(datePicker.getYear(),
				datePicker.getMonth(), datePicker.getDayOfMonth()).getTime());
		progressDialog = ProgressDialogHelper.showLoadingDialog(this);
		new Thread(new DateCheckTask(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendarcontrols);

		intent = getIntent();
		productId = intent.getStringExtra("ProductID");
		datePicker = (DatePicker) findViewById(R.id.calendarcontrolsdate);
		// The max bound is set before the min; if an extra is missing or not in yyyy-MM-dd form,
		// the stack trace is printed and that bound and any after it stay unset.
		try {
			// 只能选择产品有效期内的日期
			datePicker.setMaxDate(dateFormat.parse(intent.getStringExtra("EndTime")).getTime());
			datePicker.setMinDate(dateFormat.parse(intent.getStringExtra("StartTime")).getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}

		handler = new CalendarHandler(this);
	}

}
