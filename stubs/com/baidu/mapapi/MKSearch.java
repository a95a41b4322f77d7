/* Stand-in for the old Baidu map SDK (not obtainable): route search. There is no route server: a walking
   search answers, on the main looper, one plan with one route straight from the start point to the end point. */
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

public class MKSearch {

	private MKSearchListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public boolean init(BMapManager mapManager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKWalkingRouteResult result;
		if (start.pt == null || end.pt == null) {
			result = null;
		} else {
			MKPlan plan = new MKPlan();
			plan.routes.add(new MKRoute(start.pt, end.pt));
			result = new MKWalkingRouteResult();
			result.plans.add(plan);
		}
		handler.post(new Runnable() {
			public void run() {
				listener.onGetWalkingRouteResult(result, result == null ? 1 : 0);
			}
		});
		return 0;
	}
}
