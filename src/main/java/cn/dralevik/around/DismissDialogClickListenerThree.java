package cn.dralevik.around;

import android.view.View;

class DismissDialogClickListenerThree implements android.view.View.OnClickListener {

	final SubmitOrderListener listener;

	DismissDialogClickListenerThree(SubmitOrderListener submitorderlistener) {
		listener = submitorderlistener;
	}

	public void onClick(View view) {
		listener.activity.phoneDialog.dismiss();
	}
}
