package cn.calrevia.view;

import android.app.Activity;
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
        view.setVisibility(4);
        Activity activity = (Activity) this.lineMapView.getContext();
        Intent intent = new Intent(activity, VoiceActivity.class);
        intent.putExtra("entrance", "lineMap");
        this.lineMapView.getContext().startActivity(intent);
    }
}
