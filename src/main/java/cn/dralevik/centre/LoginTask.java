/*
 * Performs a login off the UI thread. It builds the login URL from the activity's user name,
 * password and the device id, loads user info from that URL, and branches on the return number. On
 * "0" it saves the profile fields and login flags in the shared user store and sends message 8. On
 * "1" it calls clearAutoLogin and sends 6; any other value does the same and sends 7. Any
 * throwable, including the one raised when the user info is null, sends 0.
 */
package cn.dralevik.centre;

import java.net.URLEncoder;

import cn.talrolor.state.AppState;
import cn.dralevik.loader.ScenicRepository;

class LoginTask implements Runnable {
    final LoginActivity activity;

    LoginTask(LoginActivity activity) {
            this.activity = activity;
    }

    @Override
    public void run() {
            // The cached id falls back to "0" when no user id has been stored yet.
            this.activity.cachedUserId = AppState.userStore.getValue("userid") == null ? "0" : AppState.userStore.getValue("userid");
            try {
            // User name and password are URL-encoded so characters such as '&' or spaces cannot
            // break the query string.
            this.activity.loginUrl = ("http://api.travel.example/voice/userLogin.aspx?userName=" + URLEncoder.encode(this.activity.username) + "&password=" + URLEncoder.encode(this.activity.password) + "&mac=" + AppState.deviceId);
            this.activity.userInfo = ScenicRepository.loadUserInfo(this.activity.networkAvailable, this.activity.loginUrl);
            if ("0".equals(this.activity.userInfo.getReturnNo())) {
                // Everything is written to the store before the handler hears of success, so
                // LoginHandler can read "dengluflag" and "userid" when it handles message 8.
                AppState.userStore.save("username", this.activity.userInfo.getUserName().trim());
                AppState.userStore.save("password", this.activity.password);
                AppState.userStore.save("dengluflag", "success");
                AppState.userStore.save("userface", this.activity.userInfo.getUserFace());
                AppState.userStore.save("usernick", this.activity.userInfo.getUserNick());
                AppState.userStore.save("usersex", this.activity.userInfo.getUserSex());
                AppState.userStore.save("userphone", this.activity.userInfo.getUserPhone());
                AppState.userStore.save("useremail", this.activity.userInfo.getUserEmail());
                AppState.userStore.save("userid", this.activity.userInfo.getUserId());
                AppState.userStore.save("usertoken", this.activity.userInfo.getUserToken());
                AppState.userStore.save("TrueName", this.activity.userInfo.getTrueName());
                AppState.userStore.save("IDNumber", this.activity.userInfo.getIdNumber());
                AppState.userStore.save("AgeGroup", this.activity.userInfo.getAgeGroup());
                AppState.userStore.save("isCheckPhone", this.activity.userInfo.getIsCheckPhone());
                AppState.userStore.save("isCheckEmail", this.activity.userInfo.getIsCheckEmail());
                AppState.userStore.save("keepLoginState", "true");
                this.activity.handler.sendEmptyMessage(8);
            } else if ("1".equals(this.activity.userInfo.getReturnNo())) {
                this.activity.clearAutoLogin();
                this.activity.handler.sendEmptyMessage(6);
            } else {
                this.activity.clearAutoLogin();
                this.activity.handler.sendEmptyMessage(7);
            }
        } catch (Throwable e1) {
            e1.printStackTrace();
            this.activity.handler.sendEmptyMessage(0);
        }
    }
}
