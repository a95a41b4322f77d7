/*
 * Click listener that dismisses the ticket-fill activity's phone dialog, which must already exist
 * when the click arrives.
 */
package cn.dralevik.around;

import android.view.View;

class DismissDialogListener implements android.view.View.OnClickListener {

	final AroundTicketFillActivity activity;

	DismissDialogListener(AroundTicketFillActivity aroundticketfillactivity) {
		activity = aroundticketfillactivity;
	}

	public void onClick(View view) {
		activity.phoneDialog.dismiss();
	}
}
