/* Stand-in for the old Baidu map SDK (not obtainable): one place found by a place search. */
package com.baidu.mapapi;

public class MKPoiInfo {

	public GeoPoint pt;
}
