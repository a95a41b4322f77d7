/*
 * Lists reservation orders, one row per ReservationInfo, filling labelled fields for order id,
 * product name, state text, order time and total, plus the count. Rows are recycled. A new row
 * inflates the layout and caches its text views in an OrderViewHolder tag, and a reused row reads
 * that holder back.
 */
package cn.dralevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dralevik.R;
import cn.dralevik.domain.ReservationInfo;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

	private Context context;
	private List<ReservationInfo> orders;

	public OrderAdapter(Context context, List<ReservationInfo> orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		// The list must not be null; an empty list shows no rows.
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the order object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		if (convertView == null) {
			holder = new OrderViewHolder();
			// Passing the parent with attachToRoot set to false keeps the layout's own layout
			// params without adding the view to the list twice.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.myorderitem_layout, parent, false);
			holder.productName = (TextView) convertView
					.findViewById(R.id.piaoming);
			holder.orderNo = (TextView) convertView
					.findViewById(R.id.dingdanhao);
			holder.countText = (TextView) convertView
					.findViewById(R.id.piaocountcontent);
			holder.totalPrice = (TextView) convertView
					.findViewById(R.id.piaomoeny);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.piaozhuangtai);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.piaotime);

			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		holder.orderNo.setText("订 单 号：" + orders.get(position).getOrderId());
		holder.productName.setText("产品名称："
				+ orders.get(position).getProductName());
		holder.statusText.setText(orders.get(position).getStateText());
		holder.timeText.setText("下单时间：" + orders.get(position).getOrderTime());
		holder.totalPrice.setText("订单总额：￥" + orders.get(position).getTotal());
		// The count is set without a label prefix, unlike the other fields.
		holder.countText.setText(orders.get(position).getNum());

		return convertView;
	}

}
