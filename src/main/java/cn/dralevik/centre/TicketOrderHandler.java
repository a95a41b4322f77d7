/*
 * Applies results to the ticket order details screen on the UI thread, chosen by message code.
 * Code 1 copies the order fields and orderDetail into the text views, and 0 reports missing data.
 * Code 2 asks for a cancel reason, 4 starts the cancel flow, and 3 reports the outcome of a
 * cancellation. Code 3 dismisses activity.cancelDialog, so it expects the dialog shown by code 4
 * to exist.
 */
package cn.dralevik.centre;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.talrolor.state.AppState;
import cn.calrevia.view.DialogHelper;

class TicketOrderHandler extends Handler {

	final TicketingOrderDetailsActivity activity;

	TicketOrderHandler(TicketingOrderDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		case 1: {
			// 加载成功
			activity.ordernum_tv.setText(activity.orderId);
			activity.ordestate_tv.setText(activity.orderStatus);
			activity.productname_tv.setText(activity.productName);
			activity.price_tv.setText(activity.onePrice);
			activity.paystyle_tv.setText(activity.orderDetail.getPayType());
			activity.ordercount_tv.setText(activity.orderDetail.getNum());
			activity.totalprice_tv.setText(activity.orderDetail.getTotal());
			activity.chuyoudate_tv.setText(activity.orderDetail.getTourTime());
			activity.limittime_tv.setText(activity.orderDetail.getValDate());
			activity.getplace_tv.setText(activity.orderDetail.getTakeAs());
			activity.exchange_tv.setText(activity.orderDetail.getExchange());
			activity.ordersname_tv.setText(activity.orderDetail.getName());
			activity.ordersphone_tv.setText(activity.orderDetail.getPhone());
			activity.taketicketname_tv.setText(activity.orderDetail.getTName());
			activity.taketicketphone_tv.setText(activity.orderDetail.getTPhone());
			break;
		}
		case 0: {// 如果获取不到数据的话
			Toast.makeText(activity,
					"提示\n对不起，网络异常或数据暂时不可用！",
					Toast.LENGTH_LONG).show();
			break;
		}

		case 2:

			Toast.makeText(activity, "请选择取消订单的原因", Toast.LENGTH_LONG)
					.show();
			break;
		// 取消订单
		case 3:
			activity.cancelDialog.dismiss();

			// Only the exact string "true" counts as success; the success dialog's button leads to
			// the order list through OrderListDialogListener.
			if ("true".equals(activity.cancelResult.getReslut())) {
				activity.successDialog = DialogHelper.showCancelOrderDialog(activity,
						new OrderListDialogListener(this));
			} else {
				Toast.makeText(activity, "订单没有取消成功", Toast.LENGTH_LONG).show();
			}
			break;
		case 4:

			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			 // An order with status "已支付" (paid) is not cancelled here: the refund screen opens
			 // and a cancelled-notice dialog is shown. Any other status gets the cancel dialog
			 // with the refund hotline and a CancelOrderClickListener.
			 if (!activity.orderStatus.equals("已支付")) {

			activity.cancelDialog = DialogHelper.showCancelDialog(AppState.refundHotline, activity,
					new CancelOrderClickListener(this));
			} else {
				Intent intent = new Intent(activity,
						TicketUnsubscribeActivity.class);
				activity.startActivity(intent);

				activity.cancelDialog = DialogHelper.showCancelledDialog(activity,
						new CancelledDialogListener(this));
			}

			break;

		
		}
	}
}
