package cn.dralevik.centre;

import android.view.View;

class RegisterDialogDismissListener implements View.OnClickListener {
    final RegisterActivity rgctivity;

    RegisterDialogDismissListener(RegisterActivity rgctivity) {
        this.rgctivity = rgctivity;
    }

    @Override
    public void onClick(View view) {
        this.rgctivity.prompt.dismiss();
    }
}
