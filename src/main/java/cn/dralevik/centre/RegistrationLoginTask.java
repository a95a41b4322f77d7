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
		String userId = AppState.AppPrefs.get("userid");
		if (userId != null) {
			userId = AppState.AppPrefs.get("userid");
		}
		String loginUrl = "http://android.scenic-guide.example/201304/json/userLogin.aspx?userName=" + URLEncoder.encode(AppState.userName) + "&password="+ AppState.userToken +"&mac=" + AppState.MAC_PATH;
		try {
			activity.userInfo = ScenicRepository.loadUserInfo(activity.networkOk, loginUrl);
			if ("0".equals(activity.userInfo.getReturnNo())) {
				AppState.AppPrefs.save("username", activity.userInfo.getUserName().trim());
				AppState.AppPrefs.save("password", AppState.userToken);
				AppState.AppPrefs.save("dengluflag", "success");
				AppState.AppPrefs.save("userface", activity.userInfo.getUserFace());
				AppState.AppPrefs.save("usernick", activity.userInfo.getUserNick());
				AppState.AppPrefs.save("usersex", activity.userInfo.getUserSex());
				AppState.AppPrefs.save("userphone", activity.userInfo.getUserPhone());
				AppState.AppPrefs.save("useremail", activity.userInfo.getUserEmail());
				AppState.AppPrefs.save("userid", activity.userInfo.getUserId());
				AppState.AppPrefs.save("usertoken", activity.userInfo.getUserToken());
				AppState.AppPrefs.save("TrueName", activity.userInfo.getTrueName());
				AppState.AppPrefs.save("IDNumber", activity.userInfo.getIdNumber());
				AppState.AppPrefs.save("AgeGroup", activity.userInfo.getAgeGroup());
				AppState.AppPrefs.save("isCheckPhone", activity.userInfo.getIsCheckPhone());
				AppState.AppPrefs.save("isCheckEmail", activity.userInfo.getIsCheckEmail());
				AppState.AppPrefs.save("keepLoginState", "true");
				activity.handler.sendEmptyMessage(1);
			}else {
				activity.handler.sendEmptyMessage(0);
			}
		}catch (Throwable e) {
			activity.handler.sendEmptyMessage(0);
		}
	}
}
