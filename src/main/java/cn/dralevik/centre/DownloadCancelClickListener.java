/*
 * Cancel button of the download prompt: dismisses the dialog that the item-click listener stored
 * on the activity, and starts nothing.
 */
package cn.dralevik.centre;

import android.view.View;

class DownloadCancelClickListener implements View.OnClickListener {
    final AppDownloadItemClickListener listener;

    DownloadCancelClickListener(AppDownloadItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.activity.dialog.dismiss();
    }
}
