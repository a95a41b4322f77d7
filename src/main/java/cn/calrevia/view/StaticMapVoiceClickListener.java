/*
 * Popup click handler: hides the clicked popup and starts VoiceActivity from the map's context
 * with an intent that carries no extras.
 */
package cn.calrevia.view;

import android.content.Intent;
import android.view.View;

import cn.dralevik.act.voice.VoiceActivity;

class StaticMapVoiceClickListener implements View.OnClickListener {
	final StaticMapView mapView;

	StaticMapVoiceClickListener(StaticMapView mapView) {
		this.mapView = mapView;
	}
	
	@Override
	public void onClick(View v) {
		v.setVisibility(View.INVISIBLE);
		Intent intent = new Intent(mapView.getContext(), VoiceActivity.class);
		mapView.getContext().startActivity(intent);
	}
}
