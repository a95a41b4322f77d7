/*
 * Audio control bar for a list of spots. It inflates the play_control layout as its single child
 * and drives the shared AppState.mediaPlayer through the AppState flags audioPrepared,
 * audioPaused, audioStopped and audioCompleted. The play button either starts preparing the
 * current spot's audio on a background thread, toggles pause and resume, or restarts playback.
 * startPlayback binds the error and completion listeners and schedules a once-per-second progress
 * task on this view's Timer. Previous and next move spotIndex, copy that spot into AppState,
 * rebuild the audio source and prepare it, while the list button toggles a popup of the spots.
 */
package cn.calrevia.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.talrolor.state.AppState;
import cn.dralevik.R;
import cn.dralevik.adapter.TextItemAdapter;
import cn.dralevik.callback.BooleanCallback;
import cn.dralevik.domain.OptionItem;
import cn.dralevik.loader.CryptoUtil;
import cn.dralevik.loader.DensityUtils;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PlayView extends ViewGroup implements View.OnClickListener {
	String TAG = "PlayView";
	/**
	 * Shared by every progress task and cancelled when the view leaves the window; a cancelled
	 * java.util.Timer rejects any later schedule call.
	 */
	Timer timer;
	TimerTask progressTask;
	private File audioFile;
	private ImageButton previousButton;
	private ImageButton nextButton;
	private ImageButton listButton;
	private PopupWindow spotPopup;
	private MediaPlayer.OnErrorListener errorListener;
	private PlayCompletionListener completionListener;
	ImageButton controlButton;
	SeekBar seekBar;
	BooleanCallback changeListener;
	TextView currentTimeView;
	TextView remainTimeView;
	TextView nameView;
	Context context;
	Handler handler;
	int progress;
	/**
	 * Used as the seek bar maximum when playback starts, so it must hold the track length before
	 * startPlayback runs.
	 */
	int duration;
	List<OptionItem> spots;
	/**
	 * Position of the current spot in spots; previous and next keep it within 0..size-1.
	 */
	int spotIndex;
	/**
	 * Reported to changeListener after previous or next: true only when previous lands on index 0,
	 * while next always reports false.
	 */
	boolean atFirstSpot = false;
	/**
	 * Flipped on each list button click; a click while this is true dismisses the popup if it is
	 * still visible and resets the flag.
	 */
	private boolean popupShowing;
	boolean seeking;
	boolean playing;
	private PlaySeekBarListener seekListener;
	ProgressDialog progressDialog;

	public PlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public PlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public PlayView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	private void initHandler() {
		handler = new PlayHandler(this);
	}
	
	/**
	 * Each call starts a new thread running AudioPrepareRunnable on the given remote URL or local
	 * path; previous and next use it.
	 */
	final void prepareMedia(String fileUrl) {
		new Thread(new AudioPrepareRunnable(this, fileUrl)).start();
	}

	/**
	 * Sets spotIndex to the first spot whose code equals AppState.spotId; if none matches, or the
	 * list is null or empty, spotIndex keeps its old value.
	 */
	private void locateCurrentSpot() {
		if(spots != null && spots.size() > 0) {
			for(int i = 0; i < spots.size(); i++) {
				if(AppState.spotId.equals(spots.get(i).getCode())) {
					spotIndex = i;
					break;
				}
			}
		}
	}

	/**
	 * Called from every constructor. The handler and listeners exist before the layout is wired,
	 * and the inflated root becomes child 0, which onLayout and onMeasure rely on.
	 */
	private void initViews() {
		initHandler();
		errorListener = new PlayErrorListener(this);
		completionListener = new PlayCompletionListener(this);
		timer = new Timer();
		seekListener = new PlaySeekBarListener(this);
		LayoutInflater inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(R.layout.play_control, null);
		controlButton = (ImageButton) rootView.findViewById(R.id.controlbtn);
		seekBar = (SeekBar) rootView.findViewById(R.id.seekbar);
		previousButton = (ImageButton) rootView.findViewById(R.id.play_control_previous);
		nextButton = (ImageButton) rootView.findViewById(R.id.play_control_next);
		listButton = (ImageButton) rootView.findViewById(R.id.play_control_list);
		remainTimeView = (TextView) rootView.findViewById(R.id.remaintime);
		currentTimeView = (TextView) rootView.findViewById(R.id.currenttime);
		nameView = (TextView) rootView.findViewById(R.id.name);

		controlButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		listButton.setOnClickListener(this);
		nameView.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(seekListener);
		addView(rootView);
	}

	/**
	 * Acts only when audio is not paused and a player exists, so repeated calls do not pause twice
	 * or flip the flag.
	 */
	private void pausePlayback() {
		if (!AppState.audioPaused && AppState.mediaPlayer != null) {
			AppState.mediaPlayer.pause();
			AppState.audioPaused = true;
			controlButton.setBackgroundResource(R.drawable.voice_palystar); // 设置为播放键
		}
	}

	private void resumePlayback() {
		if (AppState.audioPaused && AppState.mediaPlayer != null) {
			AppState.mediaPlayer.start();
			AppState.audioPaused = false;
			controlButton.setBackgroundResource(R.drawable.voice_palystop);// 设置为暂停键
		}
	}

	/**
	 * Must run before start so errors and completion of the current AppState.mediaPlayer reach
	 * this view; startPlayback calls it first.
	 */
	final void bindMediaListeners() {
		AppState.mediaPlayer.setOnErrorListener(errorListener);
		AppState.mediaPlayer.setOnCompletionListener(completionListener);
	}

	/**
	 * Each call schedules another PlayProgressTimerTask on the shared timer, running at once and
	 * then every 1000 ms. Any exception from the player is only printed, leaving the flags as they
	 * were at that point.
	 */
	public void startPlayback() {
		bindMediaListeners();
		try {
			seekBar.setMax(duration);
			AppState.mediaPlayer.start();
			AppState.audioPaused = false;
			AppState.audioStopped = false;
			controlButton.setBackgroundResource(R.drawable.voice_palystop);
			progressTask = new PlayProgressTimerTask(this);
			playing = true;
			timer.schedule(progressTask, 0, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setChangeListener(BooleanCallback changeListener) {
		this.changeListener = changeListener;
	}

	/**
	 * Unlike prepareMedia, this uses LocalAudioPrepareRunnable; the play button calls it on first
	 * play with AppState.voiceInfoUrl.
	 */
	public void loadMedia(String filePath) {
		new Thread(new LocalAudioPrepareRunnable(this, filePath)).start();
	}

	/**
	 * Clears audioPrepared, so the next play press loads media again, and finds AppState.spotId in
	 * the new list.
	 */
	public void setSpots(List<OptionItem> spots) {
		this.spots = spots;
		nameView.setText(AppState.spotName);
		AppState.audioPrepared = false;
		locateCurrentSpot();
	}
	
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.controlbtn:
			if (!AppState.audioPrepared) {// 第一次播放的时候
					loadMedia(AppState.voiceInfoUrl);
			} else {
				// Three states: playing pauses and marks stopped. Paused but not completed
				// resumes. Paused after completion restarts through startPlayback, which re-binds
				// the listeners and schedules a new progress task.
				if (!AppState.audioPaused) {
					pausePlayback();
					AppState.audioStopped = true;
				} else if (AppState.audioPaused && !AppState.audioCompleted) {
					resumePlayback();
					AppState.audioStopped = false;
				} else {
					startPlayback();
				}
			}
			break;
		case R.id.play_control_previous: // 上一个
			if (spots == null) {
				ToastUtils.show(context, "暂无相关信息");
				return;
			}
			// Moves back only when not already at index 0; at 0 a toast reports that the first
			// item is reached.
			if (spotIndex > 0) {
				if (spots == null || spots.size() == 0) {
					if(AppState.isRefreshing) {
						ToastUtils.show(context, "暂无相关信息");
					} else {
						ToastUtils.show(context, "我们正在努力加载中!");
					}
					return;
				}
				spotIndex--;
				// AppState spot fields change only when a changeListener is set; without one, the
				// URL and file below use whatever spot AppState already holds.
				if (changeListener != null) {
					atFirstSpot = false;
					if(spotIndex == 0) {
						atFirstSpot = true;
					}
					changeListener.onResult(atFirstSpot);
					AppState.spotId = spots.get(spotIndex).getCode();
					AppState.spotPicUrl = spots.get(spotIndex).getValue();
					AppState.spotName = spots.get(spotIndex).getLabel();
				}
				nameView.setText(spots.get(spotIndex).getLabel());
				// The remote URL is built from scenicId and spotId and is replaced by a local path
				// when a cached audio file exists.
				AppState.voiceInfoUrl = "http://audio.guide.example/am/unCheckPlayer.aspx?scenicId="+AppState.scenicId+"&spotId="+AppState.spotId+"&voiceTypeId=1";
				
				// The cached file name is the hex string of CryptoUtil.encryptAes applied to the
				// spot name, under appDataDir/Audio/<scenicName>_<scenicId>/ and a fixed
				// subfolder.
				String name = CryptoUtil.toHexString(CryptoUtil.encryptAes(AppState.spotName, "0"));
				audioFile = new File(AppState.appDataDir+"/Audio/"+AppState.scenicName+"_"+AppState.scenicId+"/全部分景点/"+name);
				if(audioFile.exists()) {
					AppState.voiceInfoUrl = audioFile.getAbsolutePath();
				}
				prepareMedia(AppState.voiceInfoUrl);
			} else {
				ToastUtils.show(context, "已经到了列表的第一条景点语音");
			}
			break;
		case R.id.play_control_next: // 下一个
			if (spots == null) {
				ToastUtils.show(context, "暂无相关信息");
				return;
			}
			// Moves forward only while spotIndex is below the last index; with 5 spots, index 4
			// shows the last-item toast instead.
			if (spotIndex < spots.size() - 1) {
				if (spots == null || spots.size() == 0) {
					if(AppState.isRefreshing) {
						ToastUtils.show(context, "暂无相关信息");
					} else {
						ToastUtils.show(context, "我们正在努力加载中!");
					}
					return;
				}
				spotIndex++;
				if (changeListener != null) {
						atFirstSpot = false;
						changeListener.onResult(atFirstSpot);
						AppState.spotId = spots.get(spotIndex).getCode();
						AppState.spotPicUrl = spots.get(spotIndex).getValue();
						AppState.spotName = spots.get(spotIndex).getLabel();
				}
				nameView.setText(spots.get(spotIndex).getLabel());
				AppState.voiceInfoUrl = "http://audio.guide.example/am/unCheckPlayer.aspx?scenicId="+AppState.scenicId+"&spotId="+AppState.spotId+"&voiceTypeId=1";
				
				String name = CryptoUtil.toHexString(CryptoUtil.encryptAes(AppState.spotName, "0"));
				File file = new File(AppState.appDataDir+"/Audio/"+AppState.scenicName+"_"+AppState.scenicId+"/全部分景点/"+name);
				if(file.exists()) {
					AppState.voiceInfoUrl = file.getAbsolutePath();
				}
				prepareMedia(AppState.voiceInfoUrl);
			} else {
				ToastUtils.show(context, "已经到了列表的最后一条景点语音");
			}
			break;
		case R.id.play_control_list: // 弹出列表
			if (!popupShowing) {
				if(spots == null || spots.size() == 0) {
					if(AppState.isRefreshing) {
						ToastUtils.show(context, "暂无相关信息");
					} else {
						ToastUtils.show(context, "我们正在努力加载中!");
					}
					return;
				}
				
				View contentView = LayoutInflater.from(context).inflate(R.layout.list_popup_window, null);
				ListView listView = (ListView) contentView.findViewById(R.id.list_lv);
				listView.setAdapter(new TextItemAdapter(getContext(), spots));
				listView.setOnItemClickListener(new PlaylistItemClickListener(this));
				
				LinearLayout popupLayout = (LinearLayout) contentView.findViewById(R.id.ll_popup_window);
				// 加载动画
				 Animation popUpAnim = AnimationUtils.loadAnimation(context,R.anim.popup_enter2);
				 popupLayout.setAnimation(popUpAnim);
				 popupLayout.startAnimation(popUpAnim);
				// The popup is 167 dp wide. Its height is one 40 dp row per spot plus one, capped
				// at five rows: 2 spots give 120 dp, and 4 or more give 200 dp.
				spotPopup = new PopupWindow(contentView, DensityUtils.dpToPx(context, 167), spots.size()>4?DensityUtils.dpToPx(context, 40) * 5:(spots.size()+1)*DensityUtils.dpToPx(context, 40));
				Drawable drawable = getResources().getDrawable(R.drawable.transparent);
				spotPopup.setBackgroundDrawable(drawable);
				spotPopup.setOutsideTouchable(false);
				spotPopup.setFocusable(true);
				// Shown below the list button and shifted right by the popup's own width.
				spotPopup.showAsDropDown(listButton, DensityUtils.dpToPx(context, 167), 0);
				popupShowing = true;
			} else {
				if(spotPopup != null && spotPopup.isShowing()){ 
					spotPopup.dismiss();
				}
				popupShowing = false;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		timer.cancel(); // 界面销毁时结束进度计时线程
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Places only child 0, the inflated control layout, at the top-left with its measured
		// size.
		View rootView = getChildAt(0);
		int height = rootView.getMeasuredHeight();
		rootView.layout(0, 0, rootView.getMeasuredWidth(), height);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the size from the specs whatever their mode, so the bar fills the space the parent
		// offers.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
}
