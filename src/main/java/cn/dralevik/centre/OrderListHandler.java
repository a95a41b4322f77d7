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
                for (i = 0; i < this.activity.newPage.getRecommendList().size(); i++) {
                    this.activity.orderQuery.getRecommendList().add(this.activity.newPage.getRecommendList().get(i));
                }
                for (i = 0; i < this.activity.newPage.getHotList().size(); i++) {
                    this.activity.orderQuery.getHotList().add(this.activity.newPage.getHotList().get(i));
                }
                for (i = 0; i < this.activity.newPage.getNearbyList().size(); i++) {
                    this.activity.orderQuery.getNearbyList().add(this.activity.newPage.getNearbyList().get(i));
                }
                for (i = 0; i < this.activity.newPage.getNewList().size(); i++) {
                    this.activity.orderQuery.getNewList().add(this.activity.newPage.getNewList().get(i));
                }
                if (this.activity.selectedStatus == 0) {
                    this.activity.orders = this.activity.orderQuery.getRecommendList();
                } else if (this.activity.selectedStatus == 1) {
                    this.activity.orders = this.activity.orderQuery.getNearbyList();
                } else if (this.activity.selectedStatus == 2) {
                    this.activity.orders = this.activity.orderQuery.getHotList();
                } else {
                    this.activity.orders = this.activity.orderQuery.getNewList();
                }
                this.activity.orderListView.setAdapter(new OrderAdapter(this.activity.getApplicationContext(), this.activity.orders));
                break;
        }
    }
}
