/*
 * On a tap, validates the booking form of AroundTicketFillActivity. Checks run in a fixed order:
 * name present, name of 2 to 10 characters from 一 through 龥, count present, count within range,
 * then each visible phone. The first failure shows an OK dialog, stored in phoneDialog, and stops.
 * If every check passes and arrival is still possible, it writes guestName, guestPhone and
 * orderUrl to the activity, shows a loading dialog and starts FillSubmitTask on a new thread.
 */
package cn.dralevik.around;

import android.view.View;
import android.widget.EditText;

import cn.calrevia.view.DialogHelper;
import cn.calrevia.view.ProgressDialogHelper;
import cn.dralevik.loader.InputValidator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SubmitOrderListener implements android.view.View.OnClickListener {

	final AroundTicketFillActivity activity;

	SubmitOrderListener(AroundTicketFillActivity aroundticketfillactivity) {
		activity = aroundticketfillactivity;
	}

	/**
	 * 检查填写的预订信息，提交订单
	 */
	public void onClick(View view) {
		activity.guestName = activity.nameInput.getText().toString().trim();
		String count = activity.countInput.getText().toString().trim();
		if (activity.guestName.equals("")) {
			activity.phoneDialog = DialogHelper.showOkDialog(activity,
					"请填写入住人姓名", new EmptyGuestNameDismissListener(this));
			return;
		}
		if (!activity.guestName.matches("^[一-龥]{2,10}$")) {
			activity.phoneDialog = DialogHelper.showOkDialog(activity,
					"请输入正确的入住人姓名", new WrongGuestNameDismissListener(this));
			return;
		}
		// An empty count is caught first. The count must then match [1-9][0-9]?, meaning 1 to 99
		// with no leading zero, so parseInt cannot overflow. It also must not be below roomCount:
		// 2 guests for 3 rooms is refused. roomCount must itself be numeric, or parseInt throws.
		if (count.equals("")) {
			activity.phoneDialog = DialogHelper.showOkDialog(activity,
					"请填写入住人数", new EmptyGuestCountDismissListener(this));
			return;
		}
		// 每间房至少一位入住人
		if (!count.matches("[1-9][0-9]?")
				|| Integer.parseInt(count) < Integer.parseInt(activity.roomCount)) {
			activity.phoneDialog = DialogHelper.showOkDialog(activity,
					"入住人数不能少于房间数", new TooFewGuestsDismissListener(this));
			return;
		}
		// 每间房一个联系手机
		EditText[] phones = { activity.phone1, activity.phone2, activity.phone3,
				activity.phone4, activity.phone5, activity.phone6 };
		// guestPhone is reset on each tap so numbers from an earlier failed attempt are not kept.
		// Hidden fields are skipped, and visible ones are joined with commas, so two visible
		// fields give "p1,p2".
		activity.guestPhone = "";
		for (int i = 0; i < phones.length; i++) {
			if (phones[i].getVisibility() != View.VISIBLE)
				continue;
			String phone = phones[i].getText().toString().trim();
			if (phone.equals("")) {
				activity.phoneDialog = DialogHelper.showOkDialog(activity,
						"请填写手机号码", new EmptyPhoneNumberDismissListener(this));
				return;
			}
			if (!InputValidator.isPhoneNumber(phone)) {
				activity.phoneDialog = DialogHelper.showOkDialog(activity,
						"请输入正确的手机号码", new WrongPhoneNumberDismissListener(this));
				return;
			}
			activity.guestPhone = activity.guestPhone.equals("") ? phone
					: activity.guestPhone + "," + phone;
		}
		// 已过可到店时间，只能电话预订
		activity.updateArrivalTime(activity.startDate);
		// Reads timeAvailable as left by the updateArrivalTime call just above. When it is false,
		// the phone dialog is shown and no request is made.
		if (!activity.timeAvailable) {
			activity.showPhoneDialog();
			return;
		}
		try {
			// The guest name, which the check above limits to Chinese characters, is URL-encoded
			// as UTF-8. The arrival and latest times come from AroundTicketFillActivity's static
			// fields, not from this instance.
			activity.orderUrl = (new StringBuilder(
					"http://api.hotelguide.example/201308/json/hotelOrder.aspx?hotelId="))
					.append(activity.hotelId).append("&RoomTypeID=")
					.append(activity.roomTypeId).append("&RatePlanId=")
					.append(activity.ratePlanId).append("&StartDate=")
					.append(activity.startDate).append("&EndDate=")
					.append(activity.endDate).append("&RoomCount=")
					.append(activity.roomCount).append("&GuestName=")
					.append(URLEncoder.encode(activity.guestName, "UTF-8"))
					.append("&GuestCount=").append(count).append("&Phone=")
					.append(activity.guestPhone).append("&ArriveTime=")
					.append(AroundTicketFillActivity.selectedTime)
					.append("&LatestTime=")
					.append(AroundTicketFillActivity.reachTime)
					.append("&Total=").append(activity.totalPrice)
					.append("&IsGuaranted=").append(activity.guaranteed)
					.toString();
		} catch (UnsupportedEncodingException e) {
			// If this branch is taken, no request is made and no dialog is shown.
			e.printStackTrace();
			return;
		}
		// The dialog is stored on the activity because TicketFillHandler dismisses
		// activity.progressDialog on every message.
		activity.progressDialog = ProgressDialogHelper.showLoadingDialog(activity);
		new Thread(new FillSubmitTask(this)).start();
	}
}
