package cn.dralevik.act;

import android.view.View;

class UpdateCancelListener implements View.OnClickListener
{
    final HomeActivity activity;

    UpdateCancelListener(HomeActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onClick(View v)
	{
		new Thread(new ApkDownloadTask(this)).start();
	}

}
