/*
 * Logs the just-registered user in with the name and password held in AppState, then saves the
 * returned profile to AppState.userStore. The login URL is built from the URL-encoded credentials
 * and the device id and loaded through ScenicRepository. The result is kept on the activity's
 * userInfo field. The handler then gets 1 for success or 0 for any failure.
 */
package cn.dralevik.centre;

import java.net.URLEncoder;

import cn.talrolor.state.AppState;
import cn.dralevik.loader.ScenicRepository;

class RegistrationLoginTask implements Runnable{
	final SuccesfulRegistrationActivity activity;

	RegistrationLoginTask(SuccesfulRegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Name and password are URL-encoded so spaces or & cannot split the query, while the
		// device id is appended as it is.
		String loginUrl = "http://android.scenic-guide.example/201304/json/userLogin.aspx?userName=" + URLEncoder.encode(AppState.userName) + "&password="+ URLEncoder.encode(AppState.userPassword) +"&mac=" + AppState.deviceId;
		try {
			activity.userInfo = ScenicRepository.loadUserInfo(activity.networkAvailable, loginUrl);
			// Only a return number of exactly "0" counts as success. Any other code, or an
			// exception from loading or from a null result, sends 0.
			if ("0".equals(activity.userInfo.getReturnNo())) {
				// The user name is trimmed before saving, and the password saved is the one held
				// in AppState, not a value from the response.
				AppState.userStore.save("username", activity.userInfo.getUserName().trim());
				AppState.userStore.save("password", AppState.userPassword);
				AppState.userStore.save("dengluflag", "success");
				AppState.userStore.save("userface", activity.userInfo.getUserFace());
				AppState.userStore.save("usernick", activity.userInfo.getUserNick());
				AppState.userStore.save("usersex", activity.userInfo.getUserSex());
				AppState.userStore.save("userphone", activity.userInfo.getUserPhone());
				AppState.userStore.save("useremail", activity.userInfo.getUserEmail());
				AppState.userStore.save("userid", activity.userInfo.getUserId());
				AppState.userStore.save("usertoken", activity.userInfo.getUserToken());
				AppState.userStore.save("TrueName", activity.userInfo.getTrueName());
				AppState.userStore.save("IDNumber", activity.userInfo.getIdNumber());
				AppState.userStore.save("AgeGroup", activity.userInfo.getAgeGroup());
				AppState.userStore.save("isCheckPhone", activity.userInfo.getIsCheckPhone());
				AppState.userStore.save("isCheckEmail", activity.userInfo.getIsCheckEmail());
				AppState.userStore.save("keepLoginState", "true");
				activity.handler.sendEmptyMessage(1);
			}else {
				activity.handler.sendEmptyMessage(0);
			}
		}catch (Throwable e) {
			activity.handler.sendEmptyMessage(0);
		}
	}
}
