package cn.dralevik.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.talrolor.state.AppState;
import cn.dralevik.act.voice.VoiceActivity;

/**
 * Opens the tapped gallery theme, after reducing the endless position by remainder over the theme
 * list. A theme with a null spot id, or the id "0", opens its web page in WebViewActivity.
 * Otherwise its scenic and spot details are copied into AppState and VoiceActivity opens.
 */
class ThemeClickListener implements AdapterView.OnItemClickListener
{
    final HomeActivity activity;

    ThemeClickListener(HomeActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		String spotId;
        // Nothing happens while themes are still loading or came back empty. This check also keeps
        // the remainder from dividing by zero.
        if (activity.themes != null && activity.themes.size() != 0)
        {
            // For example, with 4 themes, position 1000000001 gives 1000000001 % 4 = 1, which is
            // the second theme.
            spotId = activity.themes.get(position % activity.themes.size()).getSpotId();
            if (spotId == null || "0".equals(spotId))
            {
				Intent intent = new Intent(activity, WebViewActivity.class);
				intent.putExtra("title", activity.themes.get(position % (activity.themes.size()))
						.getScenicName());
				intent.putExtra("webUrl", activity.themes.get(position % 
						(activity.themes.size())).getWebUrl());
				activity.startActivity(intent);
            }
            else
            {
            	AppState.scenicName = activity.themes.get(position % activity.themes.size()).getScenicName();
            	AppState.spotId = activity.themes.get(position % activity.themes.size()).getSpotId();
            	AppState.spotName = activity.themes.get(position % activity.themes.size()).getSpotName();
            	AppState.spotPicUrl = activity.themes.get(position % activity.themes.size()).getSpotImg();
            	// The voice URL joins AppState.scenicId, which is not set here, with the spot id
            	// stored just above. The spot id must therefore be assigned first.
            	AppState.voiceInfoUrl = "http://android.voice.example/am/unCheckPlayer.aspx?scenicId=" 
            			+ AppState.scenicId
            			+ "&spotId=" + AppState.spotId + "&voiceTypeId=1";
    			Intent voice = new Intent(activity, VoiceActivity.class);
    			activity.startActivity(voice);
            }

        }
	}

}
