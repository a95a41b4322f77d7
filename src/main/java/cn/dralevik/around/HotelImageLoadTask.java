/*
 * Background job that refreshes the network flag and gets the hotel image file through the cache
 * helper. It decodes the file into the activity's hotelImage and then signals code 3 so the
 * handler displays it.
 */
package cn.dralevik.around;

import android.graphics.BitmapFactory;

import cn.dralevik.R;
import cn.dralevik.loader.MapCacheUtils;
import cn.dralevik.loader.NetworkUtils;

import java.io.File;

class HotelImageLoadTask implements Runnable {

	final HotelContentActivity activity;

	HotelImageLoadTask(HotelContentActivity hotelcontentactivity) {
		activity = hotelcontentactivity;
	}

	public void run() {
		activity.hasNetwork = NetworkUtils.isNetworkAvailable(activity);
		try {
			// cached image is kept for 30 days (in milliseconds)
			File file = MapCacheUtils.loadAroundFile(activity.hasNetwork, activity.hotelName,
					2592000000L, activity.imgUrl);
			// With no file, an already loaded bitmap is kept. Only when none exists is the app
			// icon decoded as a fallback.
			if (file != null)
				activity.hotelImage = BitmapFactory
						.decodeFile(file.getAbsolutePath());
			else if (activity.hotelImage == null)
				activity.hotelImage = BitmapFactory.decodeResource(activity
						.getResources(), R.drawable.appicon);
			activity.handler.sendEmptyMessage(3);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
