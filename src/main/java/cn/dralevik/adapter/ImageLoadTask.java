package cn.dralevik.adapter;

import android.graphics.BitmapFactory;

import cn.dralevik.R;
import cn.dralevik.loader.HttpUtil;

import java.io.InputStream;

class ImageLoadTask implements Runnable
{
    final RecommendAdapter adapter;
	private final String url;
	
	ImageLoadTask(RecommendAdapter adapter, String url)
	{
	    this.adapter = adapter;
		this.url = url;
	}
	
	@Override
	public void run()
	{
		try
		{
			if (adapter.useNetwork)
			{
				InputStream is = HttpUtil.openStream(this.url);
				adapter.bitmap = BitmapFactory.decodeStream(is);
			}

			if (adapter.bitmap == null)
				adapter.bitmap = BitmapFactory.decodeResource(adapter.context.getResources(), R.drawable.icon);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}

	}
}
