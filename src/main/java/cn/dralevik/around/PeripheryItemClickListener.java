/*
 * Opens the hotel detail screen for a tapped row. The chosen result item is passed through the
 * shared AppState.aroundList field rather than as intent extras.
 */
package cn.dralevik.around;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.talrolor.state.AppState;

class PeripheryItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final PeripheryHandler handler;

	PeripheryItemClickListener(PeripheryHandler peripheryhandler) {
		handler = peripheryhandler;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		Intent intent = new Intent(handler.activity, HotelContentActivity.class);
		// This must be set before startActivity so the new screen can read it.
		AppState.aroundList = handler.activity.aroundList.getResult()
				.get(i);
		handler.activity.startActivity(intent);
	}
}
