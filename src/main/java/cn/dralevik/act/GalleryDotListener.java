package cn.dralevik.act;

import android.view.View;
import android.widget.AdapterView;

import cn.dralevik.R;

/**
 * Keeps three page-indicator dots in step with the gallery selection. The dot for the selected
 * position is shown as focused and the other two as normal.
 */
class GalleryDotListener implements AdapterView.OnItemSelectedListener
{
    final HomeActivity activity;

    GalleryDotListener(HomeActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id)
	{
		// The gallery behaves as endless, so positions map onto the three dots by remainder. For
		// example, position 1000000001 gives 1000000001 % 3 = 2, which lights dot 2 and clears
		// dots 1 and 0.
		int index = position % 3;
		activity.dots[index].setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_dot_focused));
		// Together, the four checks clear both of the other dots for every index from 0 to 2.
		if (index > 0)
			activity.dots[index - 1].setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_dot_normal));

		if (index < 2)
			activity.dots[index + 1].setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_dot_normal));

		if (index == 0)
			activity.dots[2].setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_dot_normal));

		if (index == 2)
			activity.dots[0].setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_dot_normal));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}
}
