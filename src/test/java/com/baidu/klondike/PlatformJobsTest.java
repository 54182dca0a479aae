/*
 * Drives the whole game under Robolectric through GameDriver and checks its platform-side jobs:
 * interstitial ad requests, the daily reminder alarm and its notification, the rating prompt's
 * store link, sharing, restarting and exiting. Ad, notification and rating results are read from
 * the Flurry event log. Each test takes the log size as a mark before acting and passes it to
 * events, so the checks concern what was logged afterwards. Alarms, notifications and started
 * activities are read back through Robolectric shadows. assertReminderAt checks that exactly one
 * alarm is pending at the expected evening time.
 */
package com.baidu.klondike;

import static com.baidu.klondike.LifecycleJobsTest.events;
import static com.baidu.klondike.LifecycleJobsTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.baidu.klondike.hud.StockClickArea;
import com.baidu.klondike.ui.rating.RatingPanel;
import com.flurry.android.FlurryAgent;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** Platform jobs (jobs.md group G), each started as the program starts. */
@RunWith(RobolectricTestRunner.class)
public class PlatformJobsTest {

    @Test
    public void interstitialShowsTheFirstLoadedSlotAtTheSchedulersHookAndReloadsAfterClose() {
        GameDriver d = GameDriver.start();
        // Events logged during start-up sit before this mark, so they can't satisfy the check
        // below.
        int mark = FlurryAgent.getLoggedEvents().size();
        d.tap(d.find(StockClickArea.class));
        d.tapText("Game");
        d.tapText("Random Game");
        assertTrue(events(mark).contains("ad show_interstitial_on_loaded=immediate_facebook_3"));

        // The win panel asks for one too, a few seconds after the win.
        LifecycleJobsTest.winByTap(d);
        mark = FlurryAgent.getLoggedEvents().size();
        // Eight idle seconds leave room for the win panel's delayed request to be made.
        d.idle(8);
        assertTrue(events(mark).contains("ad show_interstitial_on_loaded=immediate_facebook_3"));

        mark = FlurryAgent.getLoggedEvents().size();
        // The expected list fixes the order. The second call, made with no idle time after the
        // first, logs the immediate_3 slot. Once 0.1 s has passed, the third call logs the
        // facebook slot again.
        d.activity().showInterstitial();
        d.activity().showInterstitial();
        d.idle(0.1f);
        d.activity().showInterstitial();
        assertEquals(Arrays.asList("ad show_interstitial_on_loaded=immediate_facebook_3",
                "ad show_interstitial_on_loaded=immediate_3",
                "ad show_interstitial_on_loaded=immediate_facebook_3"), events(mark));
    }

    @Test
    public void aShowAskedForBeforeAnyAdLoadedWaitsForTheFirstLoadAndIsDroppedAfterItsDeadline()
            throws Exception {
        GameDriver d = GameDriver.start();
        int mark = FlurryAgent.getLoggedEvents().size();
        // A fresh manager has no ad loaded yet, so a request with a 3000 deadline is logged as
        // deferred.
        new InterstitialAdManager(d.activity()).showAdOnLoaded(3000);
        d.idle(0);
        assertTrue(events(mark).contains("ad show_interstitial_on_loaded=deferred"));

        mark = FlurryAgent.getLoggedEvents().size();
        new InterstitialAdManager(d.activity()).showAdOnLoaded(0);
        // The sleep lets real time pass the zero deadline before the idle, so the request is
        // logged as timeout and never as deferred.
        Thread.sleep(5);
        d.idle(0);
        List<String> events = events(mark);
        assertTrue(events.contains("ad show_interstitial_on_loaded=timeout"));
        assertFalse(events.contains("ad show_interstitial_on_loaded=deferred"));
    }

    @Test
    public void dailyReminderIsSetOnLeavingShownByItsAlarmAndItsTapStartsTheGame() {
        GameDriver d = GameDriver.start();
        AlarmManager alarms = (AlarmManager) d.activity().getSystemService(Context.ALARM_SERVICE);
        d.controller().pause();
        Calendar today = Calendar.getInstance();
        // From 19:00 on, today's reminder time has passed, so the reminder is expected tomorrow:
        // pausing at 20:15 gives a trigger between 19:00 and 20:00 the next day.
        boolean past19 = today.get(Calendar.HOUR_OF_DAY) >= 19;
        assertReminderAt(alarms, past19 ? 1 : 0);

        d.controller().resume();
        // Coming back cancels the pending reminder.
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        // Once a value is stored under today's date, the next pause puts the reminder on tomorrow
        // whatever the hour.
        d.activity().getDatePrefs().setInt(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH), 200);
        d.controller().pause();
        ScheduledAlarm alarm = assertReminderAt(alarms, 1);

