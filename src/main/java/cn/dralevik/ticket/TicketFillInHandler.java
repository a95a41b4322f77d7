/*
 * Turns numeric status codes posted to this Handler into UI work on the activity: dismissing its
 * progress dialog, showing toasts, or opening the next screen. Code 3 reads the orderInfo that the
 * order runnables store on the activity before posting, so that field must be set first. Codes 5
 * to 7 report form validation failures, 10 and 11 concern the captcha image, and 2 reports a
 * network problem.
 */
package cn.dralevik.ticket;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.talrolor.state.AppState;

class TicketFillInHandler extends Handler {
	final TicketingFillInActivtity ticketActivity;

	TicketFillInHandler(TicketingFillInActivtity activity) {
		ticketActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 3:
			if (ticketActivity.progressDialog != null) {
				ticketActivity.progressDialog.dismiss();
			}
			// An orderOK other than "true" or "false", including null, only dismisses the dialog.
			if ("false".equals(ticketActivity.orderInfo.getOrderOK())) {
				Toast.makeText(ticketActivity, ticketActivity.orderInfo.getMsg(),
						Toast.LENGTH_LONG).show();
			} else if ("true".equals(ticketActivity.orderInfo.getOrderOK())) {
				AppState.showGuide = false;
				// PayType "1" opens the order confirmation screen with the order details, a fixed
				// on-site payment label, and the voucher, pickup-time and travel-date texts read
				// from the form.
				if ("1".equals(ticketActivity.orderInfo.getPayType())) {
					Intent intent = new Intent(ticketActivity,
							OrderSubmitActivity.class);
					intent.putExtra("OID", ticketActivity.orderInfo.getOID());
					intent.putExtra("ProductName", ticketActivity.orderInfo.getProductName());
					intent.putExtra("Total", ticketActivity.orderInfo.getTotal());
					intent.putExtra("PayType", "景区面付");
					intent.putExtra("Postion", ticketActivity.takeAddress);
					intent.putExtra("pingzheng", ticketActivity.voucherText.getText().toString());
					intent.putExtra("duipiao", ticketActivity.voucherTimeText.getText().toString());
					intent.putExtra("chuyou", ticketActivity.travelTimeButton.getText().toString());
					ticketActivity.startActivity(intent);
				} else if ("2".equals(ticketActivity.orderInfo.getPayType())
						|| "3".equals(ticketActivity.orderInfo.getPayType())) {
					Toast.makeText(ticketActivity, "在线支付产品，下订单成功，进入支付页面",
							Toast.LENGTH_LONG).show();
					// Types "2" and "3" go to the web payment activity with order id, name and
					// total; the intent is also kept in the activity's intent field.
					ticketActivity.intent = new Intent(ticketActivity, WebViewPalyActivity.class);
					ticketActivity.intent.putExtra("OrderId",
							ticketActivity.orderInfo.getOID());
					ticketActivity.intent.putExtra("ProductName",
							ticketActivity.orderInfo.getProductName());
					ticketActivity.intent.putExtra("PayMoney",
							ticketActivity.orderInfo.getTotal());
					ticketActivity.startActivity(ticketActivity.intent);
				}
			}

			break;

		case 10:
			if (ticketActivity.progressDialog != null) {
				ticketActivity.progressDialog.dismiss();
			}
			Toast.makeText(ticketActivity, "获取验证码异常", Toast.LENGTH_LONG).show();
			break;

		case 11:
			// Shows the bitmap that was stored in captchaBitmap before 11 was posted.
			ticketActivity.captchaView.setImageBitmap(ticketActivity.captchaBitmap);
			if (ticketActivity.progressDialog != null) {
				ticketActivity.progressDialog.dismiss();
			}
			break;

		// 下单验证信息出错
		case 5:
			if (ticketActivity.progressDialog != null) {
				ticketActivity.progressDialog.dismiss();
			}
			Toast.makeText(ticketActivity, "请输入正确的名字", Toast.LENGTH_LONG).show();
			break;

		case 6:
			if (ticketActivity.progressDialog != null) {
				ticketActivity.progressDialog.dismiss();
			}
			Toast.makeText(ticketActivity, "请输入身份证信息", Toast.LENGTH_LONG).show();
			break;

		case 7:
			if (ticketActivity.progressDialog != null) {
				ticketActivity.progressDialog.dismiss();
			}
			Toast.makeText(ticketActivity, "请检查信息的完整性", Toast.LENGTH_SHORT).show();
			break;

		// Unlike the other error codes, 2 leaves the progress dialog showing.
		case 2:
			Toast.makeText(ticketActivity, "提示\n亲，您的网络有问题，请重试！",
					Toast.LENGTH_LONG).show();
			break;

		default:
			break;
		}

	}

}
