package cn.dralevik.around;

import android.view.View;

class DismissDialogClickListenerSix implements android.view.View.OnClickListener {

	final SubmitOrderListener listener;

	DismissDialogClickListenerSix(SubmitOrderListener submitorderlistener) {
		listener = submitorderlistener;
	}

	public void onClick(View view) {
		listener.activity.phoneDialog.dismiss();
	}
}
