/*
 * Opens the order details screen for a tapped row, passing five fields of the matching order as
 * intent extras.
 */
package cn.dralevik.centre;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderListActivity activity;

    OrderItemClickListener(MyOrderListActivity activity) {
            this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.intent = new Intent(this.activity, TicketingOrderDetailsActivity.class);
        // The row position indexes the activity's current orders list, which the status filter
        // swaps between order groups. That list must therefore match the one bound to the list
        // view.
        this.activity.intent.putExtra("orderNum", this.activity.orders.get(position).getOrderNum());
        this.activity.intent.putExtra("orderStatu", this.activity.orders.get(position).getState());
        this.activity.intent.putExtra("onePrice", this.activity.orders.get(position).getPrice());
        this.activity.intent.putExtra("ProductName", this.activity.orders.get(position).getProductName());
        this.activity.intent.putExtra("orderID", this.activity.orders.get(position).getOrderId());
        this.activity.startActivity(this.activity.intent);
    }
}
