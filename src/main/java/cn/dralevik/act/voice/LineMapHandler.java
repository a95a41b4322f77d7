/*
 * Routes two codes to LineMapActivity: 0 starts loading lines asynchronously, and 1 closes the
 * loading dialog and redraws the map. Other codes are ignored.
 */
package cn.dralevik.act.voice;

import android.os.Handler;
import android.os.Message;

class LineMapHandler extends Handler {
	
	final LineMapActivity activity;


	LineMapHandler(LineMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		default:
			break;
		case 0:
			activity.loadLinesAsync();
			break;
		case 1:
			// loadingDialog must already exist when message 1 arrives, since it is dismissed
			// without a null check.
			activity.loadingDialog.dismiss();
			activity.updateMapView();
			break;
		}
	}
}
