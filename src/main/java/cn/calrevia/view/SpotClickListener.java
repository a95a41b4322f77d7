/*
 * Click handler for one spot marker. It stores that spot as the map's selection, copies it into
 * AppState, shows its name and places the popup above the clicked marker.
 */
package cn.calrevia.view;

import android.view.View;

import cn.dralevik.domain.PlaceInfo;

class SpotClickListener implements View.OnClickListener {
	final StaticMapView mapView;
	private final PlaceInfo spot;

	SpotClickListener(StaticMapView mapView, PlaceInfo spot) {
		this.mapView = mapView;
		this.spot = spot;
	}
	
	@Override
	public void onClick(View v) {
		mapView.selectedSpot = spot;
		mapView.updateSelectedSpot();
		mapView.spotNameView.setText(spot.getSpotName());
		mapView.positionPopup(v);
	}
}
