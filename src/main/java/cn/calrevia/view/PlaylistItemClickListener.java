/*
 * Switches playback to the tapped playlist spot. When a change listener exists, it updates
 * AppState's spot fields and PlayView's index. It then shows the spot name, picks an online or
 * cached audio source and hands it to prepareMedia.
 */
package cn.calrevia.view;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import cn.talrolor.state.AppState;
import cn.dralevik.loader.CryptoUtil;

/*播放列表item点击监听器*/

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

    final PlayView playView;

    PlaylistItemClickListener(PlayView view) {
        this.playView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /*1.播放不同的景点语音。
         * 2. 改变liseView 的索引
		 * 3. 改变文字介绍部分
		 * */
        if (playView.changeListener != null) {
            // The listener is told onResult(false) before any spot field changes.
            playView.changeListener.onResult(false);

            /*
             * 更新AppState.spotId
			 * 和AppState.spotPicUrl
			 */
            AppState.spotId = playView.spots.get(position).getCode();
            AppState.spotPicUrl = playView.spots.get(position).getValue();
            playView.spotIndex = position;
            // 语音名字
            AppState.spotName = playView.spots.get(position).getLabel();
        }
        // 改变文字介绍------简介
        playView.nameView.setText(playView.spots.get(position).getLabel());
        AppState.voiceInfoUrl = "http://android.tour.example/am/unCheckPlayer.aspx?scenicId=" + AppState.scenicId + "&spotId=" + AppState.spotId + "&voiceTypeId=1";
        // Cached files are named by the hex form of the spot name encrypted with
        // CryptoUtil.encryptAes. They sit under Audio/<scenic name>_<scenic id> in the app data
        // directory.
        String fileName = CryptoUtil.toHexString(CryptoUtil.encryptAes(AppState.spotName, "0"));
        // 本地已缓存的语音文件优先
        File file = new File(AppState.appDataDir + "/Audio/" + AppState.scenicName + "_" + AppState.scenicId + "/全部分景点" + "/" + fileName);
        if (file.exists()) {
            AppState.voiceInfoUrl = file.getAbsolutePath();
        }
        playView.prepareMedia(AppState.voiceInfoUrl);
    }
}
