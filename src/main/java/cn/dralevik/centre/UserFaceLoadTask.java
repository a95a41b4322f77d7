/*
 * Loads the current user's avatar in the background and sends message 3 to the activity's handler
 * on both the normal and the exception path. With a network, it downloads the image from the
 * user-face URL, decodes it and saves it to the avatar file. Without one, it decodes the photo
 * stored at the shared path. When decoding gives null or an exception is caught, a bundled
 * drawable stands in.
 */
package cn.dralevik.centre;

import android.graphics.BitmapFactory;

import cn.talrolor.state.AppState;
import cn.dralevik.R;
import cn.dralevik.loader.NetworkUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

class UserFaceLoadTask implements Runnable {
    final CentreActivity activity;

    UserFaceLoadTask(CentreActivity activity) {
            this.activity = activity;
    }

    @Override
    public void run() {
            InputStream netInputStream;
            try {
            this.activity.avatarUrl = "http://api.travel.example/voice/getUserFace.aspx?uid=" + AppState.userId;
            boolean networkAvailable = NetworkUtils.isNetworkAvailable(this.activity);
            if (networkAvailable) {
                URL url = new URL(this.activity.avatarUrl);
                netInputStream = url.openStream();
                // BitmapFactory returns null for data it cannot decode, which the null check below
                // handles.
                this.activity.avatarBitmap = BitmapFactory.decodeStream(netInputStream);
                netInputStream.close();
                // The downloaded image is written to the same avatar file that AvatarUploadTask
                // later uploads.
                this.activity.saveBitmap(this.activity.avatarBitmap, this.activity.avatarFile);
            } else {
                // offline: use the locally stored photo
                InputStream fileInputStream = new FileInputStream(AppState.userPhotoPath);
                this.activity.avatarBitmap = BitmapFactory.decodeStream(fileInputStream);
                fileInputStream.close();
            }
            if (this.activity.avatarBitmap == null) {
                this.activity.avatarBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.afterlogin);
            }
            this.activity.handler.sendEmptyMessage(3);
        } catch (Exception e) {
            System.out.println("----2---");
            // The bitmap may already be set if the failure came after decoding, for example while
            // closing or saving, and is kept in that case.
            if (this.activity.avatarBitmap == null) {
                this.activity.avatarBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.afterlogin);
            }
            this.activity.handler.sendEmptyMessage(3);
        }
    }
}
