/*
 * Backs PlayerStats with the private "misc" preferences file, the same file name that
 * NotificationAnalytics.incrementNotificationTimes writes to. Reads go straight to
 * SharedPreferences. Each put opens its own editor and saves at once, so puts are not grouped and
 * there is no separate commit step.
 */
package com.baidu.klondike;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class MiscPrefs extends PlayerStats {

    private SharedPreferences prefs;

    public MiscPrefs(KlondikeActivity activity) {
    	prefs = activity.getSharedPreferences("misc", Context.MODE_PRIVATE);
    }

	@Override
	public int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	@Override
	public long getLong(String key, long defaultValue) {
		return prefs.getLong(key, defaultValue);
	}

	@Override
	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	@SuppressLint("NewApi")
	@Override
	public void putInt(String key, int value) {
        // apply() does not block on disk, but it exists only on Gingerbread and later; older
        // systems get commit(). putLong and putBoolean choose between the two the same way.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            prefs.edit().putInt(key, value).apply();
        } else {
            prefs.edit().putInt(key, value).commit();
        }
	}

	@SuppressLint("NewApi")
	@Override
	public void putLong(String key, long value) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            prefs.edit().putLong(key, value).apply();
        } else {
            prefs.edit().putLong(key, value).commit();
        }
	}

	@SuppressLint("NewApi")
	@Override
	public void putBoolean(String key, boolean value) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            prefs.edit().putBoolean(key, value).apply();
        } else {
            prefs.edit().putBoolean(key, value).commit();
        }
	}

}
