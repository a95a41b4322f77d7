/*
 * When playback ends, marks AppState as completed, paused and stopped, and clears PlayView's
 * playing flag.
 */
package cn.calrevia.view;

import android.media.MediaPlayer;

import cn.talrolor.state.AppState;
import cn.dralevik.R;
import cn.dralevik.loader.TimeFormatter;

/*语音播放监听*/

final class PlayCompletionListener implements MediaPlayer.OnCompletionListener {


    final PlayView playView;

    PlayCompletionListener(PlayView view) {
        this.playView = view;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // 播放结束之后，进度条到最左
        AppState.audioCompleted = true;
        AppState.audioPaused = true;
        AppState.audioStopped = true;
        playView.playing = false;
        // The UI reset runs only while a progress task is still scheduled. Cancelling and nulling
        // the task stops further ticks. The button then returns to its play image, and both time
        // labels and the bar go to zero.
        if (playView.progressTask != null) {
            playView.progressTask.cancel();
            playView.progressTask = null;
            playView.controlButton.setBackgroundResource(R.drawable.voice_palystar);
            // 设置播放时间
            playView.currentTimeView.setText(TimeFormatter.formatMinutesSeconds(0));
            playView.remainTimeView.setText(" / "
                    + TimeFormatter.formatMinutesSeconds(0));
            playView.seekBar.setProgress(0);
        }
    }
}
