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
            String str1 = this.activity.avatarFile.getAbsolutePath();
            this.activity.tempToken = str1;
            String UserId = HttpUploader.uploadAvatar(this.activity, str1, AppState.userId);
            this.activity.tempUserId = UserId;
            this.activity.handler.sendEmptyMessage(4);
    }
}
