/*
 * Caches one recommended-app row's views so RecommendAdapter can skip findViewById when the row is
 * reused.
 */
package cn.dralevik.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class RecommendViewHolder {
	protected RecommendViewHolder() {

	}

	TextView nameView;
	TextView sizeView;
	TextView downloadCountView;
	ImageView imageView;
}
