/*
 * Loads one spot's audio into the shared AppState.mediaPlayer and starts it. PlayView's handler
 * does the UI work through message codes: 110 opens the loading dialog first, 111 closes it, and
 * 112 swaps the control button once playback has begun. After prepare, the seek bar is sized to
 * the duration and a ProgressTimerTask is scheduled once a second. The AppState flags are set
 * before the closing messages go out.
 */
package cn.calrevia.view;

import android.media.MediaPlayer;
import android.net.Uri;

import cn.talrolor.state.AppState;

class AudioPrepareRunnable implements Runnable {


    final PlayView playView;

    private final String audioPath;

    AudioPrepareRunnable(PlayView view, String path) {
        this.playView = view;
        this.audioPath = path;
    }

    @Override
    public void run() {
        playView.handler.sendEmptyMessage(110); // 显示对话框
        // An existing player is reset so that a new data source can be set on it; a fresh player
        // needs no reset.
        if (AppState.mediaPlayer == null) {
            AppState.mediaPlayer = new MediaPlayer();
        } else {
            AppState.mediaPlayer.reset();
        }
        playView.bindMediaListeners();
        try {
            // Spot id "0" plays an audio resource packaged in the app instead of audioPath.
            if ("0".equals(AppState.spotId)) {
                AppState.mediaPlayer.setDataSource(playView.context, Uri.parse("android.resource://cn.dralevik/2131034134"));
            } else {
                AppState.mediaPlayer.setDataSource(audioPath);
            }
            AppState.mediaPlayer.prepare(); // 语音准备
            playView.duration = AppState.mediaPlayer.getDuration(); // 语音长度
            playView.seekBar.setMax(playView.duration);

            // The task and the playing flag are set before the timer starts, because each tick
            // only posts an update while playing is true.
            playView.progressTask = new ProgressTimerTask(this);
            playView.playing = true;
            playView.timer.schedule(playView.progressTask, 0, 1000);
            AppState.mediaPlayer.start(); // 语音播放
            AppState.audioPrepared = true;
            // 设置未暂停
            AppState.audioPaused = false;
            AppState.audioStopped = false;
            playView.handler.sendEmptyMessage(111);
            playView.handler.sendEmptyMessage(112);
        } catch (Exception exception) {
            // Any failure, such as a bad path or a prepare error, only closes the dialog. The
            // control button and the AppState flags keep their earlier values.
            exception.printStackTrace();
            playView.handler.sendEmptyMessage(111);
        }
    }
}
