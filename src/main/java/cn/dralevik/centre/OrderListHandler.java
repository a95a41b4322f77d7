/*
 * Updates the order list screen on the handler's thread, using messages from the loading task and
 * the status filter. Codes 0 and -1 report a network problem. Code 1 binds the current orders to a
 * new adapter. Code 3 puts a fresh, empty page object in newPage. Code 4 appends the four order
 * groups of newPage to the accumulated query and rebinds the group chosen by the status filter.
 */
package cn.dralevik.centre;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.dralevik.adapter.OrderAdapter;
import cn.dralevik.domain.HomeContentGroups;

class OrderListHandler extends Handler {
    final MyOrderListActivity activity;

    OrderListHandler(MyOrderListActivity activity) {
            this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
            case -1:
            case 0:
                Toast.makeText(this.activity, "提示\n亲，您的网络有问题，请重试！", Toast.LENGTH_LONG).show();
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                }
                break;
            case 1:
                // A new adapter is built over whatever list the activity currently holds, so a
                // filter change shows up through this rebinding.
                this.activity.orderListView.setAdapter(new OrderAdapter(this.activity, this.activity.orders));
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                    break;
                }
                break;
            case 3:
                this.activity.newPage = new HomeContentGroups();
                break;
            case 4:
                int i;
                // Each group is appended in order. For example, 10 accumulated and 10 new
                // all-orders give 20, and the paid, unpaid and cancelled lists grow the same way.
                for (i = 0; i < this.activity.newPage.getAllOrders().size(); i++) {
                    this.activity.orderQuery.getAllOrders().add(this.activity.newPage.getAllOrders().get(i));
                }
                for (i = 0; i < this.activity.newPage.getPaidOrders().size(); i++) {
                    this.activity.orderQuery.getPaidOrders().add(this.activity.newPage.getPaidOrders().get(i));
                }
                for (i = 0; i < this.activity.newPage.getUnpaidOrders().size(); i++) {
                    this.activity.orderQuery.getUnpaidOrders().add(this.activity.newPage.getUnpaidOrders().get(i));
                }
                for (i = 0; i < this.activity.newPage.getCancelledOrders().size(); i++) {
                    this.activity.orderQuery.getCancelledOrders().add(this.activity.newPage.getCancelledOrders().get(i));
                }
                // The selected status maps as in the filter listener: 0 is all, 1 unpaid, 2 paid,
                // and any other value cancelled.
                if (this.activity.selectedStatus == 0) {
                    this.activity.orders = this.activity.orderQuery.getAllOrders();
                } else if (this.activity.selectedStatus == 1) {
                    this.activity.orders = this.activity.orderQuery.getUnpaidOrders();
                } else if (this.activity.selectedStatus == 2) {
                    this.activity.orders = this.activity.orderQuery.getPaidOrders();
                } else {
                    this.activity.orders = this.activity.orderQuery.getCancelledOrders();
                }
                this.activity.orderListView.setAdapter(new OrderAdapter(this.activity.getApplicationContext(), this.activity.orders));
                break;
        }
    }
}
