/*
 * Callback with one no-argument method invoked to trigger an action.
 */
package cn.dralevik.callback;

public interface SimpleCallback {
	public void onAction();
}
