/*
 * Ticks on behalf of AudioPrepareRunnable, reaching PlayView through it. Each tick posts message
 * 14 for a progress refresh unless the bar is being dragged or playback is off.
 */
package cn.calrevia.view;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    final AudioPrepareRunnable prepareTask;

    ProgressTimerTask(AudioPrepareRunnable task) {
        this.prepareTask = task;
    }

    @Override
    public void run() {
        if (!prepareTask.playView.seeking && prepareTask.playView.playing) {
            prepareTask.playView.handler.sendEmptyMessage(14);
        }
    }
}
