/*
 * Backs GameStatistics with int values in the private "statistics" preferences file. putInt and
 * removeKey queue changes in one editor, created on first use. save() writes them out and drops
 * the editor, and does nothing if no change is pending.
 */
package com.baidu.klondike;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class StatisticsPrefs extends GameStatistics {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public StatisticsPrefs(KlondikeActivity activity) {
    	prefs = activity.getSharedPreferences("statistics", Context.MODE_PRIVATE);
    }

	@Override
	protected int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}
	
	@Override
	protected void putInt(String key, int value) {
    	if (editor == null) {
    		editor = prefs.edit();
    	}
        editor.putInt(key, value);
    }
	
	@Override
	protected void removeKey(String key) {
    	if (editor == null) {
    		editor = prefs.edit();
    	}
        editor.remove(key);		
	}
	
	@SuppressLint("NewApi") @Override
	protected void save() {
		if (editor != null) {
	        // Non-blocking apply() where it exists; blocking commit() on systems before
	        // Gingerbread.
	        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
	        	editor.apply();
	        } else {
	        	editor.commit();
	        }
	        editor = null;
		}
	}
	
}
