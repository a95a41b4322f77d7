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
        if (position == 0) {
            this.activity.orders = this.activity.orderQuery.getRecommendList();
        } else if (position == 1) {
            this.activity.orders = this.activity.orderQuery.getNearbyList();
        } else if (position == 2) {
            this.activity.orders = this.activity.orderQuery.getHotList();
        } else {
            this.activity.orders = this.activity.orderQuery.getNewList();
        }
        this.activity.handler.sendEmptyMessage(1);
    }
}
