/* Stand-in for the old Baidu map SDK (not obtainable): one plan of a route answer, made of routes. */
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKPlan {

	final ArrayList<MKRoute> routes = new ArrayList<MKRoute>();

	public MKRoute getRoute(int index) {
		return routes.get(index);
	}
}
