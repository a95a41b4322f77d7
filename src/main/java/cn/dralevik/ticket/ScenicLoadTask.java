/*
 * First stage of the scenic details load, run in the background: it fetches the section info XML
 * for the activity's scenicId, publishes the id and name to AppState, then starts the description
 * load. A null result or any throwable posts message 0.
 */
package cn.dralevik.ticket;

import cn.talrolor.state.AppState;
import cn.dralevik.loader.HttpUtil;

/**
 * 加载景区数据Task
 *
 */
class ScenicLoadTask implements Runnable {
	
	final TicketScenicdeTailedActivity activity;
	
	ScenicLoadTask(TicketScenicdeTailedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.xmlUrl = "http://tickets.travelsite.example/serviceface/MobileClient/SecnInfo/"
					+ activity.scenicId + ".xml";
			activity.scenicInfo = HttpUtil.fetchSectionInfo(activity.xmlUrl);
			// With no id, the section name stands in as the id.
			if (activity.scenicId == null) {
				activity.scenicId = activity.scenicInfo.getSectionName();
			}
			if (activity.scenicId != null) {
				AppState.ticketScenicId = activity.scenicId;
				AppState.ticketScenicName = activity.scenicName;
			}
			if (activity.scenicInfo != null) {
				activity.loadDescription();
			} else {
				activity.handler.sendEmptyMessage(0);
			}
		} catch (Throwable e) {
			activity.handler.sendEmptyMessage(0);
		}
	}
	
}
