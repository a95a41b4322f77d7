package cn.dralevik.around;

import android.view.View;

class DismissDialogClickListenerFive implements android.view.View.OnClickListener {

	final SubmitOrderListener listener;

	DismissDialogClickListenerFive(SubmitOrderListener submitorderlistener) {
		listener = submitorderlistener;
	}

	public void onClick(View view) {
		listener.activity.phoneDialog.dismiss();
	}
}
