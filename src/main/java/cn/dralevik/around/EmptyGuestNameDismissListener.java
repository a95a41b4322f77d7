/*
 * Click handler that closes the phone dialog on the activity held by the order listener passed in.
 */
package cn.dralevik.around;

import android.view.View;

class EmptyGuestNameDismissListener implements android.view.View.OnClickListener {

	final SubmitOrderListener listener;

	EmptyGuestNameDismissListener(SubmitOrderListener submitorderlistener) {
		listener = submitorderlistener;
	}

	public void onClick(View view) {
		listener.activity.phoneDialog.dismiss();
	}
}
