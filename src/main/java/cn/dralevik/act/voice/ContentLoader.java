/*
 * Loads a detail page in two independent steps and posts to ContentHandler after each: first the
 * image from imageUrl, then the text behind linkUrl. A failed image does not stop the text step.
 */
package cn.dralevik.act.voice;

import android.graphics.BitmapFactory;

import cn.dralevik.loader.DownloadUtils;
import cn.dralevik.loader.NetworkUtils;
import cn.dralevik.loader.ScenicRepository;

import java.io.InputStream;
import java.net.URL;

class ContentLoader implements Runnable {
	final SContentActivity activity;


	ContentLoader(SContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		try {
			// An empty or malformed imageUrl throws MalformedURLException, which is caught here
			// and hides the image.
			URL imageAddress = new URL(activity.imageUrl);
			InputStream imageStream = imageAddress.openStream();
			activity.bitmap = BitmapFactory.decodeStream(imageStream);
			imageStream.close();
			// A null decode posts nothing, so the image view is left as it was rather than hidden.
			// Only an exception posts 3.
			if (activity.bitmap != null)
				activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(3);
		}

		try {

			activity.hasNetwork = NetworkUtils.isNetworkAvailable(activity);

			InputStream stream = ScenicRepository.openStreamIfRequested(activity.hasNetwork,
					activity.linkUrl);
			// strip the {"result":"..."} wrapper around the text
			activity.info = new String(DownloadUtils.readStream(stream));
			activity.info = activity.info.replace("{\"result\":\"", "");
			activity.info = activity.info.replace("\"}", "");

			if (activity.info != null)
				activity.handler.sendEmptyMessage(2);
			else {
				activity.handler.sendEmptyMessage(0);
			}
		} catch (Throwable e) {
			activity.handler.sendEmptyMessage(0);
		}

	}
}
