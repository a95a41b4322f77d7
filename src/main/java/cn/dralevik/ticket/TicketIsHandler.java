/*
 * Turns TicketLoadTask's result codes into UI updates, each one first dismissing the loading
 * dialog: 0 shows the network error toast, 1 shows the picture and the price notes, and 2 shows
 * the notes alone. Codes 1 and 2 are sent only after ticketInfo was parsed non-null, so reading
 * its price notes here never meets a null.
 */
package cn.dralevik.ticket;

import android.os.Handler;
import android.os.Message;

import cn.calrevia.view.ToastUtils;
import cn.dralevik.R;

/**
 * 门票信息Handler
 *
 */
class TicketIsHandler extends Handler {

	final TicketIsActivity activity;
	
	TicketIsHandler(TicketIsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:// 加载网络数据失败
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			ToastUtils.showToast(activity, R.string.neterror);
			break;
		case 1:// 加载图片成功
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			activity.picView.setImageBitmap(activity.picBitmap);
			activity.priceNotesText.setText(activity.ticketInfo.getPriceNotes());
			break;
		case 2:// 加载图片失败
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			activity.priceNotesText.setText(activity.ticketInfo.getPriceNotes());
			break;
		default:
			break;
		}
	}
	
}
