package cn.dralevik.act;

import android.view.View;

class UpdateConfirmListener implements View.OnClickListener
{
    final HomeActivity activity;

     UpdateConfirmListener(HomeActivity activity)
    {
        this.activity = activity;
    }
	@Override
	public void onClick(View v)
	{
		activity.downloadHandler.sendEmptyMessage(11);
		activity.updateDialog.dismiss();
	}

}
