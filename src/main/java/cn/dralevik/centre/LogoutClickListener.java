/*
 * Confirm button of the logout prompt: clears the login data, closes the dialog, shows a
 * confirmation toast and finishes the activity.
 */
package cn.dralevik.centre;

import android.view.View;
import android.widget.Toast;

class LogoutClickListener implements View.OnClickListener {
    final CentreActivity activity;

    LogoutClickListener(CentreActivity activity) {
            this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.clearLoginData();
        this.activity.logoutDialog.dismiss();
        Toast.makeText(this.activity, "用户已成功退出", Toast.LENGTH_LONG).show();
        this.activity.finish();
    }
}
