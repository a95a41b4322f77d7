/*
 * Tests the photo grid and the full-screen viewer: photos arrive twelve at a time as the grid is
 * scrolled, a tap opens one full screen, a swipe left pages to the next one, and a landscape
 * screen sizes the photo by height. The last test checks for the toast after the final page. swipe
 * sends a finger down, ten moves and an up; scrollDown repeats swipes until a condition holds.
 * photos reaches the grid through ScenicDetailActivityTest.scenicDetail.
 */
package cn.dralevik.act.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import cn.dralevik.Launcher;
import cn.dralevik.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	/** Scenic detail → 景区图片, once the first page is shown. */
	static GridView photos() {
		Activity detail = ScenicDetailActivityTest.scenicDetail();
		Launcher.tap(detail, "景区图片");
		Activity photos = Launcher.start(shadowOf(detail).getNextStartedActivity());
		GridView grid = (GridView) photos.findViewById(R.id.imagesGridView);
		// The adapter is only set once the first page has arrived.
		Launcher.settle(() -> grid.getAdapter() != null);
		return grid;
	}

	/** A finger moving slowly from one point to another. */
	static void swipe(View view, float fromX, float fromY, float toX, float toY) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		// Ten evenly spaced moves 100 ms apart, e.g. from x 100 to 250 the fifth move is at 175;
		// the up comes at 2000 ms, keeping the gesture slow.
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 100, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, toX, toY, 0));
		// An always-met condition, so the call only gives Launcher's settling one pass before
		// returning.
		Launcher.settle(() -> true);
	}

	/** Scrolls down the grid until something happens. */
	static void scrollDown(GridView grid, Launcher.Condition until) {
		// At most five swipes, stopping early once until is met; the settle afterwards still waits
		// for it, as a page may arrive after the last swipe.
		for (int i = 0; i < 5 && !until.met(); i++) {
			// The finger moves from 10 pixels above the grid's bottom edge to its top, scrolling
			// the content down.
			swipe(grid, 100, grid.getHeight() - 10, 100, 0);
		}
		Launcher.settle(until);
	}

	@Test
	public void photosShowTwelveAtATimeAndOneOpensFullScreenWhereASwipeShowsTheNext() {
		GridView grid = photos();
		assertEquals(12, grid.getAdapter().getCount());
		// A second page of twelve brings the count from 12 to 24.
		scrollDown(grid, () -> grid.getAdapter().getCount() == 24);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Activity single = Launcher.start(shadowOf((Activity) grid.getContext()).getNextStartedActivity());
		ViewGroup page = (ViewGroup) ((ViewGroup) single.findViewById(R.id.ll_viewArea)).getChildAt(0);
		ImageView image = (ImageView) page.getChildAt(0);
		Drawable first = image.getDrawable();
		// A swipe to the right on the first photo has no earlier photo to show, so the same
		// drawable stays.
		swipe(image, 100, 200, 250, 200);
		assertSame(first, image.getDrawable());
		// A swipe to the left shows the next photo, so the drawable changes.
		swipe(image, 250, 200, 50, 200);
		assertNotSame(first, image.getDrawable());
	}

	/** A phone held sideways: the 120×80 photo fills the 640×360 screen's height, not its width. */
	@Test
	@Config(qualifiers = "w640dp-h360dp")
	public void onAWideScreenAPhotoFitsTheScreenHeight() {
		GridView grid = photos();
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Activity single = Launcher.start(shadowOf((Activity) grid.getContext()).getNextStartedActivity());
		View image = ((ViewGroup) ((ViewGroup) single.findViewById(R.id.ll_viewArea)).getChildAt(0)).getChildAt(0);
		// The height is the screen's 360; the width keeps the 120×80 ratio, 120 × 360 / 80 = 540.
		assertEquals(360, image.getLayoutParams().height);
		assertEquals(540, image.getLayoutParams().width);
	}

	@Test
	public void afterTheLastPageTheGridSaysAllIsLoaded() {
		GridView grid = photos();
		scrollDown(grid, () -> grid.getAdapter().getCount() == 24);
		// Pages of 12 and 12, then a last page of 3 gives 27.
		scrollDown(grid, () -> grid.getAdapter().getCount() == 27);
		// A further scroll finds no more pages and is expected to toast.
		scrollDown(grid, () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("数据已经全部加载", ShadowToast.getTextOfLatestToast());
	}
}
