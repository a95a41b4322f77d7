/*
 * Builds the app's custom dialogs. Each helper creates an AlertDialog, shows it, replaces its
 * content with a layout and wires the caller's listeners to that layout's buttons. It returns the
 * dialog so the caller can dismiss it later. setContentView follows show because AlertDialog sets
 * up its own content when it is first shown. Five of the seven helpers also zero the window's x
 * and y offsets before showing.
 */
package cn.calrevia.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.dralevik.R;

public class DialogHelper {

    /**
     * Single-button confirmation: the button runs only the caller's listener, so the dialog stays
     * open unless that listener dismisses it.
     */
    public static AlertDialog showCancelOrderDialog(Context context, View.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // x and y are offsets from the window's gravity position. Setting both to 0 and passing
        // them through onWindowAttributesChanged keeps the dialog at its default placement.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        dialog.onWindowAttributesChanged(layoutParams);
        dialog.show();
        dialog.setContentView(R.layout.cancleok);
        Button cancelOk = (Button) dialog.findViewById(R.id.cancelorderok);
        cancelOk.setOnClickListener(listener);
        return dialog;
    }

    /**
     * Cancel prompt with message text, a confirm button wired to the caller and a "no" button that
     * dismisses the dialog. Its radio group saves each selection to the user store through
     * TicketGroupCheckListener, whichever button is pressed afterwards.
     */
    public static AlertDialog showCancelDialog(String msg, Context context, View.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        dialog.onWindowAttributesChanged(layoutParams);
        dialog.show();
        dialog.setContentView(R.layout.cancledialog);
        Button ok = (Button) dialog.findViewById(R.id.cancelbtnok);
        Button no = (Button) dialog.findViewById(R.id.cancelbtnno);
        TextView dialogMsgView = (TextView) dialog.findViewById(R.id.dialog_msg3);
        dialogMsgView.setText(msg);
        ok.setOnClickListener(listener);
        no.setOnClickListener(new DismissDialogClickListener(dialog));
        RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.ticketcancelgroup);
        rg.setOnCheckedChangeListener(new TicketGroupCheckListener());
        return dialog;
    }

    /**
     * Touching outside closes this dialog. The OK button only runs the caller's listener.
     */
    public static Dialog showOkDialog(Context context, CharSequence message, View.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(R.layout.ok_dialog);
        Button btn = (Button) dialog.findViewById(R.id.dialog_ok);
        btn.setOnClickListener(listener);
        TextView messageView = (TextView) dialog.findViewById(R.id.dialog_msg);
        messageView.setText(message);
        return dialog;
    }

    /**
     * Neither button closes the dialog by itself, so both listeners must dismiss it if needed. As
     * in showOkDialog, the window offsets are left as built.
     */
    public static Dialog showOkCancelDialog(Context context, CharSequence message, View.OnClickListener cancelListener, View.OnClickListener okListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(R.layout.ok_cancel_dialog);
        Button cancelBtn = (Button) dialog.findViewById(R.id.dialog_cancel);
        Button okBtn = (Button) dialog.findViewById(R.id.dialog_ok);
        cancelBtn.setOnClickListener(cancelListener);
        okBtn.setOnClickListener(okListener);
        TextView messageView = (TextView) dialog.findViewById(R.id.dialog_msg);
        messageView.setText(message);
        return dialog;
    }

    /**
     * The blank and about dialogs differ only in layout and back-button id. Each stays open unless
     * the listener dismisses it.
     */
    public static AlertDialog showBlankDialog(Context context, View.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        dialog.onWindowAttributesChanged(layoutParams);
        dialog.show();
        dialog.setContentView(R.layout.blank_layout);
        Button btn = (Button) dialog.findViewById(R.id.back_blank);
        btn.setOnClickListener(listener);
        return dialog;
    }

    public static AlertDialog showAboutDialog(Context context, View.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        dialog.onWindowAttributesChanged(layoutParams);
        dialog.show();
        dialog.setContentView(R.layout.about_layout);
        Button btn = (Button) dialog.findViewById(R.id.back_about);
        btn.setOnClickListener(listener);
        return dialog;
    }

    /**
     * Like showCancelDialog but with no message text or radio group. The "no" button closes the
     * dialog through DismissDialogListener.
     */
    public static AlertDialog showCancelledDialog(Context context, View.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        dialog.onWindowAttributesChanged(layoutParams);
        dialog.show();
        dialog.setContentView(R.layout.cancleddian);
        Button ok = (Button) dialog.findViewById(R.id.cancelbtnok);
        Button no = (Button) dialog.findViewById(R.id.cancelbtnno);
        ok.setOnClickListener(listener);
        no.setOnClickListener(new DismissDialogListener(dialog));
        return dialog;
    }
}
