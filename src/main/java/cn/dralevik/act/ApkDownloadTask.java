/*
 * Dismisses the activity's update dialog and downloads the file at the activity's apkUrl. It
 * reports the result to downloadHandler as message 1 carrying the File, or as empty message 0 when
 * the download returns null or throws.
 */
package cn.dralevik.act;

import cn.dralevik.loader.DownloadUtils;

import java.io.File;

class ApkDownloadTask implements Runnable
{
    final UpdateDownloadListener listener;

    ApkDownloadTask(UpdateDownloadListener listener)
    {
        this.listener = listener;
    }

	@Override
	public void run()
	{
		listener.activity.updateDialog.dismiss();
		try
		{
			String apkUrl = listener.activity.apkUrl;
			// The local file is named after the text past the last slash, so a URL ending in
			// /v2/app.apk gives app.apk.
			File apkFile = DownloadUtils.downloadToFile(apkUrl,
					apkUrl.substring(apkUrl.lastIndexOf("/") + 1));
			if (apkFile != null)
			{
				listener.activity.downloadHandler.obtainMessage(1, apkFile).sendToTarget();
			}
			else
			{
				listener.activity.downloadHandler.sendEmptyMessage(0);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			listener.activity.downloadHandler.sendEmptyMessage(0);
		}
	}
}
