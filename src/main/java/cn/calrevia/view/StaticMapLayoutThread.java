/*
 * Thread that keeps the bounds listener which creates and starts it.
 */
package cn.calrevia.view;

class StaticMapLayoutThread extends Thread {

	final StaticMapLayoutListener listener;

	StaticMapLayoutThread(StaticMapLayoutListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
	}
}
