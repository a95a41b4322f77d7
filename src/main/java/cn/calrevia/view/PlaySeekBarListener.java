/*
 * Holds back progress ticks while the user drags the seek bar, then seeks the shared player to the
 * position where the bar was released.
 */
package cn.calrevia.view;

import android.util.Log;
import android.widget.SeekBar;

import cn.talrolor.state.AppState;

/*
       监听拖动事件
*/
final class PlaySeekBarListener implements SeekBar.OnSeekBarChangeListener {


    final PlayView playView;

    PlaySeekBarListener(PlayView view) {
        this.playView = view;
    }

    @Override
    public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
        // While seeking is true, the timer tasks skip their updates, so the bar does not jump
        // under the finger.
        playView.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
        // 更新媒体的进度To
        if (AppState.mediaPlayer != null) {
            // Progress is in milliseconds because the bar's max is the duration, so it passes
            // straight to seekTo.
            AppState.mediaPlayer.seekTo(seek.getProgress());
        } else {
            Log.d(playView.TAG, "Config.player 为  null");
        }
        playView.seeking = false;
    }
}
