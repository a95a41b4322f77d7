/* Stand-in for the old Baidu map SDK (not obtainable): the start or the end of a route search. */
package com.baidu.mapapi;

public class MKPlanNode {

	public GeoPoint pt;
}
