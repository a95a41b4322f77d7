/*
 * Shows a zoomable map bitmap with one tappable icon per spot and a popup above the chosen spot.
 * rebuildViews fixes the child order that every other method relies on: the DragZoomImageView at
 * index 0, spot icons at 1..n in the same order as the spots array, and the popup last. onLayout
 * places each icon by scaling the spot's map coordinates by the ratio of laid-out height to bitmap
 * height. loadVoiceInfo copies the selected spot into the shared AppState.
 */
package cn.calrevia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talrolor.state.AppState;
import cn.talrolor.state.MapResources;
import cn.talrolor.state.SpotImageCache;
import cn.dralevik.R;
import cn.dralevik.domain.BoundedItem;
import cn.dralevik.loader.CryptoUtil;
import cn.dralevik.loader.DensityUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 可缩放的线路地图, 在底图上叠加景点图标和语音气泡.
 */
public class LineMapView extends FrameLayout
{
	private int mapWidth;
	private int mapHeight;
	private Bitmap mapBitmap;
	private Paint textPaint;

	private BoundedItem[] spots;

	private float scale = 1f;

	protected int statusBarHeight;
	private View popupView;
	TextView spotNameView;

	private boolean pendingLayout;
	
	BoundedItem selectedSpot;
	DragZoomImageView scaleImageView;

	private boolean fitWidth;

