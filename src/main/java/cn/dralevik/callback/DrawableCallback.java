/*
 * Callback handed a loaded drawable together with its target image view and URL.
 */
package cn.dralevik.callback;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface DrawableCallback {
	public abstract void onDrawableLoaded(Drawable drawable, ImageView imageView, String url);
}
