package cn.dralevik.around;

import android.view.View;

class DismissDialogClickListenerOne implements android.view.View.OnClickListener {

	final SubmitOrderListener listener;

	DismissDialogClickListenerOne(SubmitOrderListener submitorderlistener) {
		listener = submitorderlistener;
	}

	public void onClick(View view) {
		listener.activity.phoneDialog.dismiss();
	}
}
