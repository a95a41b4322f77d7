/*
 * Receives each row image once it has loaded asynchronously. A loaded drawable is converted to a
 * bitmap, passed through roundBitmap with the value 5 and shown. A null result sets the app icon
 * as the view's background instead.
 */
package cn.dralevik.around;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import cn.dralevik.R;
import cn.dralevik.adapter.ThemeGalleryAdapter;
import cn.dralevik.callback.DrawableCallback;
import cn.dralevik.loader.BitmapUtil;

class PeripheryImageCallback implements DrawableCallback {

	final PeripheryAdapter adapter;

	PeripheryImageCallback(PeripheryAdapter peripheryadapter) {
		adapter = peripheryadapter;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, ImageView imageview,
			String s) {
		if (drawable != null) {
			Bitmap bitmap = BitmapUtil.toBitmap(drawable);
			bitmap = ThemeGalleryAdapter.roundBitmap(bitmap, 5);
			imageview.setImageBitmap(bitmap);
			imageview.setVisibility(View.VISIBLE);
		} else {
			imageview.setBackgroundResource(R.drawable.icon);
		}
	}
}
