/* Stand-in for the old Baidu map SDK (not obtainable): the answer of a transit route search, its plans. */
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKTransitRouteResult {

	final ArrayList<MKPlan> plans = new ArrayList<MKPlan>();

	public MKPlan getPlan(int index) {
		return plans.get(index);
	}
}
