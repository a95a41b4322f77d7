/*
 * Global-layout callback that runs on the first layout pass where the line map's status bar height
 * is still zero. It stores the top of the window's visible frame as that height. It then sizes the
 * scale image view to the screen width, and to the screen height minus that height and 48 dp.
 */
package cn.calrevia.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import cn.talrolor.state.AppState;
import cn.dralevik.loader.DensityUtils;

class LineMapGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final LineMapView lineMapView;

	LineMapGlobalLayoutListener(LineMapView lineMapView) {
		this.lineMapView = lineMapView;
	}
	
	@Override
	public void onGlobalLayout() {
		if (lineMapView.statusBarHeight == 0) {
			Rect frame = new Rect();
			((Activity) lineMapView.getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			lineMapView.statusBarHeight = frame.top;
			lineMapView.scaleImageView.setViewHeight(
					AppState.screenHeight - lineMapView.statusBarHeight - DensityUtils.dpToPx(lineMapView.getContext(),48));
			lineMapView.scaleImageView.setViewWidth(AppState.screenWidth);
		}
	}
}
