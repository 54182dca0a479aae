/*
 * Backs Settings with boolean values in the private "settings" preferences file. Each change opens
 * its own editor and is saved at once.
 */
package com.baidu.klondike;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs extends Settings {

    private SharedPreferences prefs;

    public SettingsPrefs(KlondikeActivity activity) {
    	prefs = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    @Override
    protected boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

	@SuppressLint("NewApi") @Override
    protected void putBoolean(String key, boolean value) {
        // apply() saves without blocking but exists only on Gingerbread and later; commit() covers
        // older systems.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            prefs.edit().putBoolean(key, value).apply();
        } else {
            prefs.edit().putBoolean(key, value).commit();
        }
    }
}
