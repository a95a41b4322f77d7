/*
 * Submit-button listener that starts the scenic details activity with no extras, so that page gets
 * a null name and leaves its title unset.
 */
package cn.dralevik.ticket;

import android.content.Intent;
import android.view.View;

class OrderSubmitClickListener implements View.OnClickListener {

	final OrderSubmitActivity activity;
	
	OrderSubmitClickListener(OrderSubmitActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TicketScenicdeTailedActivity.class);
		activity.startActivity(intent);
	}
	
}
