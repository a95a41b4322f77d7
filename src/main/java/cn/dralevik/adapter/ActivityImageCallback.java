/*
 * Puts a finished image load into the row's image view, converting the drawable to a bitmap first.
 * When the load delivers null, it shows the icon drawable resource instead, decoded through the
 * owning adapter's context.
 */
package cn.dralevik.adapter;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.dralevik.R;
import cn.dralevik.callback.DrawableCallback;
import cn.dralevik.loader.BitmapUtil;

class ActivityImageCallback implements DrawableCallback {
	final ActivityListAdapter adapter;

	ActivityImageCallback(ActivityListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, ImageView imageView,
			String imageUrl) {
		if (drawable != null) {
			imageView.setImageBitmap(BitmapUtil.toBitmap(drawable));
		} else {

			imageView.setImageBitmap(BitmapFactory.decodeResource(
					adapter.context.getResources(), R.drawable.icon));
		}
	}
}
