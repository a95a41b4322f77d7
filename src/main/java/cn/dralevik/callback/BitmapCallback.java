/*
 * Callback notified when a bitmap load starts and when it finishes.
 */
package cn.dralevik.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public void onBitmapLoaded(Bitmap bitmap);
	public void onStart();
}
