/*
 * Handles taps on the ticket fill-in screen: back closes the activity, and submit asks for a
 * travel date, sends the user to login, or starts the order.
 */
package cn.dralevik.ticket;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.talrolor.state.AppState;
import cn.dralevik.R;
import cn.dralevik.centre.LoginActivity;

public class TicketFillInClickListener implements View.OnClickListener {
	final TicketingFillInActivtity ticketActivity;

	public TicketFillInClickListener(TicketingFillInActivtity activity) {
		ticketActivity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ticketfillinback:
			ticketActivity.finish();
			break;
		case R.id.ticketfillinsubmit:

			// The activity must set ready before an order can go out.
			if (ticketActivity.ready) {

				try {
					// Only the exact value "success" counts as logged in.
					if (AppState.userStore.getValue("dengluflag").equals("success")) {
						ticketActivity.submitOrder();
					} else {
						Intent intent = new Intent(ticketActivity,
								LoginActivity.class);
						ticketActivity.startActivity(intent);
					}

				} catch (Exception e1) {
					// If reading the flag throws, including a NullPointerException when it is
					// null, the user is sent to login as if not logged in.
					Intent intent = new Intent(ticketActivity,
							LoginActivity.class);
					ticketActivity.startActivity(intent);
				}
			} else {
				Toast.makeText(ticketActivity, "请选择出游日期", Toast.LENGTH_SHORT)
						.show();
			}

			break;

		default:
			break;
		}

	}

}
