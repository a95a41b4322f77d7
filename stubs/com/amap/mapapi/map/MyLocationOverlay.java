/* Stand-in for the old AMap SDK (not obtainable): the user's position on a MapView. enableMyLocation
   registers for fixes from Android's LocationManager (GPS and network providers); the last fix is drawn as a dot. */
package com.amap.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.mapapi.core.GeoPoint;

import java.util.ArrayList;

public class MyLocationOverlay extends Overlay implements LocationListener {

	private final LocationManager locationManager;
	private final MapView mapView;
	private Location lastFix;
	private final ArrayList<Runnable> firstFixTasks = new ArrayList<Runnable>();

	public MyLocationOverlay(Context context, MapView mapView) {
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.mapView = mapView;
	}

	public boolean enableMyLocation() {
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this, Looper.getMainLooper());
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this, Looper.getMainLooper());
		return true;
	}

	public void disableMyLocation() {
		locationManager.removeUpdates(this);
	}

	public GeoPoint getMyLocation() {
		if (lastFix == null)
			return null;
		return new GeoPoint((int) (lastFix.getLatitude() * 1E6), (int) (lastFix.getLongitude() * 1E6));
	}

	public boolean runOnFirstFix(Runnable runnable) {
		if (lastFix != null) {
			runnable.run();
			return true;
		}
		firstFixTasks.add(runnable);
		return false;
	}

	public void onLocationChanged(Location location) {
		lastFix = location;
		for (Runnable task : firstFixTasks)
			task.run();
		firstFixTasks.clear();
		mapView.postInvalidate();
	}

	protected void drawMyLocation(Canvas canvas, MapView mapView, Location lastFix, GeoPoint myLocation, long when) {
		Point point = mapView.getProjection().toPixels(myLocation, null);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLUE);
		canvas.drawCircle(point.x, point.y, 8, paint);
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (lastFix != null)
			drawMyLocation(canvas, mapView, lastFix, getMyLocation(), lastFix.getTime());
	}
}
