/*
 * Wraps one private SharedPreferences file. Reads return null for absent keys, and writes go
 * through a single editor created at construction and committed synchronously.
 */
package cn.dralevik.loader;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {
	private SharedPreferences.Editor editor;
	private SharedPreferences prefs;
	
	public PrefStore(Context context, String name) {
		this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		this.editor = prefs.edit();
	}
	
	public String getValue(String name){
		return prefs.getString(name,null);
	}
	
	public boolean save(String key, String value) {
		this.editor.putString(key, value);
		// commit writes to storage before returning and reports success as a boolean.
		return this.editor.commit();
	}
}
