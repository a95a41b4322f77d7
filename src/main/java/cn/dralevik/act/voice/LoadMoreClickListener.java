/*
 * Handles the load-more footer button. It appends the next page to activeList and rebuilds the
 * adapter, or shows a toast when nothing more is available. The fetch runs synchronously inside
 * the click callback.
 */
package cn.dralevik.act.voice;

import android.view.View;

import cn.talrolor.state.AppState;
import cn.calrevia.view.ToastUtils;
import cn.dralevik.R;
import cn.dralevik.adapter.ActivityListAdapter;
import cn.dralevik.domain.ContactInfo;
import cn.dralevik.loader.NetworkUtils;
import cn.dralevik.loader.ScenicRepository;

import java.util.ArrayList;
import java.util.List;

class LoadMoreClickListener implements View.OnClickListener {
	final ActiveHandler owner;

	
	LoadMoreClickListener(ActiveHandler handler) {
		owner = handler;
	}

	@Override
	public void onClick(View v) {
		
		// Both limits come from the first entry: readCount is compared with the number of entries
		// held and pageCount with 2. For example, 20 entries with readCount "35" and pageCount "2"
		// go on to fetch, while readCount "20" stops here.
		if (owner.activity.activeList.size() < Integer.parseInt(
				owner.activity.activeList.get(0).getReadCount())) {
			if (2 <= Integer.parseInt(owner.activity.activeList
					.get(0).getPageCount())) {
				try {

					List<ContactInfo> news = new ArrayList<ContactInfo>();
					owner.activity.hasNetwork = NetworkUtils.isNetworkAvailable(owner.activity);
					news = ScenicRepository.loadNewsList(owner.activity.hasNetwork,
							AppState.scenicId, owner.activity.cid, 2);

					for (int i = 0; i < news.size(); i++) {
						owner.activity.activeList
								.add(news.get(i));
					}
					owner.activity.listView
							.setAdapter(new ActivityListAdapter(owner.activity.app
									.getApplicationContext(), owner.activity.activeList));
				
					// Replacing the adapter resets the scroll position, so the list is moved to
					// row 20.
					owner.activity.listView.setSelection(20);

				} catch (Throwable e) {
					ToastUtils.show(owner.activity, R.string.neterror);
				}

			} else {
				ToastUtils.show(owner.activity, "沒有更多的信息了");
			}
		} else {
			ToastUtils.show(owner.activity, "沒有更多的信息了");
		}

	}
}
