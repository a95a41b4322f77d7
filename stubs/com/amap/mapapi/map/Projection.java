/* Stand-in for the old AMap SDK (not obtainable): a plain linear projection around the MapView's
   centre: the whole world is 256 pixels wide at zoom 0 and twice as wide at each next level. */
package com.amap.mapapi.map;

import android.graphics.Point;

import com.amap.mapapi.core.GeoPoint;

public class Projection {

	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	// 每百万分之一度的像素数
	private double pixelsPerE6() {
		return 256 * Math.pow(2, mapView.zoom) / 360e6;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null)
			out = new Point();
		double scale = pixelsPerE6();
		out.x = (int) Math.round(mapView.getWidth() / 2.0 + (in.getLongitudeE6() - mapView.center.getLongitudeE6()) * scale);
		out.y = (int) Math.round(mapView.getHeight() / 2.0 - (in.getLatitudeE6() - mapView.center.getLatitudeE6()) * scale);
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		double scale = pixelsPerE6();
		return new GeoPoint((int) Math.round(mapView.center.getLatitudeE6() - (y - mapView.getHeight() / 2.0) / scale),
				(int) Math.round(mapView.center.getLongitudeE6() + (x - mapView.getWidth() / 2.0) / scale));
	}

	// 赤道上一段距离（米）在当前缩放级别的像素数
	public float metersToEquatorPixels(float meters) {
		return (float) (meters * 256 * Math.pow(2, mapView.zoom) / 40075016.686);
	}
}
