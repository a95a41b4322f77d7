/*
 * Dismisses the AlertDialog given at construction on any click. showCancelDialog wires it to its
 * "no" button.
 */
package cn.calrevia.view;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    DismissDialogClickListener(AlertDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
