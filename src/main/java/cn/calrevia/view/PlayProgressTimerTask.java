/*
 * A periodic tick bound directly to PlayView. It posts message 14 for a progress refresh unless
 * the bar is being dragged or playback is off.
 */
package cn.calrevia.view;

import java.util.TimerTask;

class PlayProgressTimerTask extends TimerTask {

    final PlayView playView;

    PlayProgressTimerTask(PlayView view) {
        this.playView = view;
    }

    @Override
    public void run() {
        if (!playView.seeking && playView.playing) {
            playView.handler.sendEmptyMessage(14);
        }
    }
}
