/*
 * Loads the lines of the current scenic area into the activity, drops placeholder entries, and
 * tells the handler whether any real line remains. It posts 2 when at least one does, and 1 when
 * none remain or the load failed.
 */
package cn.dralevik.act.voice;

import cn.talrolor.state.AppState;
import cn.dralevik.domain.KeyValue;
import cn.dralevik.loader.NetworkUtils;
import cn.dralevik.loader.ScenicRepository;

import java.util.ArrayList;

class LineFilterTask implements Runnable {
	
	final ChooseLineActivity activity;


	LineFilterTask(ChooseLineActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {

			// Created before the load so that droppedLines exists whenever lines is non-null
			// below.
			activity.droppedLines = new ArrayList<KeyValue>();
			activity.hasNetwork = NetworkUtils.isNetworkAvailable(activity);
			activity.lines = ScenicRepository.loadSpotsByLine(activity.hasNetwork,
					AppState.scenicId);

		} catch (Throwable e) {
			e.printStackTrace();
			activity.lines = null;
		}
		if (activity.lines != null) {
			// entries keyed "-1" or "0" are not real lines; drop them
			for (KeyValue keyValue : activity.lines) {
				if ("-1".equals(keyValue.getKey())
						|| "0".equals(keyValue.getKey())) {
					activity.droppedLines.add(keyValue);
				}
			}
			// Removal happens in a second pass because removing from lines while iterating it with
			// for-each would throw ConcurrentModificationException.
			for (KeyValue keyValue : activity.droppedLines) {
				activity.lines.remove(keyValue);
			}
			if (activity.lines.size() > 0) {
				activity.handler.sendEmptyMessage(2);
			} else {
				activity.handler.sendEmptyMessage(1);
			}

		} else {
			activity.handler.sendEmptyMessage(1);
		}

	}
}
