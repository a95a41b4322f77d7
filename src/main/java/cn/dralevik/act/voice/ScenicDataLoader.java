/*
 * Loads a spot's picture and its description text for VoiceActivity in two steps, posting after
 * each. It posts 1 or 0 depending on whether iconBitmap is set, then 2 or 3 depending on whether
 * scenicInfo is set. Exceptions in either step are printed and fall through to the same null
 * checks, so the second step runs even when the first fails.
 */
package cn.dralevik.act.voice;

import android.graphics.BitmapFactory;

import cn.talrolor.state.AppState;
import cn.dralevik.loader.MapCacheUtils;
import cn.dralevik.loader.NetworkUtils;
import cn.dralevik.loader.ScenicRepository;

class ScenicDataLoader implements Runnable {
	
	final VoiceActivity activity;

	private final boolean atFirstSpot;


	ScenicDataLoader(VoiceActivity activity, boolean atFirstSpot) {
		this.activity = activity;
		this.atFirstSpot = atFirstSpot;
	}

	public void run() {
		activity.hasNetwork = NetworkUtils.isNetworkAvailable(activity);
		
		try {
			activity.pictureFile = MapCacheUtils.loadPicFile(activity.hasNetwork, AppState.scenicName, AppState.spotPicUrl,
					AppState.spotName, "全部分景点");;
			if (activity.pictureFile != null)
				activity.iconBitmap = BitmapFactory.decodeFile(activity.pictureFile
						.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		}	
		if (activity.iconBitmap != null) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendEmptyMessage(0);
		}
		
		activity.hasNetwork = NetworkUtils.isNetworkAvailable(activity);
		try {
			// For the first spot, the text is the intro from the voiceDetail loaded earlier rather
			// than a fetch for AppState.spotId.
			if (atFirstSpot) {
				activity.scenicInfo = activity.voiceDetail.getIntro();
			}
			else {
				activity.scenicInfo = ScenicRepository.loadScenicMessage(activity.hasNetwork,
					AppState.spotId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (activity.scenicInfo != null) {
			activity.handler.sendEmptyMessage(2);
		} else {
			activity.handler.sendEmptyMessage(3);
		}

	}
}
