/*
 * Runs the scenic detail activity's info load on a separate thread once the thread is started.
 */
package cn.dralevik.act.voice;

class DataLoadThread extends Thread {

	final ScenicDetailActivity activity;
	DataLoadThread(ScenicDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.loadScenicInfo();
	}
	
}
