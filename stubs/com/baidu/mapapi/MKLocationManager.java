/* Stand-in for the old Baidu map SDK (not obtainable): positions come from Android's LocationManager
   (GPS and network providers) and are passed on to each registered listener on the main looper. */
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;

public class MKLocationManager {

	private final LocationManager system;
	private final HashMap<LocationListener, android.location.LocationListener> forwards = new HashMap<LocationListener, android.location.LocationListener>();

	MKLocationManager(Context context) {
		system = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void requestLocationUpdates(final LocationListener listener) {
		android.location.LocationListener forward = new android.location.LocationListener() {
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}
		};
		forwards.put(listener, forward);
		system.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, forward, Looper.getMainLooper());
		system.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, forward, Looper.getMainLooper());
	}

	public void removeUpdates(LocationListener listener) {
		android.location.LocationListener forward = forwards.remove(listener);
		if (forward != null)
			system.removeUpdates(forward);
	}
}
