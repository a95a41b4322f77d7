/*
 * Fetches page 1 of the list for the activity's cid on a background thread and reports through the
 * activity's handler. It posts 1 when at least one entry arrives, 2 when the list is null or
 * empty, and 0 when anything is thrown.
 */
package cn.dralevik.act.voice;

import cn.talrolor.state.AppState;
import cn.dralevik.loader.NetworkUtils;
import cn.dralevik.loader.ScenicRepository;

class ActiveLoadThread extends Thread {
	
	final SActiveActivity activity;


	ActiveLoadThread(SActiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		try {

			activity.hasNetwork = NetworkUtils.isNetworkAvailable(activity);
			activity.activeList = ScenicRepository.loadNewsList(
					activity.hasNetwork, AppState.scenicId, activity.cid, 1);
			if (activity.activeList != null && activity.activeList.size() > 0) {

				// activeList is assigned before the message is sent, because ActiveHandler reads
				// it as soon as it receives 1.
				activity.handler.sendEmptyMessage(1);
			} else {
				activity.handler.sendEmptyMessage(2);
			}
		} catch (Throwable e) {

			activity.handler.sendEmptyMessage(0);
		}
	}
}
