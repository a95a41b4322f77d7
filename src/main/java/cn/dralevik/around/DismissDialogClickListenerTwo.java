package cn.dralevik.around;

import android.view.View;

class DismissDialogClickListenerTwo implements android.view.View.OnClickListener {

	final SubmitOrderListener listener;

	DismissDialogClickListenerTwo(SubmitOrderListener submitorderlistener) {
		listener = submitorderlistener;
	}

	public void onClick(View view) {
		listener.activity.phoneDialog.dismiss();
	}
}
