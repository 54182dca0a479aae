/*
 * Reports notification activity to Flurry. A launch intent or new intent whose source is
 * "notification" sets a flag; logGameEvents reports each flag once and then clears it.
 * onSessionStart opens the Flurry session. It then compares the stored count of shown
 * notifications, raised by incrementNotificationTimes, with the count already reported, and logs
 * only the difference. endSession closes the session.
 */
package com.baidu.klondike;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.flurry.android.FlurryAgent;
import com.funbox.klondike.R;

import java.util.Collections;

/**
 * Tracks analytics for notifications.
 */
public class NotificationAnalytics {

	private KlondikeActivity activity;
	/**
	 * Set by checkLaunchIntent; logGameEvents clears it after one report.
	 */
	private boolean startedFromNotification;
	/**
	 * Set by onNewIntent; logGameEvents clears it after one report.
	 */
	private boolean resumedFromNotification;
	
	public NotificationAnalytics(KlondikeActivity activity) {
		this.activity = activity;
	}
	
	public void checkLaunchIntent() {
    	Intent intent = activity.getIntent();
    	String source = NotificationScheduler.getSource(intent);
        if ("notification".equals(source)) {
        	this.startedFromNotification = true;
        }
    }

	public void onSessionStart() {
		PlayerStats stats;
		int times;
		int selLoggedTimes;
		
		FlurryAgent.onStartSession(activity,
				activity.getText(R.string.flurry_application_key).toString());
		
        // Check for notification delivered and shown
        stats = activity.getPlayerStats();
		times = stats.getInt("notification_times", 0);
		selLoggedTimes = stats.getInt("notification_logged", 0);
		// Example: times 5 and logged 2 stores 5 and logs "show_streak_3". It then logs one
		// show_times event and one total_show_times event for each of 3, 4 and 5. When times is
		// not above the logged count, nothing is logged.
		if (times > selLoggedTimes) {
			// Stored before any event is sent, so a later session does not count these shows
			// again.
			stats.putInt("notification_logged", times);

			// Log first show
			if (selLoggedTimes == 0) {
		        logEventWithParam("notification", "notification", "show");
			}

			// Log streak
			logEventWithParam("notification", "notification", "show_streak_" + (times - selLoggedTimes));

			// Log all shows since then
	        for (int i = selLoggedTimes + 1;i <= times;i++) {
				logEventWithParam("notification", "notification", "show_times");
				logEventWithParam("notification", "total_show_times", String.valueOf(i));
			}
		}
	}

	public void logGameEvents() {
		// Log start game from notification
		if(startedFromNotification) {
			startedFromNotification = false;
			logEventWithParam("notification", "notification", "start_game_times");
		}
		
		// Log resume game from notification
		if(resumedFromNotification) {
			resumedFromNotification = false;
			logEventWithParam("notification", "notification", "resume_game_times");
		}
	}

	public void onPause() {
	}

	public void endSession() {
        FlurryAgent.onEndSession(activity);
	}

	public void onNewIntent(Intent intent) {
    	String source = NotificationScheduler.getSource(intent);
        if ("notification".equals(source)) {
        	this.resumedFromNotification = true;;
        }
	}
	
	public void logEvent(String event) {
		FlurryAgent.logEvent(event);
	}
	
	public void logEventWithParam(String event, String paramName, String paramValue) {
		FlurryAgent.logEvent(event, Collections.singletonMap(paramName, paramValue));
	}
	
	/**
	 * Adds one to notification_times in the "misc" file, starting from 0 if the key is absent. It
	 * saves with the blocking commit() before returning.
	 */
	public static void incrementNotificationTimes(Context context) {
		int times;
		SharedPreferences prefs = context.getSharedPreferences("misc", Context.MODE_PRIVATE);
        times = prefs.getInt("notification_times", 0);
        prefs.edit().putInt("notification_times", times + 1).commit();
	}
}
