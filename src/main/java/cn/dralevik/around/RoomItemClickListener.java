/*
 * Opens the order-filling screen for a tapped room rate. It packs the hotel's details, plus the
 * chosen RoomThree's price, ids, name, guarantee, amount and arrival-time values, into a Bundle
 * stored under the extra key "data".
 */
package cn.dralevik.around;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;


class RoomItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final HotelContentHandler handler;

	RoomItemClickListener(HotelContentHandler hotelcontenthandler) {
		handler = hotelcontenthandler;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		handler.activity.intent = new Intent(handler.activity, AroundTicketFillActivity.class);
		Bundle bundle = new Bundle();
		handler.activity.intent.putExtra("data", bundle);
		bundle.putString("hotelId", handler.activity.hotelId);
		bundle.putString("yilongkefu", handler.activity.serviceHotline);
		bundle.putString("nightCount", handler.activity.nightCount);
		bundle.putString("name", handler.activity.hotelName);
		// Position i indexes roomThreeList directly, so the list must match the one the handler
		// gave the adapter.
		bundle.putString("price",
				handler.activity.roomThreeList.get(i).getRoomPrice());
		bundle.putString("RoomTypeID",
				handler.activity.roomThreeList.get(i).getRoomId());
		bundle.putString("RatePlanId",
				handler.activity.roomThreeList.get(i).getRatePlanId());
		// The dates match those used to fetch the rates: today and tomorrow until the user changes
		// them, then inDate and outDate.
		if (handler.activity.dateUnchanged) {
			bundle.putString("StartDate", handler.activity.todayDate());
			bundle.putString("EndDate", handler.activity.tomorrowDate());
		} else {
			bundle.putString("StartDate", handler.activity.inDate);
			bundle.putString("EndDate", handler.activity.outDate);
		}
		bundle.putString("roomName",
				handler.activity.roomThreeList.get(i).getRoomName());
		bundle.putString("IsGuaranted",
				handler.activity.roomThreeList.get(i).getIsGuaranted());
		bundle.putString("Amount",
				handler.activity.roomThreeList.get(i).getAmount());
		bundle.putString("ReachTime",
				handler.activity.roomThreeList.get(i).getReachTime());
		// The intent is kept in the activity's intent field, not in a local variable.
		handler.activity.startActivity(handler.activity.intent);
	}
}
