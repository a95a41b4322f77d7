/*
 * Click listener that closes the home activity's exit dialog; exitDialog must already be set on
 * the activity when a click arrives.
 */
package cn.dralevik.act;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{
    final HomeActivity activity;

    DismissClickListener(HomeActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onClick(View v)
	{
		activity.exitDialog.dismiss();
	}
}
