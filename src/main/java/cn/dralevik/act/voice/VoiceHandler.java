/*
 * Applies VoiceActivity's background results on the thread that created the handler, each code
 * touching the activity's fields and the shared AppState. Codes 0 to 2 update the title and the
 * picture or intro, 3 and 11 report network errors, 4 and 44 hand AppState.aroundSpots to the play
 * bar, 5 shows pendingBitmap, 10 starts the background load and shows the detail intro, and 12 to
 * 14 report the collect result.
 */
package cn.dralevik.act.voice;

import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;

import cn.talrolor.state.AppState;
import cn.calrevia.view.ToastUtils;
import cn.dralevik.R;
import cn.dralevik.loader.CryptoUtil;
import cn.dralevik.loader.MapCacheUtils;
import cn.dralevik.loader.TextUtil;

import java.io.File;

class VoiceHandler extends Handler {
	final VoiceActivity activity;

	VoiceHandler(VoiceActivity voiceActivity) {
		activity = voiceActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.titleView.setText(TextUtil.abbreviate(AppState.spotName));
			break;

		case 1:
			activity.titleView.setText(TextUtil.abbreviate(AppState.spotName));
			activity.voiceBackground.setImageBitmap(activity.iconBitmap);
			break;

		case 2:
			activity.titleView.setText(TextUtil.abbreviate(AppState.spotName));
			if (activity.loadingDialog != null)
				activity.loadingDialog.dismiss();
			// {$t} becomes two full-width spaces and {$n} a line break; code 10 uses two tabs
			// instead.
			activity.scenicInfoView
					.setText(MapCacheUtils.replaceAll(MapCacheUtils
							.replaceAll(activity.scenicInfo, "{$t}", "　　"),
							"{$n}", "\n"));
			// Scrolling movement lets a long intro scroll inside its TextView.
			activity.scenicInfoView.setMovementMethod(ScrollingMovementMethod
					.getInstance());
			break;

		case 3:
			if (activity.loadingDialog != null)
				activity.loadingDialog.dismiss();
			activity.scenicInfoView.setText(R.string.neterror);
			break;

		case 4:
			if (activity.loadingDialog != null)
				activity.loadingDialog.dismiss();
			// A server address for the whole scenic area is the default; a matching local file
			// found below replaces it.
			AppState.voiceInfoUrl = "http://android.scenic.example/am/unCheckPlayer.aspx?scenicId=" + AppState.scenicId
					+ "&spotId=0&voiceTypeId=1";// 服务器地址+景区Id
			// With spots present, the first spot supplies the picture URL and id, while the name
			// is the scenic name.
			if (AppState.aroundSpots != null && AppState.aroundSpots.size() > 0) {
				AppState.spotPicUrl = AppState.aroundSpots.get(0).getValue();
				AppState.spotId = AppState.aroundSpots.get(0).getCode();
				AppState.spotName = AppState.scenicName;

				String hexPath = CryptoUtil.toHexString(CryptoUtil.encryptAes(
						AppState.spotName, "0"));

				// Local audio lives under appDataDir/Audio/<scenicName>_<scenicId>/全部分景点/, named
				// by the hex form of the encrypted spot name.
				File voiceFile = new File(AppState.appDataDir + "/Audio/"
						+ AppState.scenicName + "_" + AppState.scenicId
						+ "/全部分景点" + "/" + hexPath);
				if (!voiceFile.exists()) {
				} else {
					AppState.voiceInfoUrl = voiceFile.getAbsolutePath();
				}
				AppState.isRefreshing = true;
				activity.playBar.setSpots(AppState.aroundSpots);
			}
			break;

		case 5:
			// Clearing pendingBitmap keeps the activity from holding the bitmap after it is shown.
			activity.voiceBackground.setImageBitmap(activity.pendingBitmap);
			activity.pendingBitmap = null;
			break;

		case 10:
			if (activity.voiceDetail != null) {
				activity.loadBackground(activity.voiceDetail.getPicUrl());
				activity.scenicInfoView.setText(MapCacheUtils.replaceAll(
						MapCacheUtils.replaceAll(
								activity.voiceDetail.getIntro(), "{$t}",
								"\t\t"), "{$n}", "\n"));
				activity.scenicInfoView
						.setMovementMethod(ScrollingMovementMethod
								.getInstance());
			}
			// The dialog is closed even when voiceDetail is null.
			if (activity.loadingDialog != null)
				activity.loadingDialog.dismiss();
			break;

		case 11:
			ToastUtils.show(activity, R.string.neterror);
			if (activity.loadingDialog != null)
				activity.loadingDialog.dismiss();
			break;

		case 12:
			ToastUtils.show(activity, R.string.collect_suc);
			// Codes 12 to 14 close progressDialog from collectVoice, not loadingDialog.
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			break;

		case 13:
			ToastUtils.show(activity, R.string.collect_fail);
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			break;

		case 14:
			ToastUtils.show(activity, R.string.collect_already_col);
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			break;

		// Like code 4 but without changing the audio URL or the current spot.
		case 44:
			if (activity.loadingDialog != null)
				activity.loadingDialog.dismiss();
			AppState.isRefreshing = true;
			activity.playBar.setSpots(AppState.aroundSpots);
			break;

		default:
			break;
		}
	}

}
