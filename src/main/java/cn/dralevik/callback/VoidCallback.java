package cn.dralevik.callback;

/**
 * Callback with one no-argument method invoked when work is done.
 */
public interface VoidCallback {
	public void onDone();
}
