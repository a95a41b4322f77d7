package cn.dralevik.around;

import android.view.View;

class TooFewGuestsDismissListener implements android.view.View.OnClickListener {

	final SubmitOrderListener listener;

	TooFewGuestsDismissListener(SubmitOrderListener submitorderlistener) {
		listener = submitorderlistener;
	}

	public void onClick(View view) {
		// Only closes the prompt, so the order form stays open for correction.
		listener.activity.phoneDialog.dismiss();
	}
}
