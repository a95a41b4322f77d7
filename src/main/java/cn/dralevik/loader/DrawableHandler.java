/*
 * Handler that delivers a drawable posted by a background loader to a DrawableCallback, along with
 * the image view and URL captured at construction.
 */
package cn.dralevik.loader;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import cn.dralevik.callback.DrawableCallback;

class DrawableHandler extends Handler {

	private final DrawableCallback listener;
	private final ImageView view;
	private final String url;
	final DrawableLoader owner;
	
	DrawableHandler(DrawableLoader owner, DrawableCallback listener, ImageView view, String url) {
		// The no-argument Handler constructor binds to the constructing thread's looper, so
		// handleMessage runs on the thread that called load.
		super();
		this.owner = owner;
		this.listener = listener;
		this.view = view;
		this.url = url;
	}

	@Override
	public void handleMessage(Message message) {
		listener.onDrawableLoaded((Drawable) message.obj, view, url);
    }
}
