/*
 * Fetches the server's version line. When that line names a newer build, it saves the APK URL on
 * the activity and sends message 10 to downloadHandler. Any failure is only logged.
 */
package cn.dralevik.act;

import android.content.pm.PackageInfo;

import cn.dralevik.loader.HttpUtil;

class UpdateCheckTask implements Runnable
{
    final HomeActivity activity;

    UpdateCheckTask(HomeActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void run()
	{
		try
		{
			// 服务器返回 versionCode|versionName|apkUrl
			String[] version = HttpUtil.fetchText(
					"http://app.tour-data.example/version.aspx").split("\\|");
			PackageInfo pInfo = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0);
			// Only the first field is compared, as an integer. A reply of 2 against installed code
			// 1 offers the update, while an equal code sends nothing.
			if (Integer.parseInt(version[0].trim()) > pInfo.versionCode)
			{
				activity.apkUrl = version[2].trim();
				activity.downloadHandler.sendEmptyMessage(10);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
