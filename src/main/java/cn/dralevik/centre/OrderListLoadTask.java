/*
 * Off the UI thread, loads the first page of the current user's orders. It stores the query and
 * its all-orders list on the activity, advances the page index and sends message 1; any throwable
 * sends 0.
 */
package cn.dralevik.centre;

import cn.talrolor.state.AppState;
import cn.dralevik.loader.HttpUtil;

class OrderListLoadTask implements Runnable {
    final MyOrderListActivity activity;

    OrderListLoadTask(MyOrderListActivity activity) {
            this.activity = activity;
    }

    @Override
    public void run() {
            try {
            String url = "http://tickets.travel.example/serviceface/servicefaceH.aspx?flag=1&uid=" + AppState.userId + "&pageNum=1";
            this.activity.orderQuery = HttpUtil.fetchHomeContentGroups(url);
            this.activity.orders = this.activity.orderQuery.getAllOrders();
            // The index is advanced only after a successful fetch, because a throw skips this
            // line.
            this.activity.pageIndex = this.activity.pageIndex + 1;
            this.activity.handler.sendEmptyMessage(1);
        } catch (Throwable e) {
            this.activity.handler.sendEmptyMessage(0);
        }
    }
}
