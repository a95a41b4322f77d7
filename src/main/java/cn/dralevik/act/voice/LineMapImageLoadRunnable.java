package cn.dralevik.act.voice;

class LineMapImageLoadRunnable implements Runnable {
	
	final LineMapActivity activity;


	LineMapImageLoadRunnable(LineMapActivity activtiy) {
		this.activity = activtiy;
	}

	public void run() {
		activity.loadMapImage();
	}
}
