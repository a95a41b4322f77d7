/*
 * Closes the activity's about dialog when a view carrying this listener is clicked, leaving the
 * activity itself open.
 */
package cn.dralevik.centre;

import android.view.View;

class AboutDialogDismissListener implements View.OnClickListener {
    final CentreActivity activity;

    AboutDialogDismissListener(CentreActivity activity) {
            this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.aboutDialog.dismiss();
    }
}
