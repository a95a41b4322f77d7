/*
 * Handles the confirm button of the cancel-order dialog. It either asks for a cancel reason or
 * builds the cancel URL and runs CancelOrderTask on a new thread.
 */
package cn.dralevik.centre;

import android.view.View;

import cn.talrolor.state.AppState;

class CancelOrderClickListener implements android.view.View.OnClickListener {

	final TicketOrderHandler handler;

	CancelOrderClickListener(TicketOrderHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.cancelReason = AppState.userStore.getValue("groupID");
		// A value of "0" counts as no reason chosen, and message 2 makes TicketOrderHandler show
		// the choose-a-reason toast.
		if ("0".equals(handler.activity.cancelReason)) {
			handler.activity.uiHandler.sendEmptyMessage(2);

		} else {
			// For example, base "...?a=1", user "7", order "A9" and reason "3" give
			// "...?a=1&UID=7&OID=A9&CID=3".
			handler.activity.cancelUrl = handler.activity.cancelUrl + "&UID=" + handler.activity.userId
					+ "&OID=" + handler.activity.orderId + "&CID=";
			handler.activity.cancelUrl = handler.activity.cancelUrl + handler.activity.cancelReason;
			new Thread(new CancelOrderTask(this)).start();
		}

	}

}
