/*
 * Applies loader results on the main thread, where onCreate creates it. Message 0 from
 * ScenicLoadTask dismisses the loading dialog, shows a not-found toast and closes the activity.
 * Message 1 comes only from DescriptionLoadTask after a non-null description, so scenicInfo is
 * already loaded and both feed the list adapter.
 */
package cn.dralevik.ticket;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.dralevik.adapter.TicketAdapter;

/**
 * 门票景区详情Handler
 *
 */
class ScenicDetailHandler extends Handler {

	final TicketScenicdeTailedActivity activity;
	
	ScenicDetailHandler(TicketScenicdeTailedActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity, "您搜索的景区不存在", Toast.LENGTH_LONG).show();
			activity.finish();
			break;
		case 1:
			activity.listView.setAdapter(new TicketAdapter(activity, activity.scenicInfo, activity.description));
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			break;
		default:
			break;
		}
	}
	
}
