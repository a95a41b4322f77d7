/*
 * Applies the results posted by PhotoLoadTask to PhotoActivity: 0 is a network error, 1 means
 * photos are ready, and 2 means no data. Each branch dismisses the progress dialog if present. On
 * 1 the grid gets a fresh adapter over the whole imagePaths list, so each arriving page rebuilds
 * the grid with every path gathered so far. A new scroll listener is then attached for paging.
 */
package cn.dralevik.act.voice;

import android.os.Handler;
import android.os.Message;

import cn.calrevia.view.ToastUtils;
import cn.dralevik.R;
import cn.dralevik.adapter.GridImageAdapter;
import cn.dralevik.app.BMapApiDemoApp;

class PhotoHandler extends Handler {
	
	final PhotoActivity activity;


	PhotoHandler(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			ToastUtils.show(activity, R.string.neterror);
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			break;
		case 1:
			final BMapApiDemoApp app = (BMapApiDemoApp) activity.getApplication();
			activity.gridView.setAdapter(new GridImageAdapter(app
					.getApplicationContext(), activity.imagePaths));
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			activity.gridView.setOnScrollListener(new PhotoScrollListener(this));
			break;
		case 2:
			ToastUtils.show(activity
					.getApplicationContext(),
					R.string.responseNodata);
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			break;
		}
	}
}
