/*
 * Drives paging in the photo grid. When scrolling stops with the last loaded image visible and no
 * load running, it advances the page and asks the activity to load it. Once the last page has been
 * reached, it shows a toast instead.
 */
package cn.dralevik.act.voice;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import cn.calrevia.view.ToastUtils;

class PhotoScrollListener implements OnScrollListener {
	final PhotoHandler owner;

	
	PhotoScrollListener(PhotoHandler handler) {
		owner = handler;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_FLING:
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:
			if (!owner.activity.isLoading) {
				// Integer division gives the last page number. For example, 30 photos give 30 / 12
				// + 1 = 3, so reaching page 3 stops further loads.
				if (owner.activity.page >= owner.activity.photoCount / 12 + 1) {
					ToastUtils.show(owner.activity.getApplicationContext(),
							"数据已经全部加载");
				} else if (view.getLastVisiblePosition() == owner.activity.imagePaths.size() - 1) {
					owner.activity.page = owner.activity.page + 1;
					owner.activity.loadPhotos();
				}

			}
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		}
	}

}
