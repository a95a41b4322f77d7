/* Stand-in for the old AMap SDK (not obtainable): one marked point of an ItemizedOverlay. */
package com.amap.mapapi.core;

public class OverlayItem {

	private final GeoPoint point;
	final String title;
	private final String snippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getSnippet() {
		return snippet;
	}
}
