/*
 * Confirm button of the download prompt: shows a progress dialog, closes the prompt, then starts a
 * thread that downloads the file for the remembered list position.
 */
package cn.dralevik.centre;

import android.view.View;

import cn.calrevia.view.ProgressDialogHelper;

class DownloadConfirmClickListener implements View.OnClickListener {
    final AppDownloadItemClickListener listener;
    private final int position;

    DownloadConfirmClickListener(AppDownloadItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.listener.activity.progressDialog = ProgressDialogHelper.showProgressDialog(this.listener.activity, "正在下载更新");
        this.listener.activity.dialog.dismiss();
        // The download runs off the UI thread, and its outcome comes back through the activity's
        // handler.
        Thread downloadThread = new Thread(new DownloadFileTask(this, this.position));
        downloadThread.start();
    }
}
