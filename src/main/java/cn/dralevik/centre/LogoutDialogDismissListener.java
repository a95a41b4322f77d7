/*
 * Cancel button of the logout prompt: closes the dialog and does not call clearLoginData.
 */
package cn.dralevik.centre;

import android.view.View;

class LogoutDialogDismissListener implements View.OnClickListener {
    final CentreActivity activity;

    LogoutDialogDismissListener(CentreActivity activity) {
            this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.logoutDialog.dismiss();
    }
}
