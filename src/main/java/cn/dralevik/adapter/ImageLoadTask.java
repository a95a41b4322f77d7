/*
 * Fetches one row's icon for RecommendAdapter on a worker thread. When the adapter's network flag
 * is on, it decodes the image from the URL. It falls back to the app icon when offline or when
 * fetching or decoding fails, then posts the bitmap to the ImageView on the main thread.
 */
package cn.dralevik.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import cn.dralevik.R;
import cn.dralevik.loader.HttpUtil;

import java.io.InputStream;

class ImageLoadTask implements Runnable
{
    final RecommendAdapter adapter;
	private final String url;
	/** 显示图片的那一行的 ImageView（行被复用时它的 tag 换成新的 url） */
	private final ImageView imageView;
	
	ImageLoadTask(RecommendAdapter adapter, String url, ImageView imageView)
	{
	    this.adapter = adapter;
		this.url = url;
		this.imageView = imageView;
	}
	
	@Override
	public void run()
	{
		Bitmap bitmap = null;
		try
		{
			// When the adapter's flag is off nothing is fetched, so the fallback below supplies
			// the icon.
			if (adapter.useNetwork)
			{
				InputStream is = HttpUtil.openStream(this.url);
				try
				{
					bitmap = BitmapFactory.decodeStream(is);
				}
				finally
				{
					if (is != null)
						is.close();
				}
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}

		if (bitmap == null)
			bitmap = BitmapFactory.decodeResource(adapter.context.getResources(), R.drawable.icon);
		final Bitmap loaded = bitmap;
		// 回到主线程显示；这一行已换给别的应用时不显示
		imageView.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (url.equals(imageView.getTag()))
					imageView.setImageBitmap(loaded);
			}
		});
	}
}
