/*
 * Holds one order row's text views, set once by OrderAdapter when it inflates the row.
 */
package cn.dralevik.adapter;

import android.widget.TextView;

public class OrderViewHolder {
	protected OrderViewHolder() {

	}

	TextView orderNo;
	
	TextView countText;
	TextView totalPrice;
	TextView statusText;
	TextView timeText;
	
	TextView productName;
}
