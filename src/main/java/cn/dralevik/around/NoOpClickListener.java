/*
 * Click listener whose onClick does nothing, so a tap on a view given this listener has no effect.
 */
package cn.dralevik.around;

import android.view.View;

class NoOpClickListener implements android.view.View.OnClickListener {

	final AroundTicketFillActivity activity;

	NoOpClickListener(AroundTicketFillActivity aroundticketfillactivity) {
		activity = aroundticketfillactivity;
	}

	public void onClick(View view) {
	}
}
