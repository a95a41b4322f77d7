/*
 * Opens LineMapActivity for the tapped line, passing its value as "linename" and its key as
 * "lineid". position indexes activity.lines, which LineFilterTask has already stripped of the "-1"
 * and "0" entries.
 */
package cn.dralevik.act.voice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Map;

class LineItemClickListener implements AdapterView.OnItemClickListener {
	
	final ChooseLineHandler owner;


	LineItemClickListener(ChooseLineHandler handler) {
		this.owner = handler;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String name = this.owner.activity.lines.get(position)
				.getValue();
		String lineid = String.valueOf(this.owner.activity.lines
				.get(position).getKey());

		Map<String, String> propertyMap = new HashMap<String, String>();
		propertyMap.put("guid_lineid", lineid);
		propertyMap.put("guid_linename", name);

		owner.activity.intent = new Intent(owner.activity, LineMapActivity.class);
		owner.activity.intent.putExtra("linename", name);
		owner.activity.intent.putExtra("lineid", lineid);
		owner.activity.startActivity(owner.activity.intent);
	}
}
