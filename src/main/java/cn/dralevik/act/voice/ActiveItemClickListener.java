/*
 * Opens SContentActivity for a tapped list entry, passing the entry's name, image, link and time,
 * plus the screen's title, as extras.
 */
package cn.dralevik.act.voice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ActiveItemClickListener implements AdapterView.OnItemClickListener {
	
	final ActiveHandler owner;


	ActiveItemClickListener(ActiveHandler handler) {
		owner = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(owner.activity, SContentActivity.class);

		// position indexes activeList directly, so adding a header view to the list would shift
		// every lookup by one.
		intent.putExtra("name", owner.activity.activeList.get(position)
				.getName());
		intent.putExtra("image", owner.activity.activeList.get(position)
				.getImage());
		intent.putExtra("link", owner.activity.activeList.get(position)
				.getLink());
		intent.putExtra("time", owner.activity.activeList.get(position)
				.getTime());
		intent.putExtra("title", owner.activity.title);
		owner.activity.startActivity(intent);
	}
}
