/*
 * Gesture callbacks for a GestureDetector that store a GestureHost but react to no gesture, since
 * every method does nothing or returns false.
 */
package cn.dralevik.act.voice;

import android.view.GestureDetector;
import android.view.MotionEvent;

class LineGestureListener implements GestureDetector.OnGestureListener {
	final GestureHost host;

	LineGestureListener(GestureHost host) {
		this.host = host;
	}

	/**
	 * Returning false makes the detector report the down event as unhandled.
	 */
	@Override
	public boolean onDown(MotionEvent me) {
		return false;
	}

	/**
	 * 
	 * @param me1
	 *            起始坐标
	 * @param me2
	 *            终点坐标
	 * @param velocityX
	 *            水平速度
	 * @param velocityY
	 *            垂直速度
	 */
	@Override
	public boolean onFling(MotionEvent me1, MotionEvent me2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent me) {
	}

	@Override
	public boolean onScroll(MotionEvent me1, MotionEvent me2,
			float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent me) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent me) {
		return false;
	}

}
