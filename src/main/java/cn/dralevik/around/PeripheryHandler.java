/*
 * Main-thread handler for the nearby-hotel list. Code 1 means PeripheryListLoadTask has stored a
 * parsed aroundList, so the handler sets hotelCount and installs the adapter and click listener.
 * Code 0 shows a network-error toast, and in both cases any progress dialog is closed.
 */
package cn.dralevik.around;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.dralevik.R;

class PeripheryHandler extends Handler {

	final PeripheryActivity activity;

	PeripheryHandler(PeripheryActivity peripheryactivity) {
		super();
		activity = peripheryactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			break;

		case 1:
			activity.hotelCount = activity.aroundList.getResult().size();
			activity.listView.setAdapter(new PeripheryAdapter(activity, activity, activity.aroundList));
			activity.listView.setOnItemClickListener(new PeripheryItemClickListener(
					this));
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			break;

		case 0:
			Toast.makeText(activity, R.string.neterror, Toast.LENGTH_LONG).show();
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			break;
		}
	}
}
