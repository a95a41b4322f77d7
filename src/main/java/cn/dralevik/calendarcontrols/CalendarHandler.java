/*
 * Main-thread handler for the date check reply: it first closes any loading dialog, then what 0
 * shows a network-error toast, and 1 either opens ticket fill-in or shows the server's message.
 */
package cn.dralevik.calendarcontrols;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.calrevia.view.ToastUtils;
import cn.dralevik.R;
import cn.dralevik.ticket.TicketingFillInActivtity;

/**
 * 出游日期验证Handler
 *
 */
class CalendarHandler extends Handler {

	final CalendarContorlsActivity activity;

	CalendarHandler(CalendarContorlsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
		case 0:// 加载网络数据失败
			ToastUtils.showToast(activity, R.string.neterror);
			break;
		case 1:// 验证结果
			// Only the exact string true allows booking; any other value, null included, shows
			// getMsg. The new intent copies every extra of the incoming intent and adds the chosen
			// date and the ticket type id.
			if ("true".equals(activity.ticketingInfo.getCanBeOrdered())) {
				Intent intent = new Intent(activity, TicketingFillInActivtity.class);
				intent.putExtras(activity.intent);
				intent.putExtra("singleticket", activity.tourTime);
				intent.putExtra("GetTicketTypeId", activity.ticketingInfo.getGetTicketTypeId());
				activity.startActivity(intent);
			} else {
				ToastUtils.showToast(activity, activity.ticketingInfo.getMsg());
			}
			break;
		default:
			break;
		}
	}

}
