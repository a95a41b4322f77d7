/*
 * Handles a player error: it warns the user about the network, stops the progress ticks and resets
 * PlayView's button, time labels and bar to zero.
 */
package cn.calrevia.view;

import android.media.MediaPlayer;

import cn.talrolor.state.AppState;
import cn.dralevik.R;
import cn.dralevik.loader.TimeFormatter;

/*监听语音错误监听listener*/
final class PlayErrorListener implements MediaPlayer.OnErrorListener {


    final PlayView playView;

    PlayErrorListener(PlayView view) {
        this.playView = view;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // 提示网络不通
        ToastUtils.show(playView.context, R.string.neterror);
        playView.playing = false;
        if (playView.progressTask != null) {
            playView.progressTask.cancel();
            playView.progressTask = null;
        }
        // The failed player is released and replaced, so later readers of AppState.mediaPlayer get
        // a fresh instance with no data source.
        if (AppState.mediaPlayer != null) {
            // 释放媒体资源
            AppState.mediaPlayer.release();
            // 重新获取媒体资源
            AppState.mediaPlayer = new MediaPlayer();
        }
        // 新的播放器还没有语音，再点播放键时重新加载
        AppState.audioPrepared = false;
        playView.controlButton.setBackgroundResource(R.drawable.voice_palystar);
        // 设置播放时间
        playView.currentTimeView.setText(TimeFormatter.formatMinutesSeconds(0));
        playView.remainTimeView.setText(" / "
                + TimeFormatter.formatMinutesSeconds(0));
        playView.seekBar.setProgress(0);
        // Returning false reports the error to MediaPlayer as unhandled.
        return false;
    }
}
