/*
 * Opens SinglePhotoActivity for a tapped grid cell, passing the full list of cached image paths
 * and the tapped position inside a Bundle under "data".
 */
package cn.dralevik.act.voice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	
	final PhotoActivity activity;


	PhotoItemClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		Bundle data = new Bundle();
		data.putStringArrayList("images", activity.imagePaths);
		data.putInt("position", position);
		activity.intent = new Intent(activity, SinglePhotoActivity.class);
		activity.intent.putExtra("data", data);
		activity.startActivity(activity.intent);

	}
}
