/*
 * Callback that receives a single boolean result from an operation.
 */
package cn.dralevik.callback;

public interface BooleanCallback {
	public void onResult(boolean result);
}
