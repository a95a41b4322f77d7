/*
 * Main-thread handler for app update messages: what 0 shows a download-failed toast, 1 opens the
 * downloaded package with the installer, and 10 asks the activity to show its update dialog; other
 * codes do nothing.
 */
package cn.dralevik.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cn.calrevia.view.ToastUtils;

import java.io.File;

class UpdateHandler extends Handler
{
    final HomeActivity activity;

    UpdateHandler(HomeActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			case 0:
			{
				ToastUtils.showToast(activity, "下载失败，请重试!");
				break;
			}
			case 1:
			{
				// 下载完成，安装新版本
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// For what 1, msg.obj must be the downloaded File; it is opened with the Android
				// package archive MIME type so the installer handles it.
				intent.setDataAndType(Uri.fromFile((File) msg.obj),
						"application/vnd.android.package-archive");
				activity.startActivity(intent);
				break;
			}
			case 10:
			{
				// 服务器上有新版本
				activity.showUpdateDialog();
				break;
			}
		}
	}
}
