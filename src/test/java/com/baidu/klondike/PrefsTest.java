/*
 * Checks that preferences persist. Values set through the activity's settings and player stats are
 * read back by fresh SettingsPrefs and MiscPrefs objects. The session prefs gain and lose their
 * keys as the activity pauses, resumes, finishes and starts again.
 */
package com.baidu.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {
    @Test
    public void settingsAndPlayerStatsReadBackWhatWasWritten() {
        KlondikeActivity activity = Robolectric.buildActivity(KlondikeActivity.class).setup().get();
        activity.getSettings().setDrawThree(true);
        activity.getSettings().setSound(false);
        activity.getPlayerStats().setWinTimes(3);
        activity.getPlayerStats().setRated(true);

        Settings settings = new SettingsPrefs(activity);
        // A new object reads the stored file only on load, so the getters below see what the
        // activity wrote.
        settings.load();
        assertTrue(settings.getDrawThree());
        assertFalse(settings.getSound());
        PlayerStats stats = new MiscPrefs(activity);
        stats.load();
        assertEquals(3, stats.getWinTimes());
        assertTrue(stats.getRated());
    }

    @Test
    public void leavingTheAppEndsTheSessionAndClearsItsPausedTime() {
        ActivityController<KlondikeActivity> first = Robolectric.buildActivity(KlondikeActivity.class).setup();
        // Android hands back the same SharedPreferences object for a name within a process, so
        // this one reflects every later commit.
        SharedPreferences session = first.get().getSharedPreferences("session", Context.MODE_PRIVATE);
        assertTrue(session.contains("start_time"));
        // A short pause continues the session and keeps its paused time.
        first.pause().resume();
        assertTrue(session.contains("pause_duration"));
        assertFalse(session.contains("pause_time"));

        // Leaving by Back finishes the activity, and libGDX disposes the game on that pause.
        first.get().finish();
        // Once the activity is finished, this pause ends the session, and both the paused time and
        // the start time are removed.
        first.pause().stop().destroy();
        assertFalse(session.contains("pause_duration"));
        assertFalse(session.contains("start_time"));
        // A new activity opens a new session and writes start_time again.
        Robolectric.buildActivity(KlondikeActivity.class).setup();
        assertTrue(session.contains("start_time"));
    }
}
