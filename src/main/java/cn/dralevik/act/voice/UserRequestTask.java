/*
 * Submits the current scenic area through HttpUploader.submitCollect, filling in defaults for
 * missing values, and maps the reply code to a handler message. "0" posts 12, "2" posts 14, and
 * any other code or any thrown error posts 13.
 */
package cn.dralevik.act.voice;

import cn.talrolor.state.AppState;
import cn.dralevik.domain.Data;
import cn.dralevik.loader.HttpUploader;

import java.net.URLEncoder;

class UserRequestTask implements Runnable {
	
	final VoiceActivity activity;


	UserRequestTask(VoiceActivity activity) {
		this.activity = activity;
	}

	public void run() {

		// A user without a stored id is sent as "0".
		String userId = AppState.userStore.getValue("userid") == null ? "0"
				: AppState.userStore.getValue("userid");

		// The single-argument URLEncoder.encode uses the platform default charset.
		String content = URLEncoder.encode(AppState.scenicName);
		String picUrl = AppState.spotPicUrl;
		if (picUrl == null)
			picUrl = "";
		String colType = "2";
		// Type "1" is sent in ticket mode and "2" otherwise.
		if (AppState.ticketMode)
			colType = "1";
		String detailId = AppState.scenicId;
		if (detailId == null)
			detailId = "0";

		try {
			Data result = HttpUploader.submitCollect("1", content,
					picUrl, colType, detailId, userId);
			if ("0".equals(result.getReturnNo())) {
				activity.handler.sendEmptyMessage(12);
			} else if ("2".equals(result.getReturnNo())) {
				activity.handler.sendEmptyMessage(14);
			} else {
				activity.handler.sendEmptyMessage(13);
			}

		} catch (Throwable e) {
			activity.handler.sendEmptyMessage(13);
		}
	}
}
