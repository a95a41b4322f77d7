/*
 * Shows indeterminate, untitled progress dialogs that the user can cancel with back. One uses a
 * fixed loading message and the other the caller's text; both return the dialog so the caller can
 * dismiss it.
 */
package cn.calrevia.view;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogHelper {

    public static ProgressDialog showLoadingDialog(Context context) {
        ProgressDialog dialog = ProgressDialog.show(context, "", "数据加载中. 请稍后......", true);
        dialog.setCancelable(true);
        return dialog;
    }

    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog dialog = ProgressDialog.show(context, "", message, true);
        dialog.setCancelable(true);
        return dialog;
    }
}
