/*
 * List adapter for tour route names: row count and items come straight from the given KeyValue
 * list, each row id is its position, and each row shows the item's value in item_name.
 */
package cn.dralevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dralevik.R;
import cn.dralevik.domain.KeyValue;

import java.util.List;

/**
 * 导览线路列表
 */
public class LineAdapter extends BaseAdapter {
	/** 线路(key=线路ID, value=线路名称) */
	private List<KeyValue> lines;
	/** The context. */
	private Context context;

	/**
	 * Only the list reference is stored, so later changes to the same list appear after the
	 * adapter is told its data changed.
	 */
	public LineAdapter(Context context, List<KeyValue> lines) {
		this.context = context;
		this.lines = lines;
	}

	@Override
	public int getCount() {
		// lines must not be null; an empty list shows no rows.
		return lines.size();
	}

	@Override
	public Object getItem(int position) {
		return lines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated from item_listview on each call, and its text is set from the value at
		// that position.
		View view = LayoutInflater.from(context)
				.inflate(R.layout.item_listview, null);
		TextView name = (TextView) view.findViewById(R.id.item_name);
		name.setText(lines.get(position).getValue());
		return view;
	}
}
