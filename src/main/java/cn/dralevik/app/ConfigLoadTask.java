/*
 * Background job started from BMapApiDemoApp.onCreate: it records whether the network is
 * available, asks ScenicRepository to load cache times with that flag, then turns stored second
 * counts in the user preference store into millisecond expiry fields on AppState.
 */
package cn.dralevik.app;

import cn.talrolor.state.AppState;
import cn.dralevik.loader.NetworkUtils;
import cn.dralevik.loader.ScenicRepository;

class ConfigLoadTask implements Runnable {

	final BMapApiDemoApp app;

	ConfigLoadTask(BMapApiDemoApp app) {
		this.app = app;
	}

	@Override
	public void run() {
		try {
			// Written into the app's package-private field from this thread.
			app.networkAvailable = NetworkUtils.isNetworkAvailable(app);
			// Runs before the reads below, which use whatever values userStore holds afterwards.
			ScenicRepository.loadCacheTime(app.networkAvailable);
			// Each line parses a stored string as seconds and multiplies by 1000, so "3600" gives
			// 3600000 ms. A missing key or non-numeric text makes Integer.valueOf throw, which
			// ends the run at that line and leaves the later fields as they were. The int product
			// overflows for values above 2147483 seconds.
			AppState.spotCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("listScenicXML"))) * 1000;
			AppState.voiceCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("listScenicPic"))) * 1000;
			AppState.imageCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("provinceListXml"))) * 1000;
			AppState.routeCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("scenicXml"))) * 1000;
			AppState.scenicCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("scenicPic"))) * 1000;
			AppState.mapCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("scenicMap"))) * 1000;
			AppState.photoCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("scenicMapXml"))) * 1000;
			AppState.commentCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("scenicRoundLBSXML"))) * 1000;
			AppState.userCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("scenicLineXML"))) * 1000;
			AppState.detailCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("piaoXML"))) * 1000;
			AppState.searchCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("piaoPic"))) * 1000;
			AppState.tagCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("provinceListXML"))) * 1000;
			AppState.guideCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("provincePiaoXml"))) * 1000;
			AppState.noticeCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("provincePiaoPic"))) * 1000;
			AppState.ratingCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("scenicPiaoListXML"))) * 1000;
			AppState.favoriteCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("trackXml"))) * 1000;
			AppState.historyCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("trackPic"))) * 1000;
			AppState.videoCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("myTrackXml"))) * 1000;
			AppState.audioCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("myTrackPic"))) * 1000;
			AppState.rankCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("endTrackXML"))) * 1000;
			AppState.eventCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("endTrackPic"))) * 1000;
			AppState.feedbackCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("curentEndTrackXML"))) * 1000;
			AppState.offlineCacheExpiry = (int) (Integer.valueOf(AppState.userStore.getValue("roundMes"))) * 1000;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
