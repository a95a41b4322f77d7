/*
 * Lets an image view be dragged with one finger and pinch-zoomed with two by moving and resizing
 * the view's own frame rather than transforming the image inside it. onTouchEvent routes each
 * gesture phase. A down records the finger and enters drag mode, and a second pointer enters zoom
 * mode and records the finger spacing. Moves either compute a clamped frame and hand it to the
 * bounds listener, or call zoomBy with the ratio of spacings. zoomBy and zoomTo resize the frame
 * around its centre, store it in the frame fields, notify the zoom listener and recompute the fill
 * flags that decide which axes a drag may move. setViewWidth and setViewHeight should be called
 * before the first layout, because onLayout derives the initial fill flags from them only once.
 */
package cn.calrevia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.ImageView;

import cn.dralevik.callback.BoundsCallback;
import cn.dralevik.callback.SimpleCallback;

public class DragZoomImageView extends ImageView {
	/**
	 * Notified after each frame change made by zoomBy or zoomTo; may be null.
	 */
	private SimpleCallback zoomListener;
	private int bitmapWidth;
	private int bitmapHeight;
	/**
	 * Three times the bitmap size, set in setImageBitmap. It is 0 until then, so zoomBy cannot
	 * enlarge a view that has a nonzero width. The check happens before a step is applied, so the
	 * width can pass this limit by one step.
	 */
	private int maxWidth;
	private int maxHeight;
	private int halfBitmapWidth;
	private int halfBitmapHeight;

	/**
	 * Stays -1 until the first onLayout, which stores the first bounds here once. zoomTo with
	 * scale 1 shrinks the frame back toward this size.
	 */
	private int initTop = -1;
	private int initRight = -1;
	private int initBottom = -1;
	private int initLeft = -1;

	/**
	 * Raw screen position of the latest touch. lastLocalX is the touch x inside the view at touch
	 * down and touchOffsetY is the raw y minus the view's top, so subtracting them from a later
	 * raw position gives the left and top that keep the touched point under the finger.
	 */
	private int lastRawX;
	private int lastRawY;
	private int lastLocalX;
	private int touchOffsetY;

	/**
	 * DRAG after the first finger goes down and ZOOM when exactly two pointers are down. It
	 * returns to NONE when any pointer lifts, and ACTION_MOVE uses it to choose between dragging
	 * and zooming.
	 */
	private TouchMode touchMode = TouchMode.NONE;

	/**
	 * Finger spacing at the last applied zoom step. Each step scales by currentDistance /
	 * startDistance and then moves startDistance forward, so scale is a per-step ratio, not the
	 * total since the pinch began.
	 */
	private float startDistance;
	private float currentDistance;
	private float scale;
	/**
	 * A quarter of the current step's size change, applied to each side of the frame.
	 */
	private int zoomOffsetX;
	private int zoomOffsetY;

	/**
	 * Last frame given to setFrame by a zoom. All four are zero until a zoom runs, and zoomTo uses
	 * that to detect that it must start from the current layout bounds.
	 */
	private int frameTop;
	private int frameBottom;
	private int frameLeft;
	private int frameRight;

	/**
	 * Size of the area the image is shown in; used as the drag limits and in the fill tests.
	 */
	private int viewWidth;
	private int viewHeight;

	/**
	 * Whether onTouchMove may move the frame on that axis; when false, a drag keeps the current
	 * edges on that axis.
	 */
	private boolean fillsVertically = false;
	private boolean fillsHorizontally = false;
	private boolean dirty = false;

	/**
	 * Receives the clamped frame computed during a drag; may be null.
	 */
	private BoundsCallback boundsListener;

	public DragZoomImageView(Context context) {
		super(context);
	}

	public int getFrameTop() {
		return frameTop;
	}

