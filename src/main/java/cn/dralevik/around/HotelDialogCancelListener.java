/*
 * Cancel handler that dismisses the hotel activity's room dialog whenever the dialog it is
 * attached to is cancelled.
 */
package cn.dralevik.around;

import android.content.DialogInterface;

class HotelDialogCancelListener implements
		android.content.DialogInterface.OnCancelListener {

	final HotelContentActivity activity;

	HotelDialogCancelListener(HotelContentActivity hotelcontentactivity) {
		activity = hotelcontentactivity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.roomDialog.dismiss();
	}
}
