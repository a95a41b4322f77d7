/*
 * Holds one StringArrayAdapter row's name text view, stored in the row's tag.
 */
package cn.dralevik.adapter;

import android.widget.TextView;

public class StringArrayViewHolder {
	/** The name view. */
	TextView nameView;

	final StringArrayAdapter adapter;

	protected StringArrayViewHolder(StringArrayAdapter adapter) {
		this.adapter = adapter;
	}
}
