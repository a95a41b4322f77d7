/*
 * Turns the result codes sent by the background login task into UI changes: 0 for a network
 * failure, 6 for a wrong name or password, 7 for another refusal with the server's message, and 8
 * for success. Each path dismisses the progress dialog when one exists. Failures keep the screen
 * open, while success closes it.
 */
package cn.dralevik.centre;

import android.os.Handler;
import android.os.Message;

import cn.talrolor.state.AppState;
import cn.dralevik.R;
import cn.calrevia.view.ToastUtils;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
            this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
            case 0:
                ToastUtils.show(this.activity, R.string.neterror);
                // A network failure also calls clearAutoLogin, as the login task does itself for
                // refusals.
                this.activity.clearAutoLogin();
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                }
                break;
            case 6:
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                }
                // The password field is emptied so the user has to retype it.
                this.activity.passwordEdit.setText("");
                ToastUtils.show(this.activity,R.string.usernameorpassworderror);
                break;
            case 7:
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                }
                this.activity.passwordEdit.setText("");
                ToastUtils.show(this.activity, this.activity.userInfo.getMsg());
                break;
            case 8:
                ToastUtils.show(this.activity,R.string.loginsuccess);
                AppState.loggedIn = true;
                // The user id is taken from the store only when the login task has saved the
                // success flag there, which it does before sending 8.
                if ("success".equals(AppState.userStore.getValue("dengluflag"))) {
                    AppState.userId = AppState.userStore.getValue("userid");
                }
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                }
                this.activity.finish();
                break;
        }
    }
}
