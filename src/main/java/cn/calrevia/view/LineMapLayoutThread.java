/*
 * Thread that holds the bounds listener which creates and starts it.
 */
package cn.calrevia.view;

class LineMapLayoutThread extends Thread {
	final LineMapLayoutListener listener;

	LineMapLayoutThread(LineMapLayoutListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
	}
}
