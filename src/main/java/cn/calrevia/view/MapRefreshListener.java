/*
 * Zoom callback that calls setFitWidth(true) on the map view and then requests a new layout pass
 * each time it fires.
 */
package cn.calrevia.view;

import cn.dralevik.callback.SimpleCallback;

class MapRefreshListener implements SimpleCallback {
	final StaticMapView mapView;

	MapRefreshListener(StaticMapView mapView) {
		this.mapView = mapView;
	}
	
	
	@Override
	public void onAction() {
		mapView.setFitWidth(true);
		mapView.requestLayout();		
	}

}
