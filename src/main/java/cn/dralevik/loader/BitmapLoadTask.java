/*
 * Downloads one image on a background thread and reports to a BitmapCallback: onPreExecute calls
 * onStart, doInBackground treats its first parameter as a URL string and decodes the response, and
 * onPostExecute runs on the main thread and hands the Bitmap to onBitmapLoaded, or null if
 * anything failed.
 */
package cn.dralevik.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import cn.dralevik.callback.BitmapCallback;

public class BitmapLoadTask extends AsyncTask {

	private BitmapCallback listener;

	public BitmapLoadTask(BitmapCallback listener) {
		this.listener = listener;

	}

	// 解析bitmap

	protected Bitmap decodeBitmap(String... uris) {
		Bitmap bitmap = null;
		URLConnection uConn = null;
		InputStream iStream = null;

		try {

			String uri = uris[0];

			// Only the first argument is used; a null or empty URL skips the download and the
			// result stays null.
			if (uri != null && !"".equals(uri)) {

				// 通过指定url下载文件

				URL url = new URL(uri);
				uConn = url.openConnection();
				iStream = uConn.getInputStream();

				// 通过decodeStream方法解析输入流

				bitmap = BitmapFactory.decodeStream(iStream);
				iStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	// 返回所下载的bitmap
	
	protected void deliverBitmap(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		listener.onBitmapLoaded(bitmap);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The first parameter must be a String, or the cast throws.
		return decodeBitmap((String) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverBitmap((Bitmap) result);
	}

	@Override
	protected void onPreExecute() {
		listener.onStart();
		super.onPreExecute();
	}

}
