/*
 * Loads an order's details in the background from the activity's order URL and parses the JSON
 * reply. It sends message 1 when an object results and 0 when anything throws. A null parse result
 * sends no message. After either path it dismisses the progress dialog if one exists.
 */
package cn.dralevik.centre;

import cn.dralevik.domain.TicketOrderDetailInfo;
import cn.dralevik.loader.HttpUtil;

class TicketOrderLoadTask implements Runnable {
    final TicketingOrderDetailsActivity activity;

    TicketOrderLoadTask(TicketingOrderDetailsActivity activity) {
            this.activity = activity;
    }

    @Override
    public void run() {
            try {
            String url = this.activity.orderUrl;
            String response = HttpUtil.fetchText(url);
            this.activity.orderDetail = new TicketOrderDetailInfo();
            this.activity.orderDetail = this.activity.gson.fromJson(response, TicketOrderDetailInfo.class);
            if (this.activity.orderDetail != null) {
                this.activity.uiHandler.sendEmptyMessage(1);
            }
        } catch (Throwable e) {
            this.activity.uiHandler.sendEmptyMessage(0);
        }
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
    }
}
