/*
 * Closes the registration activity's agreement dialog on click, leaving the registration screen
 * open.
 */
package cn.dralevik.centre;

import android.view.View;

class RegisterDialogDismissListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterDialogDismissListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.agreementDialog.dismiss();
    }
}
