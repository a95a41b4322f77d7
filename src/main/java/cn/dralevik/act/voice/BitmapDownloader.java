package cn.dralevik.act.voice;

import android.graphics.BitmapFactory;

import java.net.URL;

class BitmapDownloader implements Runnable {
	
	final VoiceActivity activity;

	private final String url;


	BitmapDownloader(VoiceActivity activtiy, String str) {
		this.activity = activtiy;
		this.url = str;
	}

	public void run() {

		try {
			activity.pendingBitmap = BitmapFactory.decodeStream(new URL(
					this.url).openStream());
		} catch (Exception e) {
			e.printStackTrace();
			activity.pendingBitmap = null;
		}

		if (activity.pendingBitmap != null)
			activity.handler4.sendEmptyMessage(5);
	}
}
