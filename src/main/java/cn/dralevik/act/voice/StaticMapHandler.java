/*
 * Runs StaticMapActivity's loading steps on the thread that created it: code 0 starts spot
 * loading, code 1 closes the spinner and draws the map, code 3 closes it and shows a network
 * error, and other codes are ignored.
 */
package cn.dralevik.act.voice;

import android.os.Handler;
import android.os.Message;

import cn.calrevia.view.ToastUtils;
import cn.dralevik.R;

class StaticMapHandler extends Handler {
	final StaticMapActivity activity ;
	StaticMapHandler(StaticMapActivity staticMapActivity)
	{
		activity = staticMapActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				this.activity.startLoadThread();
				break;
			case 1:
				this.activity.progressDialog.dismiss();
				this.activity.setMapData();
				break;
			case 3:
				this.activity.progressDialog.dismiss();
				ToastUtils.show(this.activity, R.string.neterror);
				break;
			default:
				break;
		}

	}
}
