/*
 * Hides the clicked view, then opens VoiceActivity from the line map's context. The intent carries
 * entrance "lineMap" so the activity can tell where it was started from.
 */
package cn.calrevia.view;

import android.content.Intent;
import android.view.View;

import cn.dralevik.act.voice.VoiceActivity;

class LineMapVoiceListener implements View.OnClickListener {
    final LineMapView lineMapView;

    LineMapVoiceListener(LineMapView view) {
        this.lineMapView = view;
    }

    @Override
    public void onClick(View view) {
        view.setVisibility(View.INVISIBLE);
        Intent intent = new Intent(this.lineMapView.getContext(), VoiceActivity.class);
        intent.putExtra("entrance", "lineMap");
        this.lineMapView.getContext().startActivity(intent);
    }
}
