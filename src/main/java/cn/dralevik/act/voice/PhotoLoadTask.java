/*
 * Loads one page of photos for the current scenic area in the background, caches each image
 * locally and appends the cached file paths to activity.imagePaths. It brackets the work with
 * isLoading, which PhotoScrollListener checks so only one page loads at a time. It posts 0 to
 * PhotoHandler when the list cannot be loaded, and 1 after a non-empty page is processed.
 */
package cn.dralevik.act.voice;

import android.os.AsyncTask;

import cn.talrolor.state.AppState;
import cn.dralevik.domain.ArticleInfo;
import cn.dralevik.loader.MapCacheUtils;
import cn.dralevik.loader.NetworkUtils;
import cn.dralevik.loader.ScenicRepository;

import java.io.IOException;

class PhotoLoadTask extends AsyncTask<Void, Void, Void> {
	
	final PhotoActivity activity;


	PhotoLoadTask(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {			
			activity.hasNetwork = NetworkUtils.isNetworkAvailable(activity);
			// Pages hold 12 photos, and PhotoScrollListener uses the same 12 to find the last
			// page.
			activity.photoList = ScenicRepository.loadPicList(activity.hasNetwork,
					activity.page, 12, AppState.scenicId, 0);

		} catch (Exception e) {
			e.printStackTrace();
			activity.photoList = null;
			activity.handler.sendEmptyMessage(0);
			return null;
		}
		if (activity.photoList == null) {
			activity.handler.sendEmptyMessage(0);
		} else {
			if (activity.photoList != null && activity.photoList.size() > 0) {
				// The total photo count comes from the first entry and bounds further paging.
				activity.photoCount = Integer.valueOf(activity.photoList.get(0).getTotalCount());
				for (ArticleInfo articleInfo : activity.photoList) {
					String photoAddress = articleInfo.getUrl();

					try {
						activity.hasNetwork = NetworkUtils.isNetworkAvailable(activity);
						activity.photoFile = MapCacheUtils.loadTileFile(
								activity.hasNetwork, photoAddress);
						// A photo whose thumbnail cannot be fetched is skipped entirely, before
						// the larger image is tried.
						if (activity.photoFile != null) {

							// middle-size image sits under the same path after "/scenic/"
							activity.middleImageUrl = "http://images.photo-host.example/MiddleImage/"
									+ photoAddress.substring(photoAddress
											.lastIndexOf("/scenic/") + 8);
							activity.cacheFile = MapCacheUtils.loadBigPicFile(
									activity.hasNetwork, activity.middleImageUrl);

							if (activity.cacheFile != null) // 大图没有下载到时跳过这张，如同缩略图没有时
								activity.imagePaths.add(activity.cacheFile.getAbsolutePath());
						}

					} catch (IOException e1) {
					
						// An IOException skips only this photo, and the loop continues with the
						// next one.
						e1.printStackTrace();
						activity.photoFile = null;
					}

				}
				activity.handler.sendEmptyMessage(1);

			} else {
				// An empty page posts no message.
				return null;
			}

		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		activity.isLoading = false;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.isLoading = true;
	}
}
