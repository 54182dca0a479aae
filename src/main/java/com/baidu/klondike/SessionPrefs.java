/*
 * Backs SessionTracker with the private "session" preferences file. Reads go straight to
 * SharedPreferences. Puts, removals and save() all collect in one editor, created on first use;
 * commit() writes that editor and then discards it.
 */
package com.baidu.klondike;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SessionPrefs extends SessionTracker {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public SessionPrefs(KlondikeActivity activity) {
    	prefs = activity.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    @Override
	protected int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @Override
	protected long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    @Override
	protected boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
    
    @Override
	protected void putInt(String key, int value) {
    	if (editor == null) {
    		editor = prefs.edit();
    	}
        editor.putInt(key, value);
    }

	@Override
	protected void putLong(String key, long value) {
    	if (editor == null) {
    		editor = prefs.edit();
    	}
        editor.putLong(key, value);
    }

	@Override
	protected void putBoolean(String key, boolean value) {
    	if (editor == null) {
    		editor = prefs.edit();
    	}
        editor.putBoolean(key, value);
    }
	
    @Override
	protected void remove(String key) {
    	if (editor == null) {
    		editor = prefs.edit();
    	}
        editor.remove(key);
    }

	@Override
	protected void save() {
    	if (editor == null) {
    		editor = prefs.edit();
    	}
		// Android's Editor applies clear() before any other change in the same editor, whatever
		// order the calls came in. So save() plus puts before one commit() leaves the file holding
		// only those puts.
		editor.clear();
		// Takes effect on commit()
	}
    
	@SuppressLint("NewApi") @Override
	protected void commit() {
		if (editor != null) {
	        // Non-blocking apply() from Gingerbread on; blocking commit() before that.
	        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
	        	editor.apply();
	        } else {
	        	editor.commit();
	        }
	        // Dropped so the next change opens a new editor.
	        editor = null;
		}
	}
}