	/**
	 * Grows or shrinks the frame around its centre, starting from the current layout bounds. For
	 * example, scale 1.2 on a 400-pixel-wide view gives zoomOffsetX = (int)(400 * 0.2) / 4 = 20,
	 * so the width becomes 440.
	 */
	public void zoomBy(float scale) {
		zoomOffsetX = (int) (getWidth() * Math.abs(1 - scale)) / 4;
		zoomOffsetY = (int) (getHeight() * Math.abs(1 - scale)) / 4;
		if (scale > 1 && getWidth() <= maxWidth) {
			frameLeft = getLeft() - zoomOffsetX;
			frameTop = getTop() - zoomOffsetY;
			frameRight = getRight() + zoomOffsetX;
			frameBottom = getBottom() + zoomOffsetY;
			setFrame(frameLeft, frameTop, frameRight, frameBottom);
			if (this.zoomListener != null) {
				this.zoomListener.onAction();
			}
		} else if (scale < 1 && getHeight() > this.viewHeight - 200) {
			frameLeft = getLeft() + zoomOffsetX;
			frameTop = getTop() + zoomOffsetY;
			frameRight = getRight() - zoomOffsetX;
			frameBottom = getBottom() - zoomOffsetY;
			// Returns before setFrame and before the fill flags are recomputed, while the frame
			// fields already hold the computed, unapplied values.
			if (frameBottom - frameTop < this.viewHeight - 200) {
				return;
			}
			setFrame(frameLeft, frameTop, frameRight, frameBottom);
			if (this.zoomListener != null) {
				this.zoomListener.onAction();
			}
		}
		// Also runs when scale is exactly 1. It counts the frame as filling when it spans the full
		// height, or sticks out past only the top or only the bottom. With viewHeight 800, a frame
		// from -50 to 700 counts, while one from 10 to 790 does not.
		if ((frameTop <= 0 && frameBottom >= viewHeight)
				|| (frameTop < 0 && frameBottom < viewHeight)
				|| (frameTop > 0 && frameBottom > viewHeight)) {
			fillsVertically = true;
		} else {
			fillsVertically = false;
		}
		if ((frameLeft <= 0 && frameRight >= viewWidth)
				|| (frameLeft < 0 && frameRight < viewWidth)
				|| (frameLeft > 0 && frameRight > viewWidth)) {
			fillsHorizontally = true;
		} else {
			fillsHorizontally = false;
		}
	}

	/**
	 * Applies a zoom step chosen by the caller: enlarge grows the frame, false shrinks it, and
	 * scale 1 moves it back toward the size recorded at first layout. Unlike zoomBy, each step
	 * builds on the stored frame fields rather than the current layout.
	 */
	public void zoomTo(float scale, boolean enlarge) {
		zoomOffsetX = (int) (getWidth() * Math.abs(1 - scale)) / 4;
		zoomOffsetY = (int) (getHeight() * Math.abs(1 - scale)) / 4;
		// All-zero frame fields mean no zoom has run yet, so the current layout bounds seed them.
		if (frameLeft == 0 && frameTop == 0 && frameRight == 0
				&& frameBottom == 0) {
			frameLeft = getLeft();
			frameTop = getTop();
			frameRight = getRight();
			frameBottom = getBottom();
		}
		// Enlarging accepts scales up to 3 only; with enlarge true, a larger scale matches no
		// branch and changes nothing.
		if (enlarge && scale != 1 && scale <= 3) {
			frameLeft -= zoomOffsetX;
			frameTop -= zoomOffsetY;
			frameRight += zoomOffsetX;
			frameBottom += zoomOffsetY;
			setFrame(frameLeft, frameTop, frameRight, frameBottom);
			if (this.zoomListener != null) {
				this.zoomListener.onAction();
			}
		} else if (!enlarge && scale != 1) {
			frameLeft += zoomOffsetX;
			frameTop += zoomOffsetY;
			frameRight -= zoomOffsetX;
			frameBottom -= zoomOffsetY;
			setFrame(frameLeft, frameTop, frameRight, frameBottom);
			if (this.zoomListener != null) {
				this.zoomListener.onAction();
			}
		} else if (scale == 1) {
			zoomOffsetX = (((frameRight - frameLeft) - (initRight - initLeft)) / 4);
			zoomOffsetY = (((frameBottom - frameTop) - (initBottom - initTop)) / 4);
			frameLeft += zoomOffsetX;
			frameTop += zoomOffsetY;
			frameRight -= zoomOffsetX;
			frameBottom -= zoomOffsetY;
			setFrame(frameLeft, frameTop, frameRight, frameBottom);
			if (this.zoomListener != null) {
				this.zoomListener.onAction();
			}
		}

		// Only full coverage counts here, a narrower test than the one in zoomBy.
		if (frameTop <= 0 && frameBottom >= viewHeight) {
			fillsVertically = true;
		} else {
			fillsVertically = false;
		}

		if (frameLeft <= 0 && frameRight >= viewWidth) {
			fillsHorizontally = true;
		} else {
			fillsHorizontally = false;
		}
	}

	public void setViewWidth(int viewWidth) {
		this.viewWidth = viewWidth;
	}

	/**
	 * Starts a drag and records where the finger touched the view, for onTouchMove to keep that
	 * point under the finger.
	 */
	void onTouchDown(MotionEvent event) {
		this.touchMode = TouchMode.DRAG;
		lastRawX = (int) event.getRawX();
		lastRawY = (int) event.getRawY();
		this.lastLocalX = (int) event.getX();
		this.touchOffsetY = lastRawY - this.getTop();
	}

