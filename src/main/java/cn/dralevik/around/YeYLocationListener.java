/*
 * Tracks location updates for the detail map. Each non-null fix is stored as a GeoPoint in
 * microdegrees, and the ready flag makes only the first fix trigger planWalkingRoute.
 */
package cn.dralevik.around;

import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;

class YeYLocationListener implements LocationListener {

	final YeYDetailActivity activity;

	YeYLocationListener(YeYDetailActivity yeydetailactivity) {
		activity = yeydetailactivity;
	}

	public void onLocationChanged(Location location) {
		if (location != null) {
			// Degrees are multiplied by one million and truncated to an int; for example, latitude
			// 39.9042 becomes 39904200.
			activity.myLocation = new GeoPoint(
					(int) (location.getLatitude() * 1000000D),
					(int) (location.getLongitude() * 1000000D));
			if (!activity.ready) {
				activity.planWalkingRoute(location);
				activity.ready = true;
			}
		}
	}

}
