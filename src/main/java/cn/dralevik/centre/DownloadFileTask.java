/*
 * Downloads the file for one list item, reaching the activity through two listener links, and
 * stores the resulting file on the activity. It sends message 1 to the activity's handler when a
 * file comes back, and 0 when the result is null or an exception is thrown.
 */
package cn.dralevik.centre;

import cn.dralevik.loader.DownloadUtils;

class DownloadFileTask implements Runnable {
    final DownloadConfirmClickListener listener;
    private final int position;

    DownloadFileTask(DownloadConfirmClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            // The URL and the file name come from the same listItems entry. If the position is no
            // longer valid when the thread runs, get throws and the catch sends 0.
            this.listener.listener.activity.file = DownloadUtils.downloadToFile(this.listener.listener.activity.listItems.get(this.position).getUrl(), this.listener.listener.activity.listItems.get(this.position).getFileName());
            if (this.listener.listener.activity.file != null) {
                this.listener.listener.activity.handler.sendEmptyMessage(1);
            } else {
                this.listener.listener.activity.handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.listener.activity.handler.sendEmptyMessage(0);
        }
    }
}
