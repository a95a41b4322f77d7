/*
 * Screen for a scenic spot's audio guide: it shows the title, background picture and intro text
 * and gives a spot list to the PlayView. onCreate creates a new shared MediaPlayer in AppState and
 * a VoiceHandler, then loadVoiceData picks a loading path from the "entrance" extra. Background
 * threads report back through the handler, which reads this activity's package-level fields. The
 * player is released before the map opens and when the screen is destroyed.
 */
package cn.dralevik.act.voice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talrolor.state.AppState;
import cn.talrolor.state.SpotImageCache;
import cn.calrevia.view.PlayView;
import cn.calrevia.view.ProgressDialogHelper;
import cn.calrevia.view.ToastUtils;
import cn.dralevik.R;
import cn.dralevik.act.base.BaseLoginActivity;
import cn.dralevik.callback.BooleanCallback;
import cn.dralevik.callback.VoidCallback;
import cn.dralevik.domain.ScenicDetail;
import cn.dralevik.loader.NetworkUtils;
import cn.dralevik.loader.TextUtil;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class VoiceActivity extends BaseLoginActivity implements VoidCallback, BooleanCallback {
	/**
	 * Intro text shown by handler code 2, where its {$t} and {$n} markers are replaced.
	 */
	String scenicInfo;
	File pictureFile;
	Handler handler;
	ProgressDialog loadingDialog;
	TextView titleView;
	PlayView playBar;
	boolean hasNetwork;
	private Intent mapIntent;
	ImageView voiceBackground;
	TextView scenicInfoView;
	/**
	 * iconBitmap is shown by handler code 1 and pendingBitmap by code 5, which then drops the
	 * reference.
	 */
	Bitmap iconBitmap;
	/**
	 * Read by handler code 10 for the background URL and intro.
	 */
	ScenicDetail voiceDetail;
	Bitmap pendingBitmap;
    private String entrance; 
	private String tag = "VoiceActivity";

	/**
	 * 根据地址启动后台加载线程
	 * @param picUrl 地址
	 */
	void loadBackground(String picUrl) {
		new Thread(new BitmapDownloader(this, picUrl)).start();
	}

	/**
	 * 初始化消息处理器
	 */
	private void initHandler() {
		handler = new VoiceHandler(this);
	}
	/**
	 * @Description 离开页面时释放播放器
	 */
	private void releasePlayer() {
		// audioPaused is reset even when no player exists.
		if (AppState.mediaPlayer != null) {
			AppState.mediaPlayer.release();
			AppState.mediaPlayer = null; // 已释放的播放器不能再用，回到页面时重新加载语音
			AppState.audioPrepared = false;
		}
		AppState.audioPaused = false;
		
	}
	
	/**
	 * @Description 收藏语音
	 */
	private void collectVoice(){
		MobclickAgent.onEvent(this, "collect");
		// progressDialog comes from the base class; handler codes 12 to 14 dismiss it.
		if (NetworkUtils.isNetworkAvailable(this)) {
			progressDialog = ProgressDialogHelper.showLoadingDialog(this);
			new Thread(new UserRequestTask(this)).start();
		} else {
			ToastUtils.show(this, R.string.netException);
			if(progressDialog != null)progressDialog.dismiss();
		}
	}

	/**
	 * 语音数据提取 
	 */
	protected void loadVoiceData() {
		voiceBackground = (ImageView) findViewById(R.id.voicebg);
		scenicInfoView = (TextView) findViewById(R.id.scenicinfo);
		titleView = (TextView) findViewById(R.id.title);
		playBar = (PlayView) findViewById(R.id.playbar);
		playBar.setChangeListener(this);
		Intent intent = getIntent();
		entrance = intent.getStringExtra("entrance");
		
		// "jingqu" loads through ScenicEntryLoader behind a dialog that a touch outside cannot
		// close; "lineMap" uses SpotImageCache.nearbySpots and loads the playlist with no dialog;
		// any other value, null included, uses AppState.aroundSpots, or DefaultEntryLoader when it
		// is empty, and then reloads the playlist with a dialog.
		if("jingqu".equals(entrance)){
			loadingDialog = ProgressDialogHelper.showLoadingDialog(this);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.show();
			
			String title = TextUtil.abbreviate(AppState.scenicName);
			titleView.setText(title);
			AppState.isRefreshing = false;
			new Thread(new ScenicEntryLoader(this)).start();
		}
		else if ("lineMap".equals(entrance)) {
			if (SpotImageCache.nearbySpots != null
					&& SpotImageCache.nearbySpots.size() > 0)
				playBar.setSpots(SpotImageCache.nearbySpots);
			AppState.isRefreshing = true;
			loadPlaylist(false, false);
		}else
		{
			if (AppState.aroundSpots != null && AppState.aroundSpots.size() > 0) {
				playBar.setSpots(AppState.aroundSpots);
			} else {
				String title = TextUtil.abbreviate(AppState.scenicName);
				titleView.setText(title);
				AppState.isRefreshing = false;
				new Thread(new DefaultEntryLoader(this)).start();
			}

			// isRefreshing is set false before an entry loader starts and true before the playlist
			// loads.
			AppState.isRefreshing = true;
			loadPlaylist(false, true);
		}
	}

	@Override
	public void onResult(boolean atFirstSpot) {
		loadPlaylist(atFirstSpot, false);
	}

	public void loadPlaylist(boolean atFirstSpot, boolean reload) {
		// Only a reload shows a loading dialog, replacing loadingDialog; ScenicDataLoader then
		// runs on a new thread.
		if (reload) {
			loadingDialog = ProgressDialogHelper.showLoadingDialog(this);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.show();
		}
		new Thread(new ScenicDataLoader(this, atFirstSpot)).start();
	}

	/**
	 * 收藏
	 */
	@Override
	public void onDone() {
		collectVoice();
	}

	/** 
	 * 返回景点入口
	 */
	public void fanhui(View v) {
		this.finish();		
	} 
	
	/**
	 * 进入电子地图
	 * 
	 * @param v
	 */
	public void map(View v) {
		// The player is released before the map opens, so audio stops on leaving this screen.
		releasePlayer();
		mapIntent = new Intent(this, StaticMapActivity.class);
		startActivity(mapIntent);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	loginCallback = this;
        setContentView(R.layout.voice);
		// A new player is created on each onCreate; releasePlayer later nulls it.
		AppState.mediaPlayer = new MediaPlayer();
		initHandler();
		loadVoiceData();
    }

    /**
     * activity销毁时: 声音播放释放
     */
	@Override
	 protected void onDestroy(){
	   super.onDestroy();
	   releasePlayer();
	   //清空当前播放音频的绝对路径
	   AppState.voiceInfoUrl=null;
	   AppState.audioStopped = false;
	}
	
	@Override 
	protected void onPause() { 
		super.onPause(); 
		// Ends the "voice_play" timed event and the analytics page session on every pause.
		MobclickAgent.onEventEnd(this, "voice_play");
		MobclickAgent.onPause(this);
	}
	
}