	public void setBoundsListener(BoundsCallback listener) {
		this.boundsListener = listener;
	}

	public void setZoomListener(SimpleCallback zoomListener) {
		this.zoomListener = zoomListener;
	}

	public int getFrameRight() {
		return frameRight;
	}

	public void setViewHeight(int viewHeight) {
		this.viewHeight = viewHeight;
	}

	/**
	 * Zoom starts only when exactly two pointers are down; a third pointer leaves the mode
	 * unchanged.
	 */
	void onPointerDown(MotionEvent event) {
		if (event.getPointerCount() == 2) {
			this.touchMode = TouchMode.ZOOM;
			startDistance = pointerDistance(event);
		}
	}

	public int getFrameBottom() {
		return frameBottom;
	}

	/**
	 * In drag mode, each axis that fills is clamped so no gap opens at the area's edge, and any
	 * other axis keeps its current edges. With viewWidth 480 and width 600, a left of 30 snaps to
	 * 0. A right of 400 snaps to 480, with left -120.
	 */
	void onTouchMove(MotionEvent event) {
		if (this.touchMode == TouchMode.DRAG) {
			lastRawX = (int) event.getRawX();
			lastRawY = (int) event.getRawY();
			int left = (lastRawX - this.lastLocalX);
			int right = (lastRawX - this.lastLocalX + this.getWidth());
			int top = (lastRawY - this.touchOffsetY);
			int bottom = (lastRawY - this.touchOffsetY + this.getHeight());
			if (fillsHorizontally) {
				if (left >= 0) {
					left = 0;
					right = this.getWidth();
				}
				if (right <= this.viewWidth) {
					left = this.viewWidth - this.getWidth();
					right = this.viewWidth;
				}
			} else {
				left = this.getLeft();
				right = this.getRight();
			}

			if (fillsVertically) {
				if (top >= 0) {
					top = 0;
					bottom = this.getHeight();
				}
				if (bottom <= this.viewHeight) {
					top = this.viewHeight - this.getHeight();
					bottom = this.viewHeight;
				}
			} else {
				top = this.getTop();
				bottom = this.getBottom();
			}

			// Nothing is reported when neither axis may move, and the view itself is not moved
			// here.
			if ((fillsHorizontally || fillsVertically)
					&& boundsListener != null) {
				this.boundsListener.onBounds(left, top, right, bottom);
			}
		} else if (this.touchMode == TouchMode.ZOOM) {
			currentDistance = pointerDistance(event);
			// Ignores spacing changes of 5 pixels or less. Because startDistance advances only
			// when a step is applied, slow movement adds up until it crosses the threshold.
			if (Math.abs(currentDistance - startDistance) > 5f) {
				scale = currentDistance / startDistance;
				this.zoomBy(scale);
				startDistance = currentDistance;
			}
		}
	}

	/**
	 * Euclidean distance between the first two pointers; it needs a second pointer index, so it is
	 * only called while two are down.
	 */
	float pointerDistance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	public int getFrameLeft() {
		return frameLeft;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// initTop of -1 marks the first layout; later layouts leave the initial bounds and the
		// flags set here alone.
		if (initTop == -1) {
			initTop = top;
			initLeft = left;
			initBottom = bottom;
			initRight = right;

			if (initTop <= 0 && initBottom >= viewHeight) {
				fillsVertically = true;
			} else {
				fillsVertically = false;
			}
			if (initLeft <= 0 && initRight >= viewWidth) {
				fillsHorizontally = true;
			} else {
				fillsHorizontally = false;
			}
		}
	}

	/**
	 * Masking with ACTION_MASK strips the pointer index, so multi-pointer downs and ups match
	 * their cases. Returning true for every event keeps the rest of the gesture coming to this
	 * view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			onTouchDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			onTouchMove(event);
			break;
		case MotionEvent.ACTION_UP:
			touchMode = TouchMode.NONE;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			onPointerDown(event);
			break;
		// Lifting either finger of a pinch ends zooming; moves are ignored until a new
		// first-finger down.
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = TouchMode.NONE;
			break;
		}
		return true;
	}

	/**
	 * Records the bitmap size and derives the zoom limit. A null bitmap throws a
	 * NullPointerException after the superclass call.
	 */
	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
		maxWidth = bitmapWidth * 3;
		maxHeight = bitmapHeight * 3;
		halfBitmapWidth = bitmapWidth / 2;
		halfBitmapHeight = bitmapHeight / 2;
	}
}
