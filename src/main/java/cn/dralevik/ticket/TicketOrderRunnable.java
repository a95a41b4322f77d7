/*
 * Submits an order after checking only the passenger name: a name outside 2 to 10 characters of
 * the regex's CJK range posts 5, otherwise the order is sent and the reply parsed into orderInfo
 * before 3 is posted.
 */
package cn.dralevik.ticket;

import cn.dralevik.loader.HttpUploader;
import cn.dralevik.domain.TicketYuOrderInfo;

import com.google.gson.Gson;

class TicketOrderRunnable implements Runnable {

	final TicketingFillInActivtity ticketActivity;

	TicketOrderRunnable(TicketingFillInActivtity activity) {
		ticketActivity = activity;
	}

	@Override
	public void run() {

		ticketActivity.passengerName = ticketActivity.passengerNameEdit.getText().toString();
		if (!ticketActivity.passengerName.matches("^[一-龥]{2,10}$")) {
			ticketActivity.handler.sendEmptyMessage(5);
		} else {
			
			// inputText is sent as it stands on the activity, with no check per ticket type, so it
			// carries whatever value was last assigned to it.
			String productId = ticketActivity.productId;
			String quantityText = ticketActivity.quantityText.getText().toString();
			String travelTime = ticketActivity.travelTimeButton.getText().toString();
			String idCard = ticketActivity.idCardEdit.getText().toString();
			String phoneNo = ticketActivity.passengerPhoneEdit.getText().toString();

			Gson gson = new Gson();
			String jsonStr = HttpUploader
					.submitOrder(ticketActivity, productId, quantityText,
							travelTime, ticketActivity.ticketType, ticketActivity.inputText,
							ticketActivity.passengerName, phoneNo, idCard, "4");
			ticketActivity.orderInfo = gson.fromJson(jsonStr, TicketYuOrderInfo.class);
			ticketActivity.handler.sendEmptyMessage(3);
		}
	}

}
