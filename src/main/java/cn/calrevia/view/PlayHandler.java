/*
 * Applies PlayView's UI updates on the handler's thread, chosen by message code. Code 14 refreshes
 * the seek bar and time labels from the player's position, 110 opens a spinner dialog, 111 closes
 * it, and 112 shows the pause image on the control button. Timer tasks and prepare runnables post
 * these codes instead of touching views themselves.
 */
package cn.calrevia.view;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.talrolor.state.AppState;
import cn.dralevik.R;
import cn.dralevik.loader.TimeFormatter;

class PlayHandler extends Handler {
    final PlayView playView;

    PlayHandler(PlayView view) {
        this.playView = view;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 14:
                try {
                    // The remaining time is the duration minus the position. For example, at 65000
                    // of 200000 ms the labels show 65000 and " / " followed by 135000, both
                    // formatted by TimeFormatter.
                    playView.progress = AppState.mediaPlayer.getCurrentPosition();
                    // 更新进度条
                    playView.seekBar.setProgress(playView.progress);
                    // 更新时间
                    String currentTime = TimeFormatter.formatMinutesSeconds(playView.progress);
                    playView.currentTimeView.setText(currentTime);
                    playView.remainTimeView.setText(" / "
                            + TimeFormatter.formatMinutesSeconds(playView.duration - playView.progress));
                } catch (Exception e) {
						/* 更新进度条和进度信息可能会出现异常，此时我们就取消进度线程的执行 */
                    Log.d(playView.TAG, "设置语音进度出错");
                    // If reading the position or updating the views throws, the progress task is
                    // cancelled so no further ticks arrive.
                    if (playView.progressTask != null) {
                        playView.progressTask.cancel();
                    }
                    break;
                }
                break;
            case 110:
                playView.progressDialog = new ProgressDialog(playView.context);
                playView.progressDialog.setMessage("加载音频中......");
                playView.progressDialog.setProgressStyle(
                        ProgressDialog.STYLE_SPINNER);
                playView.progressDialog.show();
                break;
            case 111:
                // The null check covers a 111 that arrives before any 110 has created the dialog.
                if (playView.progressDialog != null) {
                    playView.progressDialog.dismiss();
                }
                break;
            case 112:
                playView.controlButton.setBackgroundResource(R.drawable.voice_palystop);
                break;
        }
    }
}
