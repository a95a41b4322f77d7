package cn.dralevik.act.voice;

import cn.talrolor.state.AppState;
import cn.dralevik.domain.Data;
import cn.dralevik.loader.HttpUploader;

import java.net.URLEncoder;

class UserRequestTask implements Runnable {
	
	final VoiceActivity activity;


	UserRequestTask(VoiceActivity activtiy) {
		this.activity = activtiy;
	}

	public void run() {

		String userId = AppState.userStore.getValue("userid") == null ? "0"
				: AppState.userStore.getValue("userid");

		String act = URLEncoder.encode(AppState.scenicName);
		String spotns = AppState.spotPicUrl;
		if (spotns == null)
			spotns = "";
		String colType = "2";
		if (AppState.ticketMode)
			colType = "1";
		String artid = AppState.scenicId;
		if (artid == null)
			artid = "0";

		try {
			Data reters = HttpUploader.submitCollect("1", act,
					spotns, colType, artid, userId);
			if ("0".equals(reters.getReturnNo())) {
				activity.handler4.sendEmptyMessage(12);
			} else if ("2".equals(reters.getReturnNo())) {
				activity.handler4.sendEmptyMessage(14);
			} else {
				activity.handler4.sendEmptyMessage(13);
			}

		} catch (Throwable e) {
			activity.handler4.sendEmptyMessage(13);
		}
	}
}
