/*
 * Forwards every broadcast it receives, with its context and intent, to
 * NotificationScheduler.handleAlarm, keeping no state of its own.
 */
package com.baidu.klondike;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the reminder alarms that NotificationScheduler sets (action
 * com.funbox.klondike.NOTIFICATION).
 */
public class NotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationScheduler.handleAlarm(context, intent);
	}
}
