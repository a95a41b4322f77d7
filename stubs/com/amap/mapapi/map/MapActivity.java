/* Stand-in for the old AMap SDK (not obtainable): the Activity that holds a MapView. */
package com.amap.mapapi.map;

import android.app.Activity;

public class MapActivity extends Activity {

	public static final int MAP_MODE_VECTOR = 1;

	public void setMapMode(int mode) {
		// 替身没有地图图块，只有一种画法
	}

	protected boolean isRouteDisplayed() {
		return false;
	}
}
