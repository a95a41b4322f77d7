/*
 * Runnable that fetches a pipe-separated value, stores its two parts in AppState as the refund
 * hotline and city id, and tells the activity's handler 2 on success or 1 on any failure,
 * including a thrown error.
 */
package cn.dralevik.centre;

import cn.talrolor.state.AppState;
import cn.dralevik.loader.HttpUtil;

class HotlineLoadTask   implements Runnable{
	final TicketUnsubscribeActivity activity;

	HotlineLoadTask(TicketUnsubscribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String cell  = HttpUtil.fetchCell();
			if (cell != null) {
				// The pipe is escaped because split takes a regex; "a|b" gives two cells, while
				// "a" or "a|b|c" has another length and sends 1.
				String[] cells = cell.split("\\|");
				if (cells != null && cells.length == 2) {
					AppState.refundHotline = cells[0];
					AppState.cityId = cells[1];
					activity.handler.sendEmptyMessage(2);
				}else {
					activity.handler.sendEmptyMessage(1);
				}
			} else {
				activity.handler.sendEmptyMessage(1);
			}
		} catch (Throwable e) {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
