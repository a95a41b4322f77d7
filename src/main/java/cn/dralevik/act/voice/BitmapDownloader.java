/*
 * Downloads an image from a URL off the main thread and decodes it into the activity's
 * pendingBitmap. It posts message 5 only when a bitmap was produced; a failure leaves
 * pendingBitmap null and posts nothing.
 */
package cn.dralevik.act.voice;

import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

class BitmapDownloader implements Runnable {
	
	final VoiceActivity activity;

	private final String url;


	BitmapDownloader(VoiceActivity activity, String str) {
		this.activity = activity;
		this.url = str;
	}

	public void run() {

		try {
			InputStream in = new URL(this.url).openStream();
			activity.pendingBitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			activity.pendingBitmap = null;
		}

		if (activity.pendingBitmap != null)
			activity.handler.sendEmptyMessage(5);
	}
}
