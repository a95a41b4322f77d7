/*
 * Closes the cancellation success dialog and opens MyOrderListActivity with the extra "num" set to
 * 1.
 */
package cn.dralevik.centre;

import android.content.Intent;
import android.view.View;

class OrderListDialogListener implements android.view.View.OnClickListener {

	final TicketOrderHandler handler;

	OrderListDialogListener(TicketOrderHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.successDialog.dismiss();
		Intent intent = new Intent(handler.activity,MyOrderListActivity.class);
		intent.putExtra("num", 1);
		handler.activity.startActivity(intent);
		
	}


}
