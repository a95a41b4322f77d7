/*
 * Wraps LineMapActivity.loadLines so it can run on another thread.
 */
package cn.dralevik.act.voice;

class LineMapLoadRunnable implements Runnable {
	
	final LineMapActivity activity;


	LineMapLoadRunnable(LineMapActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.loadLines();
	}
}
