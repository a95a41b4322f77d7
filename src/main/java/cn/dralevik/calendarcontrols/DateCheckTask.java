/*
 * Background job that asks the server whether the product can be booked on the chosen date. It
 * parses the JSON reply into the activity's ticketingInfo and sends 1 for a parsed reply, or 0 for
 * a null result or any Throwable.
 */
package cn.dralevik.calendarcontrols;

import cn.dralevik.domain.SpotTicketingInfo;
import cn.dralevik.loader.HttpUtil;

import com.google.gson.Gson;

/**
 * 验证出游日期Task
 *
 */
class DateCheckTask implements Runnable {

	final CalendarContorlsActivity activity;

	DateCheckTask(CalendarContorlsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String checkUrl = "http://tickets.travelsite.example/serviceface/CheckDate.aspx?ProductID="
					+ activity.productId + "&TourTime=" + activity.tourTime;
			// The field is written on this worker thread before the message is sent, so the
			// handler reads it only after this assignment.
			activity.ticketingInfo = new Gson().fromJson(HttpUtil.fetchText(checkUrl), SpotTicketingInfo.class);
			if (activity.ticketingInfo != null) {
				activity.handler.sendEmptyMessage(1);
			} else {
				activity.handler.sendEmptyMessage(0);
			}
		} catch (Throwable e) {
			activity.handler.sendEmptyMessage(0);
		}
	}

}
