/*
 * Handles the hotline load outcome. The progress dialog is dismissed first for every message. Then
 * code 1 shows the network-error toast and code 2 writes the refund hotline into the unsubscribe
 * view.
 */
package cn.dralevik.centre;

import android.os.Handler;
import android.os.Message;

import cn.talrolor.state.AppState;
import cn.calrevia.view.ToastUtils;
import cn.dralevik.R;

class UnsubscribeHandler extends Handler {
	final TicketUnsubscribeActivity activity;

	UnsubscribeHandler(TicketUnsubscribeActivity activity) {
		super();
		this.activity = activity;
	}

	// 1: network error, 2: hotline loaded
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
		case 1:
			ToastUtils.show(activity, R.string.neterror);
			break;
		case 2:
			// Reads AppState.refundHotline, so the loading task must store it before it sends 2.
			activity.unsubscribelayout.setText("退票热线:" + AppState.refundHotline);
			break;
		}
	}
}
