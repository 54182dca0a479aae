/*
 * Schedules a chain of local reminder notifications through AlarmManager broadcasts. scheduleDaily
 * sets the first alarm, with id 1000, near 19:00. When the broadcast arrives, handleAlarm shows
 * the notification and schedules id + 1. That id's position in dayOffsets picks how many days
 * ahead the next alarm fires and which message array supplies its text, so the chain ends after id
 * 1008. Every alarm uses request code 10000 with the same action and package, so each new schedule
 * replaces the pending one and cancelAll removes it.
 */
package com.baidu.klondike;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.badlogic.gdx.math.MathUtils;
import com.funbox.klondike.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class NotificationScheduler {

	private final static String SOURCE_KEY = "com.funbox.klondike.SOURCE";
	private final static String ACTION_KEY = "com.funbox.klondike.NOTIFICATION";
	private final static String ID_KEY = "com.funbox.klondike.ID";
	private final static String TITLE_KEY = "com.funbox.klondike.TITLE";
	private final static String TEXT_KEY = "com.funbox.klondike.TEXT";
	private final static int DAILY_NOTIFICATION_ID = 1000;
	/**
	 * Both arrays are indexed by id minus 1000 and must keep the same length, because
	 * scheduleDayReminder checks bounds only against dayOffsets.
	 */
	private static int[] dayOffsets = { 0, 1, 1, 1, 3, 7, 14, 28, 56 };
	private static int[] messageArrayIds = { R.array.notification_array_1,
			R.array.notification_array_1, R.array.notification_array_1,
			R.array.notification_array_1, R.array.notification_array_2,
			R.array.notification_array_2, R.array.notification_array_2,
			R.array.notification_array_2, R.array.notification_array_2 };

	public static void scheduleDaily(KlondikeActivity context) {
		// With notifications off nothing is scheduled, and any alarm already pending is left in
		// place.
		if (!context.getSettings().getNotifications())
			return;
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.set(Calendar.HOUR_OF_DAY, 19);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// skip today if 19:00 has passed or today already has an entry
		if (System.currentTimeMillis() >= calendar.getTimeInMillis()) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		} else {
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			// The date store is keyed by year, zero-based Calendar month and day of month.
			if (context.getDatePrefs().getInt(year, month, day) > 0)
				calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		long time = MathUtils.a(3600000) + calendar.getTimeInMillis();
		CharSequence title = context.getText(R.string.app_name);
		CharSequence[] messages = context.getResources().getTextArray(
				messageArrayIds[0]);
		CharSequence text = messages[MathUtils.a(messages.length - 1)];
		// Uses id 1000, so the reminder chain restarts from index 0 of both arrays.
		scheduleAlarm(context, 10000, time, DAILY_NOTIFICATION_ID, title, text);
	}

	private static void scheduleDayReminder(Context context, int id) {
		// Example: id 1005 gives index 5, so the alarm fires 7 days from today at 19:00 plus the
		// MathUtils.a offset, with text from notification_array_2. Ids below 1000 or above 1008
		// return without scheduling.
		int index = id - DAILY_NOTIFICATION_ID;
		if (index < 0 || index >= dayOffsets.length)
			return;
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.set(Calendar.HOUR_OF_DAY, 19);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// Offsets count from the day this runs, which through handleAlarm is the day the previous
		// alarm fired.
		calendar.add(Calendar.DAY_OF_MONTH, dayOffsets[index]);
		long time = calendar.getTimeInMillis() + MathUtils.a(3600000);
		CharSequence title = context.getText(R.string.app_name);
		CharSequence[] messages = context.getResources().getTextArray(
				messageArrayIds[index]);
		CharSequence text = messages[MathUtils.a(messages.length - 1)];
		scheduleAlarm(context, 10000, time, id, title, text);
	}

	public static void scheduleAlarm(Context context, int requestCode,
			long time, int id, CharSequence title, CharSequence text) {
		Intent intent = new Intent(ACTION_KEY);
		intent.setPackage("com.funbox.klondike");
		intent.putExtra(ID_KEY, id);
		intent.putExtra(TITLE_KEY, title);
		intent.putExtra(TEXT_KEY, text);
		// FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent, so the newest id,
		// title and text are the ones delivered.
		PendingIntent sender = PendingIntent.getBroadcast(context, requestCode,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = getAlarmManager(context);
		am.set(AlarmManager.RTC_WAKEUP, time, sender);
	}

	public static void handleAlarm(Context context, Intent intent) {
		// A missing id reads as 0. A notification is still shown, and the follow-up request for id
		// 1 is then rejected by scheduleDayReminder.
		int id = intent.getIntExtra(ID_KEY, 0);
		showNotification(context, id, intent.getCharSequenceExtra(TITLE_KEY),
				intent.getCharSequenceExtra(TEXT_KEY));
		scheduleDayReminder(context, id + 1);
	}

	public static void showNotification(Context context, int id,
			CharSequence title, CharSequence text) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		builder.a(R.drawable.ic_launcher);
		builder.a(title);
		builder.b(text);
		NotificationCompat.c style = new NotificationCompat.c();
		style.a(text);
		builder.setStyle(style);
		Intent intent = new Intent(context, KlondikeActivity.class);
		intent.putExtra(SOURCE_KEY, "notification");
		// Tapping the notification opens KlondikeActivity with source set to notification, which
		// getSource returns for that intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.a(contentIntent);
		builder.a(true);
		NotificationManager nm = getNotificationManager(context);
		nm.notify(id, builder.a());
		NotificationAnalytics.incrementNotificationTimes(context);
	}

	public static void cancelAll(Context context) {
		NotificationManager nm = getNotificationManager(context);
		// Clears the notifications already shown, then the one pending alarm.
		nm.cancelAll();
		cancelAlarm(context, 10000);
	}

	private static void cancelAlarm(Context context, int requestCode) {
		Intent intent = new Intent(ACTION_KEY);
		// must match the scheduled intent for the alarm to be found
		intent.setPackage("com.funbox.klondike");
		// Extras are not part of PendingIntent matching, so this intent finds the alarm even
		// though it carries no extras.
		PendingIntent sender = PendingIntent.getBroadcast(context, requestCode,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = getAlarmManager(context);
		am.cancel(sender);
	}

	private static AlarmManager getAlarmManager(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	private static NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static String getSource(Intent intent) {
		return intent.getStringExtra(SOURCE_KEY);
	}
}
