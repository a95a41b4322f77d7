/*
 * Click listener that hides the star map's popups before opening VoiceActivity. The started intent
 * is stored on the activity.
 */
package cn.dralevik.act.voice;

import android.content.Intent;
import android.view.View;

class VoiceLauncher implements View.OnClickListener {

	final StarMapActivity activity;
	VoiceLauncher(StarMapActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.hidePopups();
		activity.intent = new Intent(activity, VoiceActivity.class);
		activity.startActivity(activity.intent);
	}
	
}
