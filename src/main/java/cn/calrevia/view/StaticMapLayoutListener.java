/*
 * Bounds callback from the zoom view: each new bounds starts a StaticMapLayoutThread, then shifts
 * the map and its markers to those bounds.
 */
package cn.calrevia.view;

import cn.dralevik.callback.BoundsCallback;

class StaticMapLayoutListener implements BoundsCallback {

	final StaticMapView staticMapView;

	StaticMapLayoutListener(StaticMapView staticMapView) {
		this.staticMapView = staticMapView;
	}

	@Override
	public void onBounds(int left, int top, int right, int bottom) {
		new StaticMapLayoutThread(this).start();
		staticMapView.layoutChildren(left, top, right, bottom);
	}
}
