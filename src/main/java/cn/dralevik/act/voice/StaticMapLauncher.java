/*
 * Click listener that logs an analytics event with the current scenic id and name, then opens
 * StaticMapActivity.
 */
package cn.dralevik.act.voice;

import android.content.Intent;
import android.view.View;

import cn.talrolor.state.AppState;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class StaticMapLauncher implements View.OnClickListener {

	final ScenicDetailActivity activity;
	StaticMapLauncher(ScenicDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The event values are read from AppState at click time, not when the listener is created.
		Map<String, String> mapMulti = new HashMap<String, String>();
		mapMulti.put("guid_hotscenic_scenicId", AppState.scenicId);
		mapMulti.put("guid_hotscenic_scenicname", AppState.scenicName);
		MobclickAgent.onEvent(activity, "guid_hotscenic", mapMulti);
		activity.intent = new Intent(activity, StaticMapActivity.class);
		activity.startActivity(activity.intent);
	}
	
}
