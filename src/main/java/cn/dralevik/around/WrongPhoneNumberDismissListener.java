package cn.dralevik.around;

import android.view.View;

class WrongPhoneNumberDismissListener implements android.view.View.OnClickListener {

	final SubmitOrderListener listener;

	WrongPhoneNumberDismissListener(SubmitOrderListener submitorderlistener) {
		listener = submitorderlistener;
	}

	public void onClick(View view) {
		// Only closes the prompt, so the order form stays open for correction.
		listener.activity.phoneDialog.dismiss();
	}
}
