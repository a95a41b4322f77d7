/*
 * Loads the scenic area detail into voiceDetail, then the nearby spot list into AppState. It posts
 * 10 or 11 for the detail, then 4 after the list in every case. Failures set
 * AppState.isRefreshing, and the spot-list step runs whether or not the detail loaded.
 */
package cn.dralevik.act.voice;

import cn.talrolor.state.AppState;
import cn.dralevik.domain.OptionItem;
import cn.dralevik.loader.NetworkUtils;
import cn.dralevik.loader.ScenicRepository;

class ScenicEntryLoader implements Runnable {
	
	final VoiceActivity activity;


	ScenicEntryLoader(VoiceActivity activity) {
		this.activity = activity;
	}

	public void run() {

		
		try {
			activity.hasNetwork = NetworkUtils.isNetworkAvailable(activity);
			activity.voiceDetail = ScenicRepository
					.loadScenic(activity.hasNetwork, AppState.scenicId,
							!AppState.ticketMode);

		} catch (Exception e) {
			AppState.isRefreshing = true;
		}
		if (activity.voiceDetail != null) {
			activity.handler.sendEmptyMessage(10);
		} else {
			activity.handler.sendEmptyMessage(11);
		}

		try {
			activity.hasNetwork = NetworkUtils.isNetworkAvailable(activity);
			AppState.aroundSpots = ScenicRepository.loadSpotList(activity.hasNetwork,
					AppState.scenicId);
			OptionItem optionItem = new OptionItem("0", AppState.scenicName,
					AppState.scenicPicUrl);
			// Index 0 is reserved for the scenic area itself, with id "0", ahead of its spots.
			AppState.aroundSpots.add(0, optionItem);
		} catch (Exception e) {
			AppState.isRefreshing = true;
		}
		activity.handler.sendEmptyMessage(4);
	}
}
