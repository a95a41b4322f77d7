/*
 * Shows the refund hotline screen and lets the user call it. If AppState.refundHotline is still
 * null and the network is up, it shows a loading dialog and fetches the number with
 * HotlineLoadTask on a new thread. If the number is already known, it posts message 2 to its
 * UnsubscribeHandler at once.
 */
package cn.dralevik.centre;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.talrolor.state.AppState;
import cn.dralevik.R;
import cn.dralevik.loader.NetworkUtils;
import cn.calrevia.view.ProgressDialogHelper;
import cn.calrevia.view.ToastUtils;

public class TicketUnsubscribeActivity extends Activity {



	ProgressDialog progressDialog;

	TextView unsubscribelayout;

	/**
	 * Created as a field so it exists before either branch of onCreate uses it.
	 */
	Handler handler = new UnsubscribeHandler(this);

	private void loadHotline() {
		boolean networkAvailable = NetworkUtils.isNetworkAvailable(this);// 调用工具类检查当前网络状态
		if (networkAvailable) {
			// 开始载入提示；
			progressDialog = ProgressDialogHelper
					.showLoadingDialog(TicketUnsubscribeActivity.this);
			new Thread(new HotlineLoadTask(this)).start();

		} else {
			ToastUtils.showToast(this, R.string.neterror);
		}
	}
	
	public void fanhui(View view) {
		finish();

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticketunsubscribelsyout);
		unsubscribelayout = (TextView) this
				.findViewById(R.id.unsubscribelayout);
		// With no network and no stored hotline, only a toast is shown and nothing is loaded.
		if (AppState.refundHotline == null) {
			loadHotline();
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	/**
	 * 拨打退票热线
	 * 
	 * @param v
	 */
	public void unsubscribe(View v) {
		// ACTION_CALL places the call directly instead of opening the dialer and needs the
		// CALL_PHONE permission; the screen then finishes.
		Intent intent = new Intent(android.content.Intent.ACTION_CALL,
				Uri.parse("tel:" + AppState.refundHotline));
		startActivity(intent);
		finish();
	}

}
