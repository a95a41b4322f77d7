package cn.dralevik.act.voice;

import android.graphics.BitmapFactory;

import cn.talrolor.state.AppState;
import cn.dralevik.loader.MapCacheUtils;
import cn.dralevik.loader.NetworkUtils;
import cn.dralevik.loader.ScenicRepository;

class ScenicDataLoader implements Runnable {
	
	final VoiceActivity activity;

	private final boolean isflag;


	ScenicDataLoader(VoiceActivity activtiy, boolean flag) {
		this.activity = activtiy;
		this.isflag = flag;
	}

	public void run() {
		activity.autoPlay = NetworkUtils.isNetworkAvailable(activity);
		
		try {
			activity.audioFile = MapCacheUtils.loadPicFile(activity.autoPlay, AppState.scenicName, AppState.spotPicUrl,
					AppState.spotName, "全部分景点");;
			if (activity.audioFile != null)
				activity.iconBitmap = BitmapFactory.decodeFile(activity.audioFile
						.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		}	
		if (activity.iconBitmap != null) {
			activity.handler4.sendEmptyMessage(1);
		} else {
			activity.handler4.sendEmptyMessage(0);
		}
		
		activity.autoPlay = NetworkUtils.isNetworkAvailable(activity);
		try {
			if (isflag) {
				activity.scenicInfo = activity.voiceDetail.getIntro();
			}
			else {
				activity.scenicInfo = ScenicRepository.loadScenicMessage(activity.autoPlay,
					AppState.spotId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (activity.scenicInfo != null) {
			activity.handler4.sendEmptyMessage(2);
		} else {
			activity.handler4.sendEmptyMessage(3);
		}

	}
}
