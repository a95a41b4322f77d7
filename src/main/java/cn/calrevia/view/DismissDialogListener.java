/*
 * Dismisses the AlertDialog given at construction on any click. showCancelledDialog uses it for
 * its "no" button.
 */
package cn.calrevia.view;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	private final AlertDialog dialog;

	DismissDialogListener(AlertDialog d) {
		super();
		this.dialog = d;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
