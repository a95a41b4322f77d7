/*
 * Applies a status chosen in the filter dialog. It records the position, shows its label, closes
 * the dialog, points the activity's orders at the matching group, then asks the handler to rebind.
 */
package cn.dralevik.centre;

import android.view.View;
import android.widget.AdapterView;

class OrderStatusFilterListener implements AdapterView.OnItemClickListener {
    final MyOrderListActivity activity;

    OrderStatusFilterListener(MyOrderListActivity activity) {
            this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedStatus = position;
        this.activity.statusText.setText(this.activity.statusItems[position]);
        this.activity.statusDialog.dismiss();
        // Positions map as 0 all, 1 unpaid, 2 paid, and any other value cancelled;
        // OrderListHandler uses the same mapping when it appends pages.
        if (position == 0) {
            this.activity.orders = this.activity.orderQuery.getAllOrders();
        } else if (position == 1) {
            this.activity.orders = this.activity.orderQuery.getUnpaidOrders();
        } else if (position == 2) {
            this.activity.orders = this.activity.orderQuery.getPaidOrders();
        } else {
            this.activity.orders = this.activity.orderQuery.getCancelledOrders();
        }
        this.activity.handler.sendEmptyMessage(1);
    }
}
