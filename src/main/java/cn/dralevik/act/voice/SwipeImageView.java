/*
 * Lets the user drag, pinch-zoom and swipe an image inside a container of fixed size. onTouchEvent
 * keeps touchState at 0 (idle), 1 (dragging) or 2 (pinching); moves either relayout the view under
 * the finger or resize it through scaleFrame. On release the view is pushed back inside the
 * container, and how far it moved back decides whether the previous or next path in imagePaths is
 * shown or a short slide animation plays.
 */
package cn.dralevik.act.voice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.dralevik.R;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * ImageView that supports dragging, pinch zoom and horizontal swipes to switch between images.
 */
public class SwipeImageView extends ImageView {
	/**
	 * Pointer position in screen coordinates at the last event; drag layouts are computed from it.
	 */
	private int lastRawY;
	private int imageIndex;
	private Context context;
	/**
	 * Bounds the view is snapped back into on release.
	 */
	private int containerHeight;
	private int containerWidth;
	private Bitmap currentBitmap;
	private TranslateAnimation slideAnimation;
	private int lastRawX;
	private ArrayList<String> imagePaths;
	private int touchState = 0;
	/**
	 * Fraction of the current size added to or taken from each edge per zoom step.
	 */
	private float zoomStep = 0.04f;
	private float lastSpacing, newSpacing;
	/**
	 * Finger position relative to the view's top-left corner at touch-down, so a drag keeps the
	 * same grip point.
	 */
	private int downOffsetX;
	private int downOffsetY;

	public SwipeImageView(Context context, int width, int height, int index,
			ArrayList<String> imagePaths) {
		super(context);
		setPadding(0, 0, 0, 0);
		this.context = context;
		this.containerWidth = width;
		this.containerHeight = height;
		this.imagePaths = imagePaths;
		this.imageIndex = index;
	}

