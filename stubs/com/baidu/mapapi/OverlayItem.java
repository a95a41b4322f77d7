/* Stand-in for the old Baidu map SDK (not obtainable): one marked point of an ItemizedOverlay. */
package com.baidu.mapapi;

public class OverlayItem {

	private final GeoPoint point;
	final String title;
	final String snippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return point;
	}
}
