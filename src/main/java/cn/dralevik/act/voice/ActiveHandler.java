/*
 * Turns the codes posted by ActiveLoadThread into screen updates on SActiveActivity: 0 is a
 * network error, 1 means the list loaded, and 2 means the result was empty. Each branch dismisses
 * the progress dialog when one exists. On success it fills the list, wires item clicks, and adds a
 * load-more footer when more pages may exist.
 */
package cn.dralevik.act.voice;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.Button;

import cn.calrevia.view.ToastUtils;
import cn.dralevik.R;
import cn.dralevik.adapter.ActivityListAdapter;

class ActiveHandler extends Handler {
	
	final SActiveActivity activity;


	ActiveHandler(SActiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ToastUtils.show(activity, R.string.neterror);
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			break;
		case 1:
			activity.listView
					.setAdapter(new ActivityListAdapter(activity.app.getApplicationContext(),
							activity.activeList));

			// The first entry carries the page count for the whole list. When that count is
			// exactly "1", no footer is added and there is nothing more to load.
			if (!activity.activeList.get(0).getPageCount().equals("1")) {
				activity.footerView = LayoutInflater.from(
						activity).inflate(
						R.layout.load_more, null);
				activity.moreButton = (Button) activity.footerView
						.findViewById(R.id.loadMoreButton);

				activity.listView.addFooterView(activity.footerView, null, true);

				activity.moreButton.setOnClickListener(new LoadMoreClickListener(this));
			}
			activity.listView.setOnItemClickListener(new ActiveItemClickListener(this));

			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			break;
		case 2:
			ToastUtils.show(activity,
					R.string.responseNodata);
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			break;
		}
	}
}
