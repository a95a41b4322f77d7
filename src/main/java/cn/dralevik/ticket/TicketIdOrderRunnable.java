/*
 * Checks the passenger form and, if it passes, submits the order through HttpUploader and parses
 * the JSON reply with Gson. It reads the form widgets directly and writes passengerName, inputText
 * and orderInfo back onto the activity. A bad name posts 5, a missing extra field posts 7, and a
 * stored reply posts 3.
 */
package cn.dralevik.ticket;

import cn.dralevik.loader.HttpUploader;
import cn.dralevik.domain.TicketYuOrderInfo;

import com.google.gson.Gson;

class TicketIdOrderRunnable implements Runnable {

	final TicketingFillInActivtity ticketActivity;

	TicketIdOrderRunnable(TicketingFillInActivtity activity) {
		ticketActivity = activity;
	}

	@Override
	public void run() {

		ticketActivity.passengerName = ticketActivity.passengerNameEdit.getText().toString();
		// The name must be 2 to 10 characters from the regex's CJK range; a three-character
		// Chinese name passes, while Latin letters or a single character post 5.
		if (!ticketActivity.passengerName.matches("^[一-龥]{2,10}$")) {
			ticketActivity.handler.sendEmptyMessage(5);
		} else {

			// Type "3" requires a remark and type "2" an email; other types keep whatever
			// inputText already holds.
			if (ticketActivity.ticketType.equals("3")) {
				ticketActivity.inputText = ticketActivity.remarkEdit.getText().toString()
						.trim();
				if (ticketActivity.inputText.equals("")) {
					ticketActivity.handler.sendEmptyMessage(7);
					return;
				}
			} else if (ticketActivity.ticketType.equals("2")) {
				ticketActivity.inputText = ticketActivity.emailEdit.getText().toString().trim();
				if (ticketActivity.inputText.equals("")) {
					ticketActivity.handler.sendEmptyMessage(7);
					return;
				}
			}
			Gson gson = new Gson();
			String productId = ticketActivity.productId;
			String quantityText = ticketActivity.quantityText.getText().toString();
			String travelTime = ticketActivity.travelTimeButton.getText().toString();
			String idCard = ticketActivity.idCardEdit.getText().toString();
			String phoneNo = ticketActivity.passengerPhoneEdit.getText().toString();
			String jsonStr = HttpUploader
					.submitOrder(ticketActivity, productId, quantityText,
							travelTime, ticketActivity.ticketType, ticketActivity.inputText,
							ticketActivity.passengerName, phoneNo, idCard, "4");
			// orderInfo is assigned before posting 3 because the handler reads it when that
			// message arrives.
			ticketActivity.orderInfo = gson.fromJson(jsonStr, TicketYuOrderInfo.class);
			ticketActivity.handler.sendEmptyMessage(3);
		}
	}

}
