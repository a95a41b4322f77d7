package cn.dralevik.act;

import android.view.View;

/**
 * Cancel button of the update dialog: it sends message 11 to the update handler, then closes the
 * dialog.
 */
class UpdateDismissListener implements View.OnClickListener
{
    final HomeActivity activity;

     UpdateDismissListener(HomeActivity activity)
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
