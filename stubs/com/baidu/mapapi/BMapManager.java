/* Stand-in for the old Baidu map SDK (not obtainable): the map engine. No key check, no network; it hands out the location manager. */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	final Context context;
	private MKLocationManager locationManager;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public void destroy() {
	}

	public MKLocationManager getLocationManager() {
		if (locationManager == null)
			locationManager = new MKLocationManager(context);
		return locationManager;
	}
}
