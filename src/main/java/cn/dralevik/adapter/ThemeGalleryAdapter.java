/*
 * Endless gallery adapter for theme images. getCount reports Integer.MAX_VALUE and every position
 * maps onto the theme list by modulo, so scrolling wraps around. Each page is freshly inflated at
 * full screen width and half the screen height. Images are cached on disk under a name derived
 * from a hash of the URL. A fresh cached file is decoded and shown with rounded corners. A missing
 * or expired file is fetched through BitmapLoadTask, whose callback shows the result and writes
 * the file. With no themes, a default image is shown instead.
 */
package cn.dralevik.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.talrolor.state.AppState;
import cn.dralevik.R;
import cn.dralevik.domain.Theme;
import cn.dralevik.loader.BitmapLoadTask;
import cn.dralevik.loader.HashUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class ThemeGalleryAdapter extends BaseAdapter {
	private Context context;
	private List<Theme> themes;
	private int[] themeDrawables = { R.drawable.tuijian1,
			R.drawable.tuijian2, R.drawable.tuijian3 };
	/**
	 * Refers to the image view of the page most recently built by getView. The load callbacks copy
	 * it when they are constructed, so they must be created in getView after it is assigned.
	 */
	ImageView imageView;
	private RelativeLayout addressLayout;

	public ThemeGalleryAdapter(Context context, List<Theme> themes) {
		this.context = context;
		this.themes = themes;
	}

	/**
	 * Returns a new ARGB_8888 bitmap with rounded corners and leaves the input unchanged. An
	 * opaque rounded rectangle of the given radius is drawn first. The source is then drawn with
	 * SRC_IN, so only pixels inside the rectangle take the source and the corners stay
	 * transparent. The paint colour matters only for its opacity.
	 */
	public static Bitmap roundBitmap(Bitmap bitmap, int radius) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		int color = 0xff424242;
		Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = radius;
		paint.setAntiAlias(true);
		// Starts from fully transparent pixels, so the corners outside the rectangle end up with
		// zero alpha.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE; // 返回一个很大的数字以实现循环的效果
	}

	@Override
	public Object getItem(int position) {
		// A null or empty theme list makes this throw, a NullPointerException or a division by
		// zero; getView checks that case, but this method does not.
		return themes.get(position % themes.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.galleryitem,
				null);
		view.setLayoutParams(new Gallery.LayoutParams(AppState.screenWidth,
				AppState.screenHeight / 2));
		addressLayout = (RelativeLayout) view.findViewById(R.id.addressrl);
		addressLayout.setBackgroundColor(Color.argb(120, 0, 0, 0));
		addressLayout.setVisibility(View.GONE);
		imageView = (ImageView) view.findViewById(R.id.imagees);
		// A null or empty list shows the default background and starts no load.
		if (themes == null || themes.size() == 0) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setBackgroundResource(R.drawable.home_adr_default);
			view.invalidate();
		} else {
			// For example, position 7 with 3 themes uses themes.get(1).
			String imageUrl = themes.get(position % themes.size()).getImgUrl();

			// The file sits in a subdirectory named by the first two characters of the URL's hash,
			// and its name is the full hash plus .tmp.
			File cacheFile = (AppState.sdCardMounted ? new File(
			// 有SD卡时缓存到 appDataDir 下
					AppState.appDataDir + "/"
							+ HashUtils.hash(imageUrl).substring(0, 2) + "/"
							+ HashUtils.hash(imageUrl) + ".tmp")
					: new File(
					// 否则缓存到 temp 目录下
							AppState.cacheDir + "/temp/"
									+ HashUtils.hash(imageUrl).substring(0, 2)
									+ "/" + HashUtils.hash(imageUrl) + ".tmp"));
			// Creates the hash subdirectory first, so the callbacks can open the file for writing.
			cacheFile.getParentFile().mkdirs();
			if (cacheFile.exists()) {
				long lastModified = cacheFile.lastModified();
				// 如果缓存的文件超过AppState.scenicCacheExpiry过期设置则更新图片
				if (System.currentTimeMillis() - lastModified > AppState.scenicCacheExpiry) {
					// An expired file is fetched again through ThemeImageLoadCallback, whose
					// onStart sets the default image; the old file stays until the new image
					// overwrites it.
					new BitmapLoadTask(new ThemeImageLoadCallback(this,
							cacheFile)).execute(imageUrl);

				} else {

					// Decodes the cached file at full size. Any exception, including a null from
					// an undecodable file reaching roundBitmap, falls back to the default image.
					try {
						FileInputStream in = new FileInputStream(cacheFile);
						Bitmap temp = BitmapFactory
								.decodeStream(in);
						in.close();
						BitmapDrawable drawable = new BitmapDrawable(
								roundBitmap(temp, 10));
						imageView.setBackgroundDrawable(drawable);
					} catch (Exception e) {
						imageView
								.setBackgroundResource(R.drawable.home_adr_default);
						e.printStackTrace();
					}

				}
			} else {
				// A missing file uses ThemeImagePrefetchCallback, whose onStart does nothing, so
				// no default image is set while loading.
				new BitmapLoadTask(new ThemeImagePrefetchCallback(this,
						cacheFile)).execute(imageUrl);
			}
			view.invalidate();
		}

		return view;
	}

}
