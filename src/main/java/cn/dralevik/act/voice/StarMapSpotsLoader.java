/*
 * Loads the scenic area's spots on a background thread, using the network when it is available. It
 * keeps the spots that have coordinates and reports the outcome to the star map handler.
 */
package cn.dralevik.act.voice;

import cn.talrolor.state.AppState;
import cn.dralevik.domain.ProductItem;
import cn.dralevik.loader.NetworkUtils;
import cn.dralevik.loader.ScenicRepository;

class StarMapSpotsLoader implements Runnable {

	final StarMapActivity activity;
	StarMapSpotsLoader(StarMapActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			activity.hasNetwork = NetworkUtils.isNetworkAvailable(activity);
			// An exception here is only logged, and cachedSpots keeps whatever value it had
			// before.
			activity.cachedSpots = ScenicRepository.loadLbsMoon(activity.hasNetwork, AppState.scenicId, AppState.scenicName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (activity.cachedSpots != null) {
			for (ProductItem pItem : activity.cachedSpots) {
				// Skips only spots whose coordinate strings are exactly "0". A value like "0.0"
				// passes through.
				if (!"0".equals(pItem.getLon()) && !"0".equals(pItem.getLat())) {
					activity.spots.add(pItem);
				}
			}
			// Message 1 means no spot has coordinates. Message 2 makes the handler build overlays
			// from activity.spots.
			if (activity.spots != null && activity.spots.size() == 0) {
				activity.handler.sendEmptyMessage(1);
			} else if (activity.spots != null && activity.spots.size() > 0) {
				activity.handler.sendEmptyMessage(2);
			}
		} else {
			// A null result reports a network error and then closes the map screen.
			activity.handler.sendEmptyMessage(0);
			activity.finish();
		}
	}
	
}
