/*
 * Receives ThemeLoadTask results on the main thread: 1 for a failed load, 2 for loaded themes, 3
 * for an empty result. Each case dismisses the loading dialog if there is one. Cases 2 and 3 set a
 * new gallery adapter, and cases 1 and 3 show a toast.
 */
package cn.dralevik.act;

import android.os.Handler;
import android.os.Message;

import cn.talrolor.state.AppState;
import cn.calrevia.view.ToastUtils;
import cn.dralevik.R;
import cn.dralevik.adapter.ThemeGalleryAdapter;
import cn.dralevik.loader.CacheManager;

class HomeHandler extends Handler
{
    final HomeActivity activity;

    HomeHandler(HomeActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// Every message first refreshes the shared screen size in AppState, the same way
		// SplashActivity does.
		AppState.locationOffset = CacheManager.getScreenSize(activity);
		AppState.screenWidth = AppState.locationOffset[0];
		AppState.screenHeight = AppState.locationOffset[1];
		switch (msg.what)
		{
			case 1:
			{
				if (activity.progressDialog != null)
					activity.progressDialog.dismiss();			
				ToastUtils.showToast(activity, R.string.neterror);
				break;
			}
			case 2:
			{
				if (activity.progressDialog != null)
					activity.progressDialog.dismiss();	
				activity.gallery.setAdapter(new ThemeGalleryAdapter(activity,
						activity.themes));
				break;
			}
			case 3:
			{
				if (activity.progressDialog != null)
					activity.progressDialog.dismiss();	
				activity.gallery.setAdapter(new ThemeGalleryAdapter(activity,
						null));
				ToastUtils.showToast(activity, R.string.responseNodata);
				break;
			}			
		}
	}
}
