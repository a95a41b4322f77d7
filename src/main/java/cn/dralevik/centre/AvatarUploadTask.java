/*
 * Off the UI thread, uploads the activity's avatar file for the current user, stores the path and
 * the upload result on the activity, then signals the activity's handler with message 4.
 */
package cn.dralevik.centre;

import cn.talrolor.state.AppState;
import cn.dralevik.loader.HttpUploader;

class AvatarUploadTask implements Runnable {
    final CentreActivity activity;

    AvatarUploadTask(CentreActivity activity) {
            this.activity = activity;
    }

    @Override
    public void run() {
            String path = this.activity.avatarFile.getAbsolutePath();
            this.activity.uploadPath = path;
            this.activity.uploadResult = HttpUploader.uploadAvatar(this.activity, path, AppState.userId);
            this.activity.handler.sendEmptyMessage(4);
    }
}
