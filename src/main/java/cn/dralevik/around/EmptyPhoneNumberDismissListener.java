/*
 * Click handler that dismisses the activity's phone dialog, which it reaches through its stored
 * order listener.
 */
package cn.dralevik.around;

import android.view.View;

class EmptyPhoneNumberDismissListener implements android.view.View.OnClickListener {

	final SubmitOrderListener listener;

	EmptyPhoneNumberDismissListener(SubmitOrderListener submitorderlistener) {
		listener = submitorderlistener;
	}

	public void onClick(View view) {
		listener.activity.phoneDialog.dismiss();
	}
}
