/*
 * Runs on the UI thread and turns numeric message codes into avatar and network updates on the
 * CentreActivity it holds. Codes 3 and 4 show the bitmap already placed in activity.avatarBitmap,
 * save the file path in AppState and then drop the activity's bitmap reference; code 4 also shows
 * activity.uploadResult. Code 2 clears the saved photo path and resyncs user info. Code 11 warns
 * only when the network flag is false, and -1 closes the progress dialog and reports a network
 * error.
 */
package cn.dralevik.centre;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.talrolor.state.AppState;
import cn.dralevik.R;

class AvatarHandler extends Handler {

	final CentreActivity activity;

	AvatarHandler(CentreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2: {
			// 重置图片地址
			AppState.clearUserPhotoPath();
			activity.syncUserInfo();
			break;
		}
		case 3: {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			activity.avatarView.setImageBitmap(activity.avatarBitmap);
			AppState.userPhotoPath=activity.avatarFile.getAbsolutePath();
			AppState.setUserPhotoPath(activity.avatarFile.getAbsolutePath());
			activity.avatarBitmap = null;
			break;
		}
		case 4: {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			activity.avatarView.setImageBitmap(activity.avatarBitmap);
			AppState.setUserPhotoPath(activity.avatarFile.getAbsolutePath());
			activity.avatarBitmap = null;
			Toast.makeText(activity, activity.uploadResult, Toast.LENGTH_LONG)
					.show();
			break;
		}		

		case 11:
			if (!activity.networkAvailable) {
				Toast.makeText(
						activity,
						"提示\n亲，您的网络有问题，请重试！",
						Toast.LENGTH_LONG)
						.show();
			}
			break;
		case -1:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity, R.string.neterror,
					Toast.LENGTH_LONG).show();
			break;

		}

	}

}
