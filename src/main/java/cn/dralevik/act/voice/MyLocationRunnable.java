/*
 * Posts message 1002 to the star map activity's handler, which then animates the map to the
 * current location.
 */
package cn.dralevik.act.voice;

import android.os.Message;

class MyLocationRunnable implements Runnable {

	final StarMapActivity activity;
	MyLocationRunnable(StarMapActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.handler.sendMessage(Message.obtain(activity.handler, 1002));
	}
	
}
