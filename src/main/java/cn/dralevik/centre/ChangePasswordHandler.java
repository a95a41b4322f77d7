/*
 * On the handler's thread, finishes a password change. Message 1 shows the server's message and,
 * on the success text, closes the screen and stores the new password. Message 2 reports a network
 * error. Both cases first dismiss the progress dialog if one exists.
 */
package cn.dralevik.centre;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.talrolor.state.AppState;

class ChangePasswordHandler extends Handler {
    final ChangePasswordActivity activity;

    ChangePasswordHandler(ChangePasswordActivity activity) {
            this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
            case 1:
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                }
                Toast.makeText(this.activity, this.activity.resultMessage, Toast.LENGTH_LONG).show();
                // Success is detected only by an exact match with this text, so any other reply
                // keeps the screen open and leaves the stored password unchanged.
                if (this.activity.resultMessage.equals("修改密码成功")) {
                    this.activity.finish();
                    AppState.userStore.save("password", this.activity.newPassword);
                }
                break;
            case 2:
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                }
                Toast.makeText(this.activity, "网络连接错误", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
