/*
 * Turns order-submit results into UI. Every message first dismisses the loading dialog. Message 1
 * then shows the order id from submitData, resets the static roomSelection to one room and closes
 * the form. Message 2 shows the server's message, and message 0 shows the network-error toast. Any
 * other code does nothing more.
 */
package cn.dralevik.around;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.dralevik.R;

class TicketFillHandler extends Handler {

	final AroundTicketFillActivity activity;

	TicketFillHandler(AroundTicketFillActivity aroundticketfillactivity) {
		super();
		activity = aroundticketfillactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		switch (message.what) {
		default:
			break;

		// 预订成功
		case 1:
			activity.orderNumber = activity.submitData.getOrderId();
			Toast.makeText(activity, "预订成功，订单号：" + activity.orderNumber, Toast.LENGTH_LONG)
					.show();
			AroundTicketFillActivity.roomSelection = "1 间";
			activity.finish();
			break;

		// 预订失败
		case 2:
			Toast.makeText(activity, activity.submitData.getMsg(), Toast.LENGTH_LONG).show();
			break;

		case 0:
			Toast.makeText(activity, R.string.neterror, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
