/*
 * Adapter over a fixed string array that shows each string in an item_listview row. A newly
 * inflated row stores a StringArrayViewHolder as its tag, and recycled rows read the holder back
 * instead of looking up the text view again. getItem returns the string itself.
 */
package cn.dralevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dralevik.R;

public class StringArrayAdapter extends BaseAdapter {

	String[] items;

	Context context;

	public StringArrayAdapter(Context context, String[] items) {
		super();
		this.context = context;
		this.items = items;
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException for a position outside the array.
	 */
	public String getItemText(int position) {
		return items[position];
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StringArrayViewHolder holder = null;

		if (convertView == null) {
			holder = new StringArrayViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_listview, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_name);
			// Setting the tag lets the else branch skip findViewById; a convertView whose tag is
			// not this holder would fail the cast there.
			convertView.setTag(holder);
		} else {
			holder = (StringArrayViewHolder) convertView.getTag();

		}
		holder.nameView.setText(items[position]);
		return convertView;
	}
}
