/*
 * Shows ContactInfo entries as list rows with a name, a time and an icon. The icon is loaded from
 * the entry's image path by FileImageLoader, which is given the notice cache expiry. Every row is
 * freshly inflated and convertView is not reused. getItem and getItemId both return the position,
 * not the entry.
 */
package cn.dralevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talrolor.state.AppState;
import cn.dralevik.R;
import cn.dralevik.domain.ContactInfo;
import cn.dralevik.domain.ItemViewHolder;
import cn.dralevik.loader.FileImageLoader;

import java.util.List;

public class ActivityListAdapter extends BaseAdapter {
	/** The contacts list. */
	private List<ContactInfo> items;
	/** The context. */
	Context context;

	public ActivityListAdapter(Context context, List<ContactInfo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		View v = LayoutInflater.from(context).inflate(R.layout.sactivelist,
				null);
		ItemViewHolder viewHolder = new ItemViewHolder();

		viewHolder.titleView = (TextView) v.findViewById(R.id.atitle);
		viewHolder.titleView.setText(items.get(position).getName());
		viewHolder.subtitleView = (TextView) v.findViewById(R.id.atime);
		viewHolder.subtitleView.setText(items.get(position).getTime());

		viewHolder.iconView = (ImageView) v.findViewById(R.id.atimage);
		// toString().trim() throws a NullPointerException when an entry's image is null. The
		// result arrives through ActivityImageCallback, which shows the icon resource when the
		// drawable is null.
		new FileImageLoader().loadImage(items.get(position).getImage()
				.toString().trim(), viewHolder.iconView,
				new ActivityImageCallback(this), AppState.noticeCacheExpiry);

		return v;
	}
}
