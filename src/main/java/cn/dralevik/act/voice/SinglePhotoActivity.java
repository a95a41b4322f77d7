/*
 * Shows a pageable photo view. The intent carries a Bundle under "data" holding the image path
 * list and the start position. Both go to an ImagePageView that fills the container.
 */
package cn.dralevik.act.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.calrevia.view.ImagePageView;
import cn.dralevik.R;

import java.util.ArrayList;

public class SinglePhotoActivity extends Activity {

	private LinearLayout container;
	private LinearLayout.LayoutParams layoutParams;
	private ImagePageView photoView;
	private int position;
	private ArrayList<String> imagePaths;

	public void fanhui(View view) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.singlephoto);
		// 初始化数据
		Intent intent = getIntent();
		// getBundleExtra returns null when "data" is missing, so the caller must always supply
		// that bundle.
		Bundle bundle = intent.getBundleExtra("data");
		imagePaths = bundle.getStringArrayList("images");
		position = bundle.getInt("position");

		// 初始化视图
		container = (LinearLayout) findViewById(R.id.ll_viewArea);
		// MATCH_PARENT on both axes makes the page view take up the whole view area.
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		photoView = new ImagePageView(this, position, imagePaths);
		container.addView(photoView, layoutParams);
	}

}
