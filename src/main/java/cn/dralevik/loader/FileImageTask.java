/*
 * Background runnable that gets a local image file from FileImageLoader, decodes it to a drawable,
 * stores it in the loader's memory cache and posts it to the handler with what 0. When
 * downloadFile returns null, nothing is cached or posted, so the callback is not invoked.
 */
package cn.dralevik.loader;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.SoftReference;

class FileImageTask implements Runnable {
    private final String url;
    private final Handler handler;
    final FileImageLoader loader;

    FileImageTask(FileImageLoader loader, String url, Handler handler) {
    	this.loader = loader;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
    	 System.out.println("imageUrl-----------2---------"+url);
        if (url == null || "".equals(url)) {
            return;
        }
        File file = null;
        Drawable drawable = null;
        
        try {
        	// Exceptions from the download are swallowed and leave file null.
        	file = loader.downloadFile(url);
        } catch (Exception e) {
           
        }
        if(file != null) {
        	try {
				// If the file has vanished, drawable stays null, and that null is still cached and
				// posted.
				drawable = Drawable.createFromStream(new FileInputStream(file), "src");
			} catch (FileNotFoundException e) {
				
			}
            loader.cache.put(url, new SoftReference<Drawable>(drawable));
            Message message = handler.obtainMessage(0, drawable);
            handler.sendMessage(message);
        }
    }
}
