/*
 * Shows each OptionItem in a freshly inflated list_item row, putting its label, code and value
 * into the name, id and imageUrl text views. getItem returns the OptionItem itself.
 */
package cn.dralevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dralevik.R;
import cn.dralevik.domain.OptionItem;

import java.util.List;

public class TextItemAdapter extends BaseAdapter {
	/** The option items. */
	private List<OptionItem> items;
	/** The context. */
	private Context context;

	public TextItemAdapter(Context context, List<OptionItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating with a null parent drops the root layout parameters from the layout file, so
		// the list assigns its own.
		View view = LayoutInflater.from(context)
				.inflate(R.layout.list_item, null);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView id = (TextView) view.findViewById(R.id.id);
		TextView imageUrl = (TextView) view.findViewById(R.id.imageUrl);
		name.setText(items.get(position).getLabel());
		id.setText(items.get(position).getCode());
		imageUrl.setText(items.get(position).getValue());
		return view;
	}
}
