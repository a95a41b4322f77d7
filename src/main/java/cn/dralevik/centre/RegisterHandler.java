/*
 * Shows a toast for voice-code request results: 0 means the code was sent, and 2 means the number
 * is already registered. Any other code shows nothing.
 */
package cn.dralevik.centre;

import android.os.Handler;
import android.os.Message;

import cn.calrevia.view.ToastUtils;

class RegisterHandler extends Handler {
    final RegisterActivity activity;

    RegisterHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                ToastUtils.show(activity, "验证号码已发送,请注意接收!");
                break;
            case 2:
                ToastUtils.show(activity, "该手机号码已注册,请用该手机号登陆!");
                break;
        }
        // The base handler is called after the switch, so the toasts appear before it runs.
        super.handleMessage(message);
    }
}
