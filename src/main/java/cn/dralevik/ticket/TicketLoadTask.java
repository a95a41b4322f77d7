/*
 * Background loader for TicketIsActivity: it parses the ticket info JSON for AppState.scenicId,
 * then downloads and decodes the ticket picture. It posts 0 when the info is null or anything
 * throws, 1 when the picture decodes, and 2 when the picture fails or decodes to null, so the
 * notes still show.
 */
package cn.dralevik.ticket;

import android.graphics.BitmapFactory;

import cn.talrolor.state.AppState;
import cn.dralevik.domain.ticketis;
import cn.dralevik.loader.JsonApiParser;

import java.io.InputStream;
import java.net.URL;

/**
 * 加载门票数据Task
 *
 */
class TicketLoadTask implements Runnable {
	
	final TicketIsActivity activity;
	
	TicketLoadTask(TicketIsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.ticketInfo = new ticketis();
		activity.scenicUrl = activity.scenicUrl + AppState.scenicId;
		try {
			activity.ticketInfo = JsonApiParser.parseTicketInfo(activity.scenicUrl);
			if(activity.ticketInfo != null){
				try {
					URL picUrl = new URL(activity.ticketInfo.getPicUrl());
					InputStream in = picUrl.openStream();
					// BitmapFactory.decodeStream returns null for data it cannot decode, and that
					// case is sent as message 2.
					activity.picBitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (activity.picBitmap != null) {
						activity.handler.sendEmptyMessage(1);
					} else {
						activity.handler.sendEmptyMessage(2);
					}
				} catch (Exception e) {
					activity.handler.sendEmptyMessage(2);
				}
			}else{
				activity.handler.sendEmptyMessage(0);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(0);
		}
	}
}
