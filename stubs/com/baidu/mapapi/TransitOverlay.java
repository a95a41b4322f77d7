/* Stand-in for the old Baidu map SDK (not obtainable): draws the routes of the transit plan it was given. */
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Canvas;

public class TransitOverlay extends Overlay {

	private MKPlan plan;

	public TransitOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKPlan plan) {
		this.plan = plan;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (plan != null)
			for (MKRoute route : plan.routes)
				route.draw(canvas, mapView);
	}
}
