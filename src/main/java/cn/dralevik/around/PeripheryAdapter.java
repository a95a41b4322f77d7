/*
 * List adapter for nearby hotels, where each row shows the image, name, distance and address of
 * the parsed Aroundlist result at that position. The row count comes from the activity's
 * hotelCount. The handler sets hotelCount to the result size before creating this adapter.
 */
package cn.dralevik.around;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.calrevia.view.MyImageView;
import cn.dralevik.R;
import cn.dralevik.domain.Aroundlist;
import cn.dralevik.loader.DrawableLoader;

public class PeripheryAdapter extends BaseAdapter {

	final PeripheryActivity activity;
	Aroundlist aroundList;
	Context context;

	PeripheryAdapter(PeripheryActivity peripheryactivity,
			Context context, Aroundlist aroundlist) {
		super();
		// The placeholder Aroundlist is replaced straight away by the list passed in.
		aroundList = new Aroundlist();
		activity = peripheryactivity;
		this.context = context;
		aroundList = aroundlist;
	}

	public int getCount() {
		return activity.hotelCount;
	}

	/**
	 * Items are identified only by position, and the item returned is that index boxed.
	 */
	public Object getItem(int i) {
		return Integer.valueOf(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		// Each call inflates a new row, and the passed convertView is replaced rather than reused.
		PeripheryViewHolder peripheryviewholder = new PeripheryViewHolder(this);
		view = activity.getLayoutInflater().inflate(
				R.layout.peripherylist, null);
		peripheryviewholder.image = (MyImageView) view
				.findViewById(R.id.peripherylist_iv);
		// If the image URL is blank after trimming, the category icon is shown. Otherwise the
		// image loads asynchronously and PeripheryImageCallback fills the view.
		if (aroundList.getResult().get(i).getImgUrl()
				.trim().equals(""))
			peripheryviewholder.image.setImageResource(activity
					.getCategoryIcon("旅馆"));
		else
			(new DrawableLoader())
					.load(
							aroundList.getResult().get(i)
									.getImgUrl().trim(),
							peripheryviewholder.image,
							new PeripheryImageCallback(this));
		peripheryviewholder.name = (TextView) view
				.findViewById(R.id.peripherylistbiaoti);
		peripheryviewholder.name
				.setText(aroundList.getResult().get(i)
						.getName());
		peripheryviewholder.distance = (TextView) view
				.findViewById(R.id.peripherylistjuli);
		peripheryviewholder.distance
				.setText(aroundList.getResult().get(i)
						.getDist());
		peripheryviewholder.address = (TextView) view
				.findViewById(R.id.peripherylistdizhi);
		peripheryviewholder.address
				.setText(aroundList.getResult().get(i)
						.getAddress());
		return view;
	}

}
