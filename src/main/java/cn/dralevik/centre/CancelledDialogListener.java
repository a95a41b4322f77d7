/*
 * Click listener that dismisses the cancel dialog of the activity reached through the given
 * TicketOrderHandler.
 */
package cn.dralevik.centre;

import android.view.View;

class CancelledDialogListener implements android.view.View.OnClickListener {

	final TicketOrderHandler handler;

	CancelledDialogListener(TicketOrderHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.cancelDialog.dismiss();
	}

}
