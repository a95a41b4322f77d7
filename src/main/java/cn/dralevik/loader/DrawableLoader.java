/*
 * Loads drawables from URLs with a soft-reference memory cache keyed by URL. load returns a cached
 * drawable at once. Otherwise it starts a thread running UrlLoadTask, which fills the cache and
 * posts the result through DrawableHandler to the callback, and load itself returns null.
 */
package cn.dralevik.loader;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import cn.dralevik.callback.DrawableCallback;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DrawableLoader {
    /**
     * Synchronized because background tasks write it while load reads it; soft references let the
     * collector drop drawables under memory pressure.
     */
    Map<String,SoftReference<Drawable>> cache = Collections.synchronizedMap(new HashMap<String,SoftReference<Drawable>>());
    //通过URL加载图片
    protected Drawable loadDrawableFromUrl(String imageUrl) {
        InputStream input = null;
        try {
            input = (InputStream) new URL(imageUrl).getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Drawable.createFromStream(input, "src");
    }
    public Drawable load(final String imageUrl, final ImageView imageView,final DrawableCallback callback) {
        if (cache.containsKey(imageUrl)) {
            SoftReference<Drawable> reference = cache.get(imageUrl);
            // A reference the collector has already cleared falls through to a fresh download.
            Drawable drawable = reference.get();
            if (drawable != null) {
                return drawable;
            }
        }
        Handler handler = new DrawableHandler(this,callback,imageView,imageUrl);
        new Thread(new UrlLoadTask(this,imageUrl, handler)).start();
        return null;
    }
}
