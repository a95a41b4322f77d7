/*
 * Grid adapter that shows images from file paths, each cell sized to a third of the screen width
 * and a quarter of the content height. Decoded bitmaps are kept in a map of soft references keyed
 * by path, so the garbage collector may drop them under memory pressure. A missing or cleared
 * entry is decoded again from the file and stored. A path that fails to decode leaves the cell
 * empty and is not cached.
 */
package cn.dralevik.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.common.global.ScreenInfo;
import cn.dralevik.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: GridImageAdapter
 */
public class GridImageAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> imagePaths;
	/**
	 * A key can remain after its bitmap has been reclaimed, which getView checks by testing the
	 * referent for null.
	 */
	private Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

	public GridImageAdapter(Context context, ArrayList<String> imagePaths) {
		this.context = context;
		this.imagePaths = imagePaths;
	}

	/**
	 * Decodes the whole file at full size; BitmapFactory.decodeFile returns null for a missing or
	 * undecodable file.
	 */
	private Bitmap loadBitmap(String imagePath) {
		Bitmap bitmap = null;
		recycleBitmap(bitmap);
		bitmap = BitmapFactory.decodeFile(imagePath);
		return bitmap;
	}

	/**
	 * Frees a bitmap's pixels unless it is null or already recycled. A recycled bitmap can no
	 * longer be drawn, so it must not still be cached or on screen.
	 */
	public void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convert, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.griditem,
				null);
		view.setLayoutParams(new AbsListView.LayoutParams(
				ScreenInfo.screenWidth / 3,
				ScreenInfo.contentHeight / 4));
		ImageView imageView = (ImageView) view.findViewById(R.id.gImageView);
		String path = imagePaths.get(position);
		// For example, a cached path whose bitmap was collected reaches the inner else, where it
		// is decoded and cached again.
		if (bitmapCache.containsKey(path)) {
			SoftReference<Bitmap> bitRef = bitmapCache.get(path);
			Bitmap bitmap = bitRef.get();
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				bitmap = loadBitmap(path);
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
					bitmapCache.put(path, new SoftReference<Bitmap>(bitmap));
				}
			}
		} else {
			Bitmap bitmap = loadBitmap(path);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
				bitmapCache.put(path, new SoftReference<Bitmap>(bitmap));
			}
		}

		return view;
	}

}
