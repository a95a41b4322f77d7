/*
 * Wraps LineMapActivity.loadMapImage so it can run on another thread.
 */
package cn.dralevik.act.voice;

class LineMapImageLoadRunnable implements Runnable {
	
	final LineMapActivity activity;


	LineMapImageLoadRunnable(LineMapActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.loadMapImage();
	}
}
