/*
 * Background runnable for DrawableLoader: it downloads the drawable for one URL, caches it under a
 * soft reference even when it is null, and posts it to the handler with what 0. A null or empty
 * URL ends the task without a callback.
 */
package cn.dralevik.loader;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class UrlLoadTask implements Runnable {
    private final String url;
    private final Handler handler;
    final DrawableLoader loader;

    UrlLoadTask(DrawableLoader loader, String url, Handler handler) {
    	this.loader = loader;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (url == null || "".equals(url)) {
            return;
        }
        Drawable drawable = loader.loadDrawableFromUrl(url);
        // The cache entry is written before the message is sent, so a load call made after the
        // callback sees it.
        loader.cache.put(url, new SoftReference<Drawable>(drawable));
        Message message = handler.obtainMessage(0, drawable);
        handler.sendMessage(message);
    }
}
