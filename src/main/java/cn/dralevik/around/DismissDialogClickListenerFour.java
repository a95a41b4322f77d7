package cn.dralevik.around;

import android.view.View;

class DismissDialogClickListenerFour implements android.view.View.OnClickListener {

	final SubmitOrderListener listener;

	DismissDialogClickListenerFour(SubmitOrderListener submitorderlistener) {
		listener = submitorderlistener;
	}

	public void onClick(View view) {
		listener.activity.phoneDialog.dismiss();
	}
}
