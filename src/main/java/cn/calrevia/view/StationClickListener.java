/*
 * When a station view is clicked, makes that station LineMapView's selected spot and loads its
 * voice info. It then shows the station's subtitle as the spot name and opens the popup at the
 * clicked view.
 */
package cn.calrevia.view;

import android.view.View;

import cn.dralevik.domain.BoundedItem;

class StationClickListener implements View.OnClickListener {
    final LineMapView lineMapView;
    private final BoundedItem station;

    StationClickListener(LineMapView view, BoundedItem station) {
        this.lineMapView = view;
        this.station = station;
    }

    @Override
    public void onClick(View v) {
        lineMapView.selectedSpot = station;
        lineMapView.loadVoiceInfo();
        lineMapView.spotNameView.setText(this.station.getSubtitle());
        lineMapView.showPopupAt(v);
    }
}
