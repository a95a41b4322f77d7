package cn.calrevia.view;

import android.view.View;

import cn.dralevik.domain.BoundedItem;

class StationClickListener implements View.OnClickListener {
    final LineMapView lineMapView;
    private final BoundedItem station;

    StationClickListener(LineMapView view, BoundedItem resultItem) {
        this.lineMapView = view;
        this.station = resultItem;
    }

    @Override
    public void onClick(View v) {
        lineMapView.endSpot = station;
        lineMapView.loadVoiceInfo();
        lineMapView.spotNameView.setText(this.station.getSubtitle());
        lineMapView.showPopupAt(v);
    }
}
