/*
 * Background task that downloads the description text for the activity's scenicId into
 * activity.description. Message 1 goes to the activity's handler only for a non-null result; any
 * throwable is swallowed and nothing is posted.
 */
package cn.dralevik.ticket;

import cn.dralevik.loader.HttpUtil;

/**
 * 景区描述数据获取Task
 *
 */
class DescriptionLoadTask implements Runnable {

	final TicketScenicdeTailedActivity activity;
	
	DescriptionLoadTask(TicketScenicdeTailedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String descriptionUrl = "http://tickets.travelsite.example/serviceface/GetDescription.aspx?PID="
					+ activity.scenicId;
			activity.description = HttpUtil.fetchText(descriptionUrl);
			if(activity.description != null) {
				activity.handler.sendEmptyMessage(1);
			}
		} catch (Throwable e) {
			// ignore
		}
	}
	
}