	/**
	 * 两个指头之间的距离
	 * 
	 * @param event
	 * @return
	 */
	private float spacing(MotionEvent event) {
		// Distance between pointers 0 and 1; pointers 3 px and 4 px apart on the two axes give 5.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * 缩小或放大
	 * 
	 * @param scale
	 * @param zoomMode 3 放大, 4 缩小
	 */
	private void scaleFrame(float scale, int zoomMode) {
		// Each edge moves by size times scale, so mode 3 with width 200 and scale 0.04 adds 8 per
		// side for 216; mode 4 removes the same amounts and other modes do nothing.
		if (zoomMode == 3) {
			setFrame(getLeft() - (int) (getWidth() * scale), getTop()
					- (int) (getHeight() * scale),
					getRight() + (int) (getWidth() * scale),
					getBottom() + (int) (getHeight() * scale));
		} else if (zoomMode == 4) {
			setFrame(getLeft() + (int) (getWidth() * scale), getTop()
					+ (int) (getHeight() * scale),
					getRight() - (int) (getWidth() * scale),
					getBottom() - (int) (getHeight() * scale));
		}
	}

	private void layoutAt(int left, int top, int right, int bottom) {
		layout(left, top, right, bottom);
	}

	/**
	 * 触摸事件: 放大/缩小/拖动
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int offsetX = 0;
		int offsetY = 0;

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			touchState = 1;
			this.lastRawX = (int) event.getRawX();
			this.lastRawY = (int) event.getRawY();
			// 图片左上坐标向量
			this.downOffsetX = this.lastRawX - getLeft();
			this.downOffsetY = this.lastRawY- getTop();
			if (event.getPointerCount() == 2) {
				lastSpacing = spacing(event);
			}
			break;
		case MotionEvent.ACTION_UP:
			// A view no taller than the container is moved fully inside it; a taller one must
			// cover it, so a top or bottom gap is closed. With height 1000, container 800 and top
			// -300, offsetY2 is -100 and the new top is -200.
			if (getHeight() <= containerHeight) {
				if (getTop() < 0) {
					offsetY = getTop();
					layout(getLeft(), 0, getRight(), 0 + getHeight());
				} else if (getBottom() >= containerHeight) {
					offsetY = getHeight() - containerHeight + getTop();
					layout(getLeft(), containerHeight - getHeight(),
							getRight(), containerHeight);
				}
			} else {
				offsetY = getTop();
				int offsetY2 = getHeight() - containerHeight + getTop();
				if (offsetY > 0) {
					layout(getLeft(), 0, getRight(), 0 + getHeight());
				} else if (offsetY2 < 0) {
					layout(getLeft(), containerHeight - getHeight(),
							getRight(), containerHeight);
					offsetY = offsetY2;
				} else {
					offsetY = 0;
				}
			}
			// Same rules horizontally, filling offsetX.
			if (getWidth() <= containerWidth) {
				if (getLeft() < 0) {
					offsetX = getLeft();
					layout(0, getTop(), 0 + getWidth(), getBottom());
				} else if (getRight() > containerWidth) {
					offsetX = getWidth() - containerWidth + getLeft();
					layout(containerWidth - getWidth(), getTop(),
							containerWidth, getBottom());
				}
			} else {
				offsetX = getLeft();
				int offsetX2 = getWidth() - containerWidth + getLeft();
				if (offsetX > 0) {
					layout(0, getTop(), 0 + getWidth(), getBottom());
				} else if (offsetX2 < 0) {
					layout(containerWidth - getWidth(), getTop(),
							containerWidth, getBottom());
					offsetX = offsetX2;
				} else {
					offsetX = 0;
				}
			}
			// Grows the view until both sides reach 100; width 50 uses step 0.04 and gains 2 per
			// side, width 20 uses 1.5/20 = 0.075 and gains 1 per side.
			while (getHeight() < 100 || getWidth() < 100) {
				// 至少放大一个像素，否则很小的图片永远放大不了
				scaleFrame(Math.max(zoomStep, 1.5f / Math.min(getWidth(), getHeight())), 3);
			}

			// More than 100 px of snap-back to the right shows the previous image, more than 100
			// to the left the next one, and anything smaller animates the slide back.
			if (offsetX != 0 || offsetY != 0) {
				if (offsetX > 100) {
					// At the first image nothing changes and the switch is left at once.
					if (imageIndex == 0) {
						break;
					}
					imageIndex--;
					// A null path falls back to the app icon; indexes are taken modulo the list
					// size, so moving forward wraps past the end.
					if (imagePaths.get(imageIndex % imagePaths.size()) != null) {
						try {
							currentBitmap = BitmapFactory
									.decodeStream(new BufferedInputStream(
											new FileInputStream(
													imagePaths.get(imageIndex % imagePaths.size()))));
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					} else {
						currentBitmap = BitmapFactory
								.decodeResource(getResources(),
										R.drawable.icon);
					}
					startAnimation(AnimationUtils.loadAnimation(context,
							R.anim.push_right_in));
					setImageBitmap(currentBitmap);
				} else if (offsetX < -100) {
					imageIndex++;
					if (imagePaths.get(imageIndex % imagePaths.size()) != null) {
						try {
							currentBitmap = BitmapFactory
									.decodeStream(new BufferedInputStream(
											new FileInputStream(imagePaths
													.get(imageIndex
															% imagePaths.size()))));
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					} else {
						currentBitmap = BitmapFactory.decodeResource(
								getResources(), R.drawable.icon);
					}
					startAnimation(AnimationUtils.loadAnimation(context,
							R.anim.push_left_in));
					setImageBitmap(currentBitmap);
				} else {
					// Slides from where the view sat before the snap back to its new place over
					// 300 ms.
					slideAnimation = new TranslateAnimation(offsetX, 0,
							offsetY, 0);
					slideAnimation.setDuration(300);
					startAnimation(slideAnimation);
				}
			}
			touchState = 0;
			break;

		case MotionEvent.ACTION_POINTER_DOWN: {
			// 出现第二根手指时记录两指间距
			if (spacing(event) > 10f) {
				// Pinching starts only when the fingers are more than 10 px apart.
				touchState = 2;
				lastSpacing = spacing(event);
			}
		}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchState == 1) {
				// The layout uses the pointer position stored at the previous event, then records
				// the current one.
				int left = lastRawX - downOffsetX;
				int top = lastRawY - downOffsetY;
				int right = lastRawX + getWidth() - downOffsetX;
				int bottom = lastRawY +  getHeight() - downOffsetY;
				layoutAt(left, top, right, bottom);
				lastRawX = (int) event.getRawX();
				lastRawY = (int) event.getRawY();
			} else if (touchState == 2 && spacing(event) > 10f) {
				newSpacing = spacing(event);
				float variation = newSpacing - lastSpacing;
				// lastSpacing changes only when a step is taken, so small moves add up until they
				// pass 5 px; no zoom happens once width is 70 or less.
				if (variation != 0 && Math.abs(variation) > 5f && getWidth() > 70) {
					if (variation > 0) {
						scaleFrame(zoomStep, 3);
					} else {
						scaleFrame(zoomStep, 4);
					}
					lastSpacing = newSpacing;
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting one of two fingers ends the gesture; further moves do nothing until the next
			// down.
			touchState = 0;
			break;
		}

		return true;
	}
	
	
}
