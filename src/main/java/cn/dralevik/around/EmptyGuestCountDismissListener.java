/*
 * Click handler that closes the activity's phone dialog, reaching it through the order listener it
 * was built with.
 */
package cn.dralevik.around;

import android.view.View;

class EmptyGuestCountDismissListener implements android.view.View.OnClickListener {

	final SubmitOrderListener listener;

	EmptyGuestCountDismissListener(SubmitOrderListener submitorderlistener) {
		listener = submitorderlistener;
	}

	public void onClick(View view) {
		listener.activity.phoneDialog.dismiss();
	}
}
