/*
 * A Gallery that ignores flings: onFling returns false without calling the parent, so a fast swipe
 * does not scroll through items.
 */
package cn.calrevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery
{
	public MyGallery(Context context)
	{
		super(context);
	}

	public MyGallery(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MyGallery(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		return false;
	}
}
