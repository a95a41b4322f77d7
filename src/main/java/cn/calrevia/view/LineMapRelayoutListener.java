/*
 * Callback that switches the line map to fit-width mode and requests a new layout pass so the
 * change takes effect.
 */
package cn.calrevia.view;

import cn.dralevik.callback.SimpleCallback;

class LineMapRelayoutListener implements SimpleCallback  {
	final LineMapView lineMapView;

	LineMapRelayoutListener(LineMapView lineMapView) {
		this.lineMapView = lineMapView;
	}
	
	@Override
	public void onAction() {
		lineMapView.setFitWidth(true);
		lineMapView.requestLayout();
	}

}
