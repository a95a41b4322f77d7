/*
 * Shows details of the current scenic area named in AppState. With a network, loadData starts
 * DataLoadThread behind a loading dialog; without one, it shows an error toast and closes the
 * dialog. loadScenicInfo fetches the detail, copies its picture URL into AppState and posts
 * message 1, or posts 0 on a null result or any Throwable. The button handlers open the map,
 * photos, two article lists and the voice guide and log Umeng events; onPause ends the ticket or
 * voice detail event according to AppState.ticketMode.
 */
package cn.dralevik.act.voice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.talrolor.state.AppState;
import cn.calrevia.view.MyImageView;
import cn.calrevia.view.ProgressDialogHelper;
import cn.calrevia.view.ToastUtils;
import cn.dralevik.R;
import cn.dralevik.act.base.BaseLoginActivity;
import cn.dralevik.callback.VoidCallback;
import cn.dralevik.domain.ScenicDetail;
import cn.dralevik.loader.NetworkUtils;
import cn.dralevik.loader.ScenicRepository;

import com.umeng.analytics.MobclickAgent;

public class ScenicDetailActivity extends BaseLoginActivity implements
		VoidCallback {

	private TextView navTitle;

	ProgressDialog loadingDialog;
	TextView gradeView;
	TextView typeView;
	TextView bestSeasonView;
	TextView introView;
	MyImageView picView;
	TextView popView;
	Intent intent;
	ScenicDetail scenicInfo;

	private boolean hasNetwork;

	Bitmap bitmap;

	private void initViews() {
		scrollView = (ScrollView) findViewById(R.id.scv);
		navTitle = (TextView) findViewById(R.id.nav_title);

		picView = (MyImageView) findViewById(R.id.scenicpic);
		gradeView = (TextView) findViewById(R.id.scenicgrade);
		typeView = (TextView) findViewById(R.id.scenictype);
		bestSeasonView = (TextView) findViewById(R.id.scenicbestseason);
		introView = (TextView) findViewById(R.id.scenic_detail_intro);
		popView = (TextView) findViewById(R.id.scenicnumpop);

		Button mapBtn = (Button) findViewById(R.id.nav_mapBtn);
		mapBtn.setOnClickListener(new StaticMapLauncher(this));
	}

	private void loadData() {
		loadingDialog = ProgressDialogHelper.showLoadingDialog(this);
		hasNetwork = NetworkUtils.isNetworkAvailable(this);
		// The network is checked again in loadScenicInfo, and that second result is what the
		// repository receives.
		if (hasNetwork) {
			new DataLoadThread(this).start();
		} else {

			ToastUtils.showToast(this, R.string.neterror);

			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}
	}

	Bitmap loadImage(String picurl) {

		new Thread(new PhotoDownloader(this, picurl)).start();
		return bitmap;
	}

	private void initHandler() {

		// Created before the layout and loadData, so the handler exists before the loader thread
		// can post to it.
		handler = new ScenicDetailHandler(this);
	}

	Handler handler;

	public void fanhui(View view) {
		this.finish();
	}

	private ScrollView scrollView;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		loginCallback = this;
		initHandler();
		setContentView(R.layout.scenic_detail);

		initViews();
		navTitle.setText(AppState.scenicName);

		loadData();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// report user operation duration
		MobclickAgent.onPause(this);
		if (AppState.ticketMode) {

			MobclickAgent.onEventEnd(this, "ticket_scenicDetail");
		} else {

			MobclickAgent.onEventEnd(this, "voice_scenicDetail");
		}

	}

	public void goToMap(View view) {

		intent = new Intent(this, OtherDetailActicity.class);
		// Only a non-null, non-empty latitude is checked; the marker name comes from AppState
		// rather than from the loaded detail.
		if (scenicInfo != null && scenicInfo.getLat() != null
				&& !("".equals(scenicInfo.getLat()))) {

			intent.putExtra("lat", scenicInfo.getLat());
			intent.putExtra("lon", scenicInfo.getLon());
			intent.putExtra("name", AppState.scenicName);
			startActivity(intent);
			MobclickAgent.onEvent(this, "sc_map");
		} else {

			ToastUtils.showToast(this, "暂无相关信息");
		}
	}

	public void search(View view) {
	}

	public void scenicPhoto(View view) {

		intent = new Intent(this, PhotoActivity.class);
		startActivity(intent);
		MobclickAgent.onEventEnd(this, "voice_scenicPhoto");
	}

	public void wenhuaminsu(View view) {

		intent = new Intent(this, SActiveActivity.class);
		// cid 10 and its header title go to SActiveActivity, which falls back to 14 when no cid is
		// given.
		intent.putExtra("cid", 10);
		intent.putExtra("title", "民俗文化");
		startActivity(intent);
		MobclickAgent.onEventEnd(this, "voice_folkCulture");
	}

	public void youjigonglue(View view) {

		intent = new Intent(this, SActiveActivity.class);
		intent.putExtra("cid", 14);
		intent.putExtra("title", "游记攻略");
		startActivity(intent);
		MobclickAgent.onEventEnd(this, "voice_travelGuide");
	}

	protected void loadScenicInfo() {
		
		try {
			hasNetwork = NetworkUtils.isNetworkAvailable(this);
			// The last argument is true only outside ticket mode.
			scenicInfo = ScenicRepository.loadScenic(hasNetwork,
					AppState.scenicId, !AppState.ticketMode);

			if (scenicInfo != null) {
				AppState.scenicPicUrl = scenicInfo.getPicUrl();
				handler.sendEmptyMessage(1);
			} else {

				handler.sendEmptyMessage(0);
			}
		} catch (Throwable t) {

			handler.sendEmptyMessage(0);
		}

	}

	public void listen(View view) {

		Intent intent = new Intent(this, VoiceActivity.class);
		intent.putExtra("entrance", "jingqu");
		startActivity(intent);
	}

	@Override
	public void onDone() {
	}

}
