/*
 * Fills hotel_item rows for RoomThree entries with the room name, the rate plan name in
 * parentheses and the price after a yuan sign. getItem returns the RoomThree itself.
 */
package cn.dralevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dralevik.R;
import cn.dralevik.domain.RoomThree;

import java.util.List;

/**
 * 房间列表适配器
 */
public class RoomListAdapter extends BaseAdapter {
	private List<RoomThree> roomList;
	Context context;

	public RoomListAdapter(List<RoomThree> roomList, Context context) {
		this.roomList = roomList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return roomList.size();
	}

	@Override
	public Object getItem(int position) {
		return roomList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(this.context);
		// Only a null convertView is inflated. A recycled row keeps its old text until it is
		// overwritten, so every field must be set below for each position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hotel_item, null);
		}
		TextView room_type = (TextView) convertView.findViewById(R.id.room_type);
		TextView ratePlanName = (TextView) convertView.findViewById(R.id.ratePlanName);
		TextView room_price = (TextView) convertView.findViewById(R.id.room_price);
		// A null rate plan name shows as (null), because string concatenation turns null into the
		// text null; the same holds for a null price below.
		ratePlanName.setText("(" + this.roomList.get(position).getRatePlanName()
				+ ")");
		room_type.setText(this.roomList.get(position).getRoomName());
		// For a price of 288 the row reads ￥：288.
		room_price.setText("￥：" + this.roomList.get(position).getRoomPrice());
		return convertView;
	}

}
