/*
 * Main-thread handler that applies the results of the hotel detail screen's background jobs to its
 * views. Worker tasks store their data in the activity's fields and then send a bare code, which
 * this handler reads. The codes are: 0 for a network error, 1 when the room list is ready, 2 for
 * hotel info, 3 for the image, 4 for changed dates and 5 for no prices.
 */
package cn.dralevik.around;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.calrevia.view.ToastUtils;
import cn.dralevik.R;
import cn.dralevik.adapter.RoomListAdapter;

class HotelContentHandler extends Handler {

	final HotelContentActivity activity;

	HotelContentHandler(HotelContentActivity hotelcontentactivity) {
		super();
		activity = hotelcontentactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			break;

		case 3:
			activity.hotelImageSmall.setImageBitmap(activity.hotelImage);
			break;

		case 0:
			activity.noMsgText.setVisibility(View.VISIBLE);
			activity.hotelListView.setVisibility(View.GONE);
			ToastUtils.showToast(activity, R.string.neterror);
			// The progress dialog may never have been created, so it is null-checked before being
			// dismissed.
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			break;

		case 1:
			if (activity.noPrices) {
				activity.noMsgText.setVisibility(View.VISIBLE);
				activity.hotelListView.setVisibility(View.GONE);
			} else {
				activity.noMsgText.setVisibility(View.GONE);
				activity.hotelListView.setVisibility(View.VISIBLE);
			}
			// An adapter is attached only when rooms exist. With a null or empty list, the list
			// view keeps whatever adapter it had.
			if (activity.roomThreeList != null && activity.roomThreeList.size() > 0) {
				activity.roomAdapter = new RoomListAdapter(activity.roomThreeList, activity);
				activity.hotelListView.setAdapter(activity.roomAdapter);
				// The listener takes this handler, not the activity, and reaches the activity
				// through it.
				activity.hotelListView
						.setOnItemClickListener(new RoomItemClickListener(this));
			}
			break;

		case 4:
			activity.dateDetailText.setText((new StringBuilder(String
					.valueOf(activity.inDate))).append(" 至 ").append(activity.outDate)
					.toString());
			activity.dateLimitText.setText((new StringBuilder(String
					.valueOf(activity.nightCount))).append("晚").toString());
			break;

		case 5:
			if (activity.noPrices) {
				activity.noMsgText.setVisibility(View.VISIBLE);
				activity.hotelListView.setVisibility(View.GONE);
			} else {
				activity.noMsgText.setVisibility(View.GONE);
				activity.hotelListView.setVisibility(View.VISIBLE);
			}
			break;

		case 2:
			// Names longer than seven characters are cut to their first seven plus "...". For
			// example, a ten-character name shows seven characters followed by the ellipsis.
			if (activity.hotelName.length() > 7)
				activity.hotelContentText.setText((new StringBuilder(String.valueOf(activity.hotelName
						.substring(0, 7)))).append("...").toString());
			else
				activity.hotelContentText.setText(activity.hotelName);
			activity.hotelNameText.setText(activity.hotelName);
			activity.hotelDesText.setText((new StringBuilder("    "))
					.append(activity.introEditor).toString());
			activity.hotelAddressText.setText(activity.address);
			activity.telText.setText(activity.serviceHotline);
			// The initial date line shows today's date marked as today, with a default stay of one
			// night.
			activity.dateDetailText
					.setText((new StringBuilder(String.valueOf(activity.todayDate())))
							.append("（今天）").toString());
			activity.dateLimitText.setText("1晚");
			break;
		}
	}
}
