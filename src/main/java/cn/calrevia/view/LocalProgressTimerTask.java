/*
 * Posts message 14 to PlayView's handler on each tick to refresh progress. A tick is skipped while
 * the bar is being dragged or playback is off.
 */
package cn.calrevia.view;

import java.util.TimerTask;

class LocalProgressTimerTask extends TimerTask {

    final LocalAudioPrepareRunnable prepareTask;

    LocalProgressTimerTask(LocalAudioPrepareRunnable task) {
        this.prepareTask = task;
    }

    @Override
    public void run() {
        if (!prepareTask.playView.seeking && prepareTask.playView.playing) {
            prepareTask.playView.handler.sendEmptyMessage(14);
        }
    }
}
