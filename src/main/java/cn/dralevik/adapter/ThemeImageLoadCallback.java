/*
 * Handles a bitmap fetched for an expired theme cache file. onStart shows the default image. A
 * loaded bitmap is shown with 10-pixel rounded corners on the image view captured at construction,
 * and the unrounded bitmap is written to the cache file as JPEG at quality 100. A null result or
 * any exception shows the default image. An exception also deletes the cache file, so the next
 * getView fetches the image again.
 */
package cn.dralevik.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cn.dralevik.R;
import cn.dralevik.callback.BitmapCallback;

import java.io.File;
import java.io.FileOutputStream;

class ThemeImageLoadCallback implements BitmapCallback {
	/**
	 * 缓存文件
	 */
	private final File cacheFile;
	final ThemeGalleryAdapter galleryAdapter;
	/** 发起加载时的图片（适配器的 imageView 随 getView 改变） */
	final ImageView imageView;

	ThemeImageLoadCallback(ThemeGalleryAdapter galleryAdapter, File cacheFile) {
		this.galleryAdapter = galleryAdapter;
		this.imageView = galleryAdapter.imageView;
		this.cacheFile = cacheFile;
	}

	@Override
	public void onStart() {
		this.imageView
				.setBackgroundResource(R.drawable.home_adr_default);
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		try {
			// 设置Drawable
			if (bitmap != null) {
				BitmapDrawable drawable = new BitmapDrawable(
						ThemeGalleryAdapter.roundBitmap(bitmap, 10));
				this.imageView.setBackgroundDrawable(drawable);

				// Opening the stream truncates the old file, so a failure after this point would
				// leave a partial file, which the catch deletes.
				FileOutputStream fos = new FileOutputStream(cacheFile);
				// 以jpeg格式保存到文件
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();
			} else {
				this.imageView
						.setBackgroundResource(R.drawable.home_adr_default);
			}

		} catch (Exception e) {
			this.imageView
					.setBackgroundResource(R.drawable.home_adr_default);
			e.printStackTrace();
			// 出错时删除缓存文件
			cacheFile.delete();
		}
	}

}
