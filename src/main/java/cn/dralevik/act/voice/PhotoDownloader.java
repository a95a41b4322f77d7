/*
 * Fetches the scenic picture from a URL on a background thread and puts the decoded bitmap in the
 * detail activity's shared bitmap field. If the fetch fails, it falls back to a bundled drawable.
 * It then tells the handler to show the bitmap. When external storage is mounted, it also caches
 * the bitmap as a JPEG file.
 */
package cn.dralevik.act.voice;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.talrolor.state.AppState;
import cn.dralevik.R;
import cn.dralevik.loader.CryptoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

class PhotoDownloader implements Runnable {

	private final String url;
	final ScenicDetailActivity activity;
	PhotoDownloader(ScenicDetailActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}
	@Override
	public void run() {
		File f = null;
		try {
			InputStream in = new URL(url).openStream();
			activity.bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			activity.bitmap = null;
		}
		// A stream that decodes to nothing leaves the bitmap null, just as an exception does, so
		// both cases get the default picture.
		if (activity.bitmap == null) {
			activity.bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.scenic_def);
		}
		if (activity.bitmap != null) {
			// Handler message 2 puts activity.bitmap into the picture view and then sets the field
			// back to null.
			activity.handler.sendEmptyMessage(2);
			if (AppState.sdCardMounted) {
				// The file name is the hex form of the AES-encrypted scenic id, so each scenic id
				// maps to one cached file under IMG.
				String imgFileName = AppState.appDataDir + "/IMG/"
					+ CryptoUtil.toHexString(CryptoUtil.encryptAes(AppState.scenicId, "0"));
				f = new File(imgFileName);
			}
			// nowhere to cache the image without external storage
			if (f == null) {
				return;
			}
			f.getParentFile().mkdirs();
			// An image already cached for this scenic id is kept and not rewritten.
			if (!f.exists()) {
				try {
					FileOutputStream fout = new FileOutputStream(f);
					activity.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
					fout.close();
				} catch (Exception e) {
					e.printStackTrace();
					f.delete();
				}
			}
		}
	}
	
}
