/*
 * An ImageView whose content is clipped to a rectangle with 10 px rounded corners. onLayout
 * rebuilds the clip path from the current width and height, and onDraw applies that path before
 * the image is drawn, so the clip always matches the latest size.
 */
package cn.calrevia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView
{
	Paint borderPaint;
	private Path clipPath;
	
	RectF bounds;
	
	public MyImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initPaints();
	}

	public MyImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaints();
	}

	public MyImageView(Context context)
	{
		super(context);
		initPaints();
	}
	
	private void initPaints(){
	    borderPaint = new Paint();
	    clipPath = new Path();
	    bounds = new RectF();
	    
	    borderPaint.setAntiAlias(true);
	    borderPaint.setColor(Color.GRAY);
	    borderPaint.setStyle(Paint.Style.STROKE);
	    borderPaint.setStrokeWidth(2);        
	}	
	@Override
	protected void onDraw(Canvas canvas)
	{
		try
		{
			// If clipping throws, the exception is logged and the image is still drawn, but
			// unclipped.
			canvas.clipPath(clipPath);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		super.onDraw(canvas);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
		 int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		  bounds.set(0, 0, getWidth(), getHeight()); 
		  clipPath.reset();
	      clipPath.addRoundRect(bounds, 10, 10, Path.Direction.CW);
		}
}
