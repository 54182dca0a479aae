/*
 * Keeps the per-date int values of DatePrefs in the private "daily_challenge" preferences file,
 * and saves each write to disk at once rather than batching writes.
 */
package com.baidu.klondike;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class DailyChallengePrefs extends DatePrefs {

    private SharedPreferences prefs;

    public DailyChallengePrefs(KlondikeActivity activity) {
    	prefs = activity.getSharedPreferences("daily_challenge", Context.MODE_PRIVATE);
    }

    @Override
    protected int readInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

	@SuppressLint("NewApi") @Override
    protected void writeInt(String key, int value) {
        // apply() saves without blocking but only exists from Gingerbread on, so older systems
        // fall back to the blocking commit().
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            prefs.edit().putInt(key, value).apply();
        } else {
            prefs.edit().putInt(key, value).commit();
        }
    }

}
