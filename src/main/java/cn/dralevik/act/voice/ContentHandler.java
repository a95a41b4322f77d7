/*
 * Applies the results posted by ContentLoader to SContentActivity. 0 shows a network-error toast,
 * 1 shows the downloaded bitmap, 2 shows the text after placeholder substitution, and 3 hides the
 * image view when the image could not be fetched.
 */
package cn.dralevik.act.voice;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.calrevia.view.ToastUtils;
import cn.dralevik.R;
import cn.dralevik.loader.MapCacheUtils;

class ContentHandler extends Handler {
	
	final SContentActivity activity;

	ContentHandler(SContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			ToastUtils.show(activity, R.string.neterror);
			break;
		case 1:
			activity.imageView.setImageBitmap(activity.bitmap);
			break;

		case 2:
			// turn the text's tab and newline placeholders into real whitespace
			activity.infoView.setText(MapCacheUtils.replaceAll(MapCacheUtils
					.replaceAll(activity.info, "{$t}", "　　"), "{$n}", "\n"));
			break;
		case 3:
			activity.imageView.setVisibility(View.GONE);
			break;
		}
	}
}
