/*
 * Backs ScorePrefs with the private "high_scores" preferences file. Writes and removals collect in
 * one editor, created on first use, and reach the file only when commit() runs.
 * ScorePrefs.saveScores calls commit() once, after rewriting a whole list.
 */
package com.baidu.klondike;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class HighScorePrefs extends ScorePrefs {

    private SharedPreferences prefs;
    /**
     * Null between batches; otherwise holds the changes not yet written.
     */
    private SharedPreferences.Editor editor;

    public HighScorePrefs(KlondikeActivity activity) {
    	prefs = activity.getSharedPreferences("high_scores", Context.MODE_PRIVATE);
    }

    @Override
    protected int readInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @Override
    protected long readLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    @Override
    protected void writeInt(String key, int value) {
    	if (editor == null) {
    		editor = prefs.edit();
    	}
        editor.putInt(key, value);
    }

	@Override
    protected void writeLong(String key, long value) {
    	if (editor == null) {
    		editor = prefs.edit();
    	}
        editor.putLong(key, value);
    }

    @Override
    protected void remove(String key) {
    	if (editor == null) {
    		editor = prefs.edit();
    	}
        editor.remove(key);
    }

	@SuppressLint("NewApi") @Override
	protected void commit() {
		if (editor != null) {
	        // Uses the non-blocking apply() where the platform has it (Gingerbread on); older
	        // systems use commit().
	        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
	        	editor.apply();
	        } else {
	        	editor.commit();
	        }
	        // Dropped so the next write opens a fresh editor instead of reusing one that was
	        // already written.
	        editor = null;
		}
	}

}
