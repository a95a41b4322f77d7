/*
 * Background job that fetches the first line of the order URL's response and parses it as JSON
 * into the activity's submitData. It then sends the UI handler code 1 when the status is "0", code
 * 2 for any other status, and code 0 on any failure.
 */
package cn.dralevik.around;

import cn.dralevik.domain.Aroundfillsubmit;
import cn.dralevik.loader.HttpUtil;

import com.google.gson.Gson;

class FillSubmitTask implements Runnable {

	final SubmitOrderListener listener;

	FillSubmitTask(SubmitOrderListener submitorderlistener) {
		listener = submitorderlistener;
	}

	public void run() {
		try {
			Gson gson = new Gson();
			listener.activity.submitData = gson.fromJson(
					HttpUtil.fetchFirstLine(listener.activity.orderUrl),
					Aroundfillsubmit.class);
			if (listener.activity.submitData.getStatus().equals("0"))
				listener.activity.uiHandler.sendEmptyMessage(1);
			else
				listener.activity.uiHandler.sendEmptyMessage(2);
		} catch (Throwable throwable) {
			listener.activity.uiHandler.sendEmptyMessage(0);
		}
	}
}
