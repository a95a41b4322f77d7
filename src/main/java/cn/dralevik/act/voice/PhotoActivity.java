/*
 * Shows scenic-area photos in a grid. onCreate stores the screen width and the content height
 * (screen height minus 73 dp) in shared ScreenInfo fields and creates the handler. It then starts
 * PhotoLoadTask behind a loading dialog, and taps go to PhotoItemClickListener. The fields are
 * package-visible, so those helper classes in the same package can reach them.
 */
package cn.dralevik.act.voice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.common.global.ScreenInfo;
import cn.calrevia.view.ProgressDialogHelper;
import cn.dralevik.R;
import cn.dralevik.domain.ArticleInfo;
import cn.dralevik.loader.CacheManager;
import cn.dralevik.loader.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity {

	GridView gridView;
	int page = 1;
	boolean isLoading = false;
	ProgressDialog progressDialog;
	Handler handler;
	List<ArticleInfo> photoList;

	private TextView titleView;

	int photoCount;
	File photoFile;
	String middleImageUrl;
	Intent intent;
	ArrayList<String> imagePaths;

	boolean hasNetwork;
	File cacheFile;
	final void loadPhotos() {

		progressDialog = ProgressDialogHelper.showLoadingDialog(this);
		new PhotoLoadTask(this).execute();
	}

	private void initHandler() {

		handler = new PhotoHandler(this);
	}

	public void fanhui(View view) {
		this.finish();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.photos);

		ScreenInfo.screenSize = CacheManager.getScreenSize(this);
		ScreenInfo.screenWidth = ScreenInfo.screenSize[0];
		// For example, on a 1920-pixel-high screen at density 3 the offset is about 219 px,
		// leaving about 1701 for content.
		int offset = DensityUtils.dpToPx(this, 73.0F);
		ScreenInfo.contentHeight = ScreenInfo.screenSize[1] - offset;

		// Created before loadPhotos, so the handler already exists when the task starts.
		initHandler();
		gridView = (GridView) findViewById(R.id.imagesGridView);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("景点图片");

		imagePaths = new ArrayList<String>();

		// 加载数据
		loadPhotos();

		gridView.setOnItemClickListener(new PhotoItemClickListener(this));
	}
}
