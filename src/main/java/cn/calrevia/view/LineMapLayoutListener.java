/*
 * Bounds callback for the line map: for each new bounds it starts a LineMapLayoutThread, then lays
 * out the map's children within those bounds.
 */
package cn.calrevia.view;

import cn.dralevik.callback.BoundsCallback;

class LineMapLayoutListener implements BoundsCallback {
	final LineMapView lineMapView;

	LineMapLayoutListener(LineMapView lineMapView) {
		this.lineMapView = lineMapView;
	}
	
	@Override
	public void onBounds(int l, int t, int r, int b) {
		new LineMapLayoutThread(this).start();
		lineMapView.layoutChildren(l, t, r, b);
	}

}
