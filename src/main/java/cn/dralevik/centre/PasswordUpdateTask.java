/*
 * Sends a password change off the UI thread. It builds the update URL from the stored user id and
 * the old, new and confirmed passwords, fetches the server's message and sends 1, or sends 2 if
 * anything throws.
 */
package cn.dralevik.centre;

import java.net.URLEncoder;

import cn.talrolor.state.AppState;
import cn.dralevik.loader.HttpUtil;

class PasswordUpdateTask implements Runnable {
    final ChangePasswordActivity activity;

    PasswordUpdateTask(ChangePasswordActivity activity) {
            this.activity = activity;
    }

    @Override
    public void run() {
            // The three passwords are URL-encoded, while the user id is appended exactly as
            // stored.
            this.activity.updateUrl = (" http://api.travel.example/voice/updatePwd.aspx?uid=" + AppState.userStore.getValue("userid") + "&opwd=" + URLEncoder.encode(this.activity.oldPassword) + "&pwd0=" + URLEncoder.encode(this.activity.newPassword) + "&pwd1=" + URLEncoder.encode(this.activity.confirmPassword));
            try {
            this.activity.resultMessage = HttpUtil.fetchMessage(this.activity.updateUrl);
            this.activity.handler.sendEmptyMessage(1);
        } catch (Throwable e) {
            this.activity.handler.sendEmptyMessage(2);
        }
    }
}
