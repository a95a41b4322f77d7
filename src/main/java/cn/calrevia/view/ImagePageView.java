/*
 * Builds one full-screen page that shows a single image. It picks a path from the list by wrapping
 * the index around the list size and decodes that file into a bitmap. When the entry is null, or
 * decoding fails or gives nothing, it falls back to the app icon. The bitmap goes into a
 * SwipeImageView, which also gets the screen size, the index and the full path list. That view is
 * sized to fit the screen while keeping the image's aspect ratio, centered, given a slide-in
 * animation and added as the only child.
 */
package cn.calrevia.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import cn.dralevik.R;
import cn.dralevik.act.voice.SwipeImageView;
import cn.dralevik.loader.NetworkUtils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;

public class ImagePageView extends FrameLayout {
	private Bitmap bitmap;
	private SwipeImageView imageView;
	private int screenWidth;
	private int screenHeight;
	private int imageWidth;
	private int imageHeight;
	private boolean networkAvailable;

	@SuppressWarnings("deprecation")
	public ImagePageView(Context context, int index, ArrayList<String> imagePaths) {
		super(context);
		screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
		imageView = new SwipeImageView(context, screenWidth, screenHeight, index, imagePaths);
		networkAvailable = NetworkUtils.isNetworkAvailable(context);
		try {
			// The index is taken modulo the list size, so index 5 with 3 paths reads entry 2; the
			// decode below uses the same wrapped entry.
			if (imagePaths.get(index % imagePaths.size()) != null) {
				BufferedInputStream in = new BufferedInputStream(new FileInputStream(imagePaths.get(index % imagePaths.size())));
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} else {
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (bitmap != null) {
				bitmap.recycle();
			}
			bitmap = null;
		}
		if (bitmap == null) {// 文件缺失或不是图片时显示默认图片
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		}
		imageView.setImageBitmap(bitmap);// 设置图片
		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();
		// 经过屏幕的宽高比较得出属性
		int height;
		int width;
		// When the screen is relatively wider than the image, height is the limiting side. For
		// example, a 1080x1920 screen (0.5625) and a 500x1000 image (0.5) give height 1920 and
		// width 500*1.92 = 960. Otherwise width fills the screen and height is scaled by the same
		// factor.
		if ((float) screenWidth / screenHeight > (float) imageWidth / imageHeight) {
			height = screenHeight;
			width = (int) (imageWidth * ((float) screenHeight / (float) imageHeight));
		} else {
			width = screenWidth;
			height = (int) (imageHeight * ((float) screenWidth / (float) imageWidth));
		}
		LayoutParams params = new LayoutParams(width, height);
		imageView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_in));
		params.gravity = Gravity.CENTER;
		imageView.setLayoutParams(params);
		this.addView(imageView);
	}
}