	public LineMapView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initViews();
	}

	public LineMapView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews();
	}

	public LineMapView(Context context)
	{
		super(context);
		initViews();
	}

	/**
	 * Builds each icon by copying the shared voice icon and drawing the spot's getImageUrl() text
	 * on it, so every icon has the voiceIcon size; textPaint must already exist, which setData
	 * ensures before rebuildViews.
	 */
	private Bitmap createSpotIcon(BoundedItem spot)
	{
		// The raw icon is decoded once into the static cache, and later calls and other instances
		// reuse it.
		if (SpotImageCache.voiceIcon == null)
		{
			InputStream is = this.getContext().getResources()
					.openRawResource(R.raw.voice_mapicon);
			SpotImageCache.voiceIcon = new BitmapDrawable(is).getBitmap();
			try
			{
				is.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		Bitmap.Config config = SpotImageCache.voiceIcon.getConfig();

		// Canvas needs a mutable bitmap, so the icon is drawn onto a fresh one; a null config
		// falls back to ARGB_4444.
		Bitmap bm = Bitmap.createBitmap(SpotImageCache.voiceIcon.getWidth(),
				SpotImageCache.voiceIcon.getHeight(), config == null ? Bitmap.Config.ARGB_4444 : config);

		Canvas canvas = new Canvas(bm);
		canvas.drawBitmap(SpotImageCache.voiceIcon, new Matrix(), null);

		String text = spot.getImageUrl();
		if(text!=null&&!"".equals(text))
		{
			canvas.drawText(text,
					SpotImageCache.voiceIcon.getWidth()/2 - 5,
					SpotImageCache.voiceIcon.getHeight()/2, textPaint);
		}
		return bm;
	}

	private void initViews()
	{
		scaleImageView = new DragZoomImageView(getContext());
		scaleImageView.setBoundsListener(new LineMapLayoutListener(this));
		scaleImageView.setZoomListener(new LineMapRelayoutListener(this));
		scaleImageView.getViewTreeObserver().addOnGlobalLayoutListener(
				new LineMapGlobalLayoutListener(this));
		scaleImageView.setScaleType(ImageView.ScaleType.FIT_START);
		// The popup starts hidden, and only showPopupAt makes it visible; the same instance is
		// re-added on every rebuild.
		popupView = View.inflate(getContext(), R.layout.voice_starmap_pop_voice, null);
		popupView.setVisibility(INVISIBLE);
		popupView.setOnClickListener(new LineMapVoiceListener(this));
	}

	private void rebuildViews()
	{
		// Old children are cleared so that repeated setData calls do not stack icons.
		removeAllViews();
		mapWidth = mapBitmap.getWidth();
		mapHeight = mapBitmap.getHeight();
		scaleImageView.setImageBitmap(mapBitmap);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		addView(scaleImageView, params);
		for (BoundedItem spot : spots)
		{
			ImageView spotImage = new ImageView(getContext());
			spotImage.setImageBitmap(createSpotIcon(spot));
			addView(spotImage, params);
			spotImage.setOnClickListener(new StationClickListener(this, spot));
		}
		addView(popupView, params);
		// This must follow addView(popupView), since findViewById only searches views already
		// attached under this layout.
		spotNameView = (TextView) findViewById(R.id.spot_name);
	}

	/**
	 * 加载语音信息.
	 */
	protected void loadVoiceInfo()
	{
		// 重置.
		AppState.spotId = selectedSpot.getTitle();
		// selectedSpot must be set first; its title, subtitle and code fill spotId, spotName and
		// spotPicUrl.
		AppState.spotName = selectedSpot.getSubtitle();
		AppState.spotPicUrl = selectedSpot.getCode();
		AppState.voiceInfoUrl = "http://android.travel-audio.example/am/unCheckPlayer.aspx?scenicId="
				+ AppState.scenicId + "&spotId=" + AppState.spotId + "&voiceTypeId=1";
		
		// The local file name is the spot name run through CryptoUtil and hex-encoded; if that
		// file exists under appDataDir/Audio/<scenicName>_<scenicId>/, its absolute path replaces
		// the remote voiceInfoUrl.
		String fileName = CryptoUtil.toHexString(CryptoUtil.encryptAes(AppState.spotName, "0"));
		// 离线文件.
		File voice = new File(AppState.appDataDir + "/Audio/"+ AppState.scenicName + "_" + AppState.scenicId
				+ "/全部分景点/" + fileName);
		if (voice.exists())
		{
			AppState.voiceInfoUrl = voice.getAbsolutePath();
		}
	}

	/**
	 * 将底图移到指定位置, 其余子视图随之平移.
	 */
	public void layoutChildren(int left, int top, int right, int bottom)
	{
		// Child 0 moves to the given rectangle, and its shift is added to every other child: a
		// move from left 10 to left 30 gives leftOffset 20 for all icons and the popup.
		int leftOffset = 0;
		int topOffset = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++)
		{
			View view = getChildAt(i);
			int vLeft = view.getLeft();
			int vTop = view.getTop();
			int vRight = view.getRight();
			int vBottom = view.getBottom();
			if (i == 0)
			{
				leftOffset = left - vLeft;
				topOffset = top - vTop;
				view.layout(left, top, right, bottom);
			} else
			{
				view.layout(vLeft + leftOffset, vTop + topOffset, vRight
						+ leftOffset, vBottom + topOffset);
			}
		}
	}

	public void showPopupAt(View spotImage)
	{
		// Makes the next onLayout keep the current positions, so the popup placed here is not
		// recomputed away.
		pendingLayout = true;
		View popup = getChildAt(getChildCount() - 1);
		popup.setVisibility(View.VISIBLE);
		popup.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		int left = spotImage.getLeft();
		int top = spotImage.getTop();
		int width = popup.getMeasuredWidth();
		int height = popup.getMeasuredHeight();
		int imageWidth = spotImage.getWidth();
		// Centres the popup over the icon with its bottom at the icon's top; a 120 px popup over a
		// 40 px icon starts 40 px left of the icon.
		left = left - (width - imageWidth) / 2;
		top = top - height;
		popup.layout(left, top, left + width, top + height);
	}

	public void setFitWidth(boolean fitWidth)
	{
		this.fitWidth = fitWidth;
	}

	public void setData(BoundedItem[] spots, Bitmap mapBitmap)
	{
		Typeface font = Typeface.create("宋体", Typeface.BOLD);
		textPaint = new Paint();  
		textPaint.setColor(Color.WHITE);
		textPaint.setTypeface(font);
		textPaint.setTextSize(20);
		this.spots = spots;
		this.mapBitmap = mapBitmap;
		rebuildViews();
	}

	public void expand()
	{
		// Zoom moves in 0.5 steps between 0.5 and 3.0.
		if (scale < 3)
		{
			scale += 0.5;
			scaleImageView.zoomTo(scale, true);
		}
	}

	public void narrow()
	{
		if (scale > 0.5)
		{
			scale -= 0.5;
			scaleImageView.zoomTo(scale, false);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int childCount = getChildCount();
		// This pass only re-applies each child's existing bounds, then clears the flag so later
		// layouts recompute.
		if (pendingLayout)
		{
			pendingLayout = false;
			for (int i = 0; i < childCount; i++)
			{
				View view = getChildAt(i);
				view.layout(view.getLeft(), view.getTop(), view.getRight(),
						view.getBottom());
			}
			return;
		}
		int left = 0;
		int top = 0;
		float scale = 1;
		int w = 0;
		int h = 0;
		for (int i = 0; i < childCount; i++)
		{
			View child = getChildAt(i);
			if (i == 0)
			{
				// If 73 dp leaves 690 px and the bitmap is 2000x1380, the scale is 0.5 and
				// newWidth is 1000.
				int newHeight = AppState.screenHeight - DensityUtils.dpToPx(getContext(), 73);
				DragZoomImageView scaleImageView = (DragZoomImageView) child;

				left = scaleImageView.getFrameLeft();
				top = scaleImageView.getFrameTop();
				if (!fitWidth)
				{
					int newWidth = (int) (mapBitmap.getWidth() *  ((float) newHeight / mapHeight));
					// Centres the scaled map on the screen: with newWidth 1000 and screenWidth
					// 480, the left edge moves 260 px left.
					left -= newWidth / 2 - AppState.screenWidth / 2;
					child.layout(left, top, left +newWidth, top + newHeight);
					if (mapBitmap != null)
					{
						scale = (float) newHeight / mapHeight;  
					}
				} else
				{
					int right = scaleImageView.getFrameRight();
					int bottom = scaleImageView.getFrameBottom();
					child.layout(left, top, right, bottom);
					scale = (float) (bottom - top) / mapHeight;
				}
			} else if (i < childCount - 1)
			{
				if (w == 0)
				{
					// The first icon's measured size is reused for every icon, since all share the
					// voiceIcon size, and later for centring the popup.
					w = child.getMeasuredWidth();
					h = child.getMeasuredHeight();
				}
				if (spots != null)
				{
					BoundedItem spot = spots[i - 1];
					// Puts the icon's bottom centre on the scaled point: spot (400,600) with scale
					// 0.5, origin (0,0) and a 40x50 icon gives left 180 and top 250.
					int spotLeft = (int) (spot.getLeft() * scale + left - MapResources.iconWidth / 2);
					int spotTop = (int) (spot.getTop() * scale + top - MapResources.iconHeight);
					child.layout(spotLeft, spotTop, spotLeft + w,
							spotTop + h);
				}
			} else
			{
				// 气泡移至最后
				if (selectedSpot != null)
				{
					// The popup uses the same anchor as the selected spot's icon, then is centred
					// over width w and raised by its own height.
					int spotLeft = (int) (selectedSpot.getLeft() * scale  + left - MapResources.iconWidth / 2);
					int spotTop = (int) (selectedSpot.getTop() * scale + top - MapResources.iconHeight);
					int cWidth = child.getMeasuredWidth();
					int cHeight = child.getMeasuredHeight();
					// 根据气泡图片水平位置调整气泡位置
					
					spotLeft = spotLeft - (cWidth - w) / 2;
					spotTop = (spotTop - cHeight);
					child.layout(spotLeft, spotTop, spotLeft + cWidth,
							spotTop + cHeight);
				}
			}
		}
	}
}
