/*
 * Handles the OK button of the home screen's exit dialog. It closes the dialog, asks MapCacheUtils
 * to delete the "temp" entry under AppState.cacheDir, and then leaves the app by a path chosen
 * from the platform version.
 */
package cn.dralevik.act;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import cn.talrolor.state.AppState;
import cn.dralevik.loader.MapCacheUtils;

class ExitConfirmListener implements View.OnClickListener
{
    final HomeActivity activity;

    ExitConfirmListener(HomeActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onClick(View v)
	{
		activity.exitDialog.dismiss();
		MapCacheUtils.deleteFile(AppState.cacheDir + "/temp");

		// Above API level 7 the home screen is brought to the front and the process ends. On API
		// level 7 and older the package is restarted through ActivityManager instead.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(startMain);
			System.exit(0);
		}
		else
		{
			ActivityManager am = (ActivityManager) activity
					.getSystemService(Context.ACTIVITY_SERVICE);
			am.restartPackage(activity.getPackageName());
		}
	}
}
