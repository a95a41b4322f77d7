/*
 * Runs on the first layout pass while the static map's status bar height is zero. It records the
 * window's visible frame top as that height, then sizes the zoom view to the screen width and to
 * the screen height minus that height.
 */
package cn.calrevia.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import cn.talrolor.state.AppState;

class StaticMapGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final StaticMapView mapView;

	StaticMapGlobalLayoutListener(StaticMapView mapView) {
		this.mapView = mapView;
	}
	@Override
	public void onGlobalLayout() {
		if (mapView.statusBarHeight == 0) {
			Rect frame = new Rect();
			((Activity) mapView.getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			mapView.statusBarHeight = frame.top;
			mapView.zoomView.setViewHeight(AppState.screenHeight - mapView.statusBarHeight);
			mapView.zoomView.setViewWidth(AppState.screenWidth);
		}
	}
}
