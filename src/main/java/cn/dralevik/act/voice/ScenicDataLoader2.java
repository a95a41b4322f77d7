package cn.dralevik.act.voice;

import cn.talrolor.state.AppState;
import cn.dralevik.domain.ProductItem;
import cn.dralevik.loader.NetworkUtils;
import cn.dralevik.loader.ScenicRepository;

class ScenicDataLoader2 implements Runnable {

	final StarMapActivity activity;
	ScenicDataLoader2(StarMapActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			activity.active = NetworkUtils.isNetworkAvailable(activity);
			activity.pendingSpots = ScenicRepository.loadLbsMoon(activity.active, AppState.scenicId, AppState.scenicName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (activity.pendingSpots != null) {
			for (ProductItem pItem : activity.pendingSpots) {
				if (!"0".equals(pItem.getDate()) && !"0".equals(pItem.getStatus())) {
					activity.spotList.add(pItem);
				}
			}
			if (activity.spotList != null && activity.spotList.size() == 0) {
				activity.uiHandler.sendEmptyMessage(1);
			} else if (activity.spotList != null && activity.spotList.size() > 0) {
				activity.uiHandler.sendEmptyMessage(2);
			}
		} else {
			activity.uiHandler.sendEmptyMessage(0);
			activity.finish();
		}
	}
	
}
