/*
 * Handles the outcome posted by the registration login task. Message 0 shows a network-error toast
 * and message 1 does not. Both close the progress dialog if one exists, and other codes do
 * nothing.
 */
package cn.dralevik.centre;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SuccessRegistrationHandler extends Handler{
	final SuccesfulRegistrationActivity activity;

	SuccessRegistrationHandler(SuccesfulRegistrationActivity activity) {
		super();
		this.activity = activity;
	}

	// 0: login failed, 1: login succeeded
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			Toast.makeText(activity.app.getApplicationContext(),"提示\n亲，您的网络有问题，请重试！",Toast.LENGTH_LONG).show();
			if (activity.progressDialog!=null) {
				activity.progressDialog.dismiss();
			}
			break;
		case 1:
			if (activity.progressDialog!=null) {
				activity.progressDialog.dismiss();
			}
			break;
		}
	}
}
