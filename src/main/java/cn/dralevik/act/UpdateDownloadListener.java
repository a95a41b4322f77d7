package cn.dralevik.act;

import android.view.View;

/**
 * OK button of the update dialog: it starts an ApkDownloadTask, given this listener, on a new
 * thread. The dialog is not dismissed here.
 */
class UpdateDownloadListener implements View.OnClickListener
{
    final HomeActivity activity;

    UpdateDownloadListener(HomeActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onClick(View v)
	{
		new Thread(new ApkDownloadTask(this)).start();
	}

}