        // Firing the alarm posts the notification and, as checked below, schedules the next day's
        // reminder with ID 1001 in its intent.
        shadowOf(alarms).fireAlarm(alarm);
        d.idle(0.1f);
        NotificationManager notifications =
                (NotificationManager) d.activity().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Klondike", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        List<String> texts = Arrays.asList(d.activity().getResources().getStringArray(
                com.funbox.klondike.R.array.notification_array_1));
        // The body must be one of the strings in notification_array_1.
        assertTrue(texts.contains(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        ScheduledAlarm next = assertReminderAt(alarms, 1);
        assertEquals(1001, shadowOf(next.operation).getSavedIntent().getIntExtra("com.funbox.klondike.ID", 0));

        // Tapping the notification opens KlondikeActivity, and a new start with that intent logs
        // the show, streak and start-game events.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(KlondikeActivity.class.getName(), tap.getComponent().getClassName());
        d.controller().stop().destroy();
        int mark = FlurryAgent.getLoggedEvents().size();
        d = GameDriver.start(tap);
        List<String> events = events(mark);
        for (String event : new String[] {"notification notification=show", "notification notification=show_streak_1",
                "notification total_show_times=1", "notification notification=start_game_times"}) {
            assertTrue(event + " in " + events, events.contains(event));
        }

        d.tapText("Settings");
        // Its check box is at the right end of the row.
        d.tap(423, d.center(d.findText("Notification"))[1]);
        assertFalse(d.activity().getSettings().getNotifications());
        d.back();
        d.controller().pause();
        // With notifications turned off, pausing leaves no alarm.
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void fiveStarsOnTheRatingPromptAtTheThirdWinOpensTheStorePageAndStoresRated() {
        // Two wins stored before start-up make the win below the third.
        prefs("misc").edit().putInt("win_times", 2).commit();
        GameDriver d = GameDriver.start();
        LifecycleJobsTest.winByTap(d);
        // The rating panel must appear within twelve idle seconds of the win.
        d.idle(12);
        assertTrue(d.screen(), d.topDialog() instanceof RatingPanel);
        int mark = FlurryAgent.getLoggedEvents().size();
        d.tapText("5 STARS");
        Intent store = shadowOf(d.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Five stars open the store page as an ACTION_VIEW market link and store rated in the misc
        // prefs.
        assertEquals("market://details?id=com.funbox.klondike", store.getDataString());
        assertTrue(prefs("misc").getBoolean("rated", false));
        assertTrue(events(mark).contains("rating rating=rated"));
    }

    @Test
    public void shareRestartAndExitThroughThePlatformDoWhatTheirNamesSay() {
        GameDriver d = GameDriver.start();
        d.activity().shareScore();
        // The share goes through a chooser, so the ACTION_SEND intent is inside the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(d.activity()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.funbox.klondike"));

        // The stock tap puts one card on pile 12. The restarted activity must show the same card
        // there, so the game in progress survives the restart.
        d.tap(d.find(StockClickArea.class));
        KlondikeActivity before = d.activity();
        d.activity().restartGame();
        d.idle(8);
        // restartGame replaces the activity, so the driver now returns a different instance.
        assertNotSame(before, d.activity());
        assertEquals(1, d.board().getPile(12).getCardCount());

        d.activity().exitGame();
        // exitGame leaves the activity finishing.
        assertTrue(d.activity().isFinishing());
    }

    /** The one pending reminder is at 19:00 plus up to an hour, days from today; returns it. */
    private static ScheduledAlarm assertReminderAt(AlarmManager alarms, int days) {
        List<ScheduledAlarm> set = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, set.size());
        Calendar at = Calendar.getInstance();
        // The time is set to today at 19:00:00.000 and then moved by days. Calendar carries over
        // month and year, so one day after 31 December is 1 January.
        at.set(Calendar.HOUR_OF_DAY, 19);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        at.add(Calendar.DAY_OF_MONTH, days);
        long trigger = set.get(0).triggerAtTime;
        // The alarm must use wall-clock time and wake the device.
        assertEquals(AlarmManager.RTC_WAKEUP, set.get(0).type);
        // The one-hour window is inclusive: with days 1, a trigger at 19:00 or 20:00 tomorrow
        // passes, and one at 20:00:01 fails.
        assertTrue(trigger >= at.getTimeInMillis() && trigger <= at.getTimeInMillis() + 3600000);
        return set.get(0);
    }
}
