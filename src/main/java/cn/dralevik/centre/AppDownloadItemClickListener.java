/*
 * Reacts to a tap on a list row by asking, in an OK/Cancel dialog, whether to download that app;
 * the tapped position goes to the confirm listener, which starts the download.
 */
package cn.dralevik.centre;

import android.view.View;
import android.widget.AdapterView;

import cn.calrevia.view.DialogHelper;

class AppDownloadItemClickListener implements AdapterView.OnItemClickListener {
    final TuijianyingyongActivity activity;

    AppDownloadItemClickListener(TuijianyingyongActivity activity) {
            this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        View.OnClickListener cancelListener = new DownloadCancelClickListener(this);
        View.OnClickListener confirmListener = new DownloadConfirmClickListener(this, position);
        // The dialog is kept on the activity so both button listeners can dismiss it later.
        this.activity.dialog = DialogHelper.showOkCancelDialog(this.activity, "是否下载该应用？", cancelListener, confirmListener);
    }
}
