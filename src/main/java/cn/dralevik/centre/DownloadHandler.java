/*
 * Handles download results on the handler's thread. Message 0 closes the progress dialog and shows
 * a retry toast. Message 1 closes it and opens the downloaded file through a view intent typed as
 * an Android package, which hands installation to the system.
 */
package cn.dralevik.centre;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadHandler extends Handler {
    final TuijianyingyongActivity activity;

    DownloadHandler(TuijianyingyongActivity activity) {
            this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
            case 0:
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                }
                Toast.makeText(this.activity, "下载失败，请重试!", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                }
                this.activity.intent = new Intent(Intent.ACTION_VIEW);
                // The new-task flag lets the installer activity start in its own task.
                this.activity.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The package MIME type makes the system route the file to the package installer
                // rather than a generic viewer.
                this.activity.intent.setDataAndType(Uri.fromFile(this.activity.file), "application/vnd.android.package-archive");
                this.activity.startActivity(this.activity.intent);
                break;
        }
    }
}
