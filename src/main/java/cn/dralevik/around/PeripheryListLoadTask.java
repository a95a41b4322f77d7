/*
 * Background job that requests the hotel list around AppState's default coordinates and parses the
 * JSON into the activity's aroundList. It signals PeripheryHandler with code 1 on success or code
 * 0 on any failure.
 */
package cn.dralevik.around;

import cn.talrolor.state.AppState;
import cn.dralevik.domain.Aroundlist;
import cn.dralevik.loader.HttpUtil;
import cn.dralevik.loader.ScenicRepository;

import com.google.gson.Gson;

class PeripheryListLoadTask implements Runnable {

	final PeripheryActivity activity;

	PeripheryListLoadTask(PeripheryActivity peripheryactivity) {
		activity = peripheryactivity;
	}

	public void run() {
		activity.listUrl = (new StringBuilder(
				"http://api.hotelguide.example/201308/json/hotelList.aspx?lon="))
				.append(AppState.defaultLongitude).append("&lat=")
				.append(AppState.defaultLatitude).toString();
		Gson gson = new Gson();
		// A blank list is set first, so aroundList holds an empty list rather than an earlier
		// result when the request or parse throws.
		activity.aroundList = new Aroundlist();
		try {
			activity.aroundList = gson.fromJson(
					new String(ScenicRepository.readBytes(HttpUtil.openStream(activity.listUrl))),
					Aroundlist.class);
			activity.handler.sendEmptyMessage(1);
		} catch (Throwable throwable) {
			activity.handler.sendEmptyMessage(0);
			throwable.printStackTrace();
		}
	}
}
