/*
 * Holds one list row's image and three text views while PeripheryAdapter binds a position's data
 * into them.
 */
package cn.dralevik.around;

import android.widget.TextView;

import cn.calrevia.view.MyImageView;

class PeripheryViewHolder {

	TextView address;
	TextView distance;
	TextView name;
	MyImageView image;
	final PeripheryAdapter adapter;

	PeripheryViewHolder(PeripheryAdapter peripheryadapter) {
		adapter = peripheryadapter;
	}
}
