// Stand-in for the Flurry analytics FlurryAgent: keeps sessions and events in memory and logs each event; nothing is sent.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static final List<Map.Entry<String, Map<String, String>>> events = new ArrayList<>();
    private static final List<Context> sessions = new ArrayList<>();

    private FlurryAgent() {
    }

    public static synchronized void onStartSession(Context context, String apiKey) {
        sessions.add(context);
        Log.i(TAG, "session start (" + apiKey + "), open: " + sessions.size());
    }

    public static synchronized void onEndSession(Context context) {
        sessions.remove(context);
        Log.i(TAG, "session end, open: " + sessions.size());
    }

    public static void logEvent(String event) {
        logEvent(event, Collections.<String, String>emptyMap());
    }

    public static synchronized void logEvent(String event, Map<String, String> params) {
        events.add(new AbstractMap.SimpleImmutableEntry<>(event,
                Collections.unmodifiableMap(new HashMap<>(params))));
        Log.i(TAG, "event " + event + " " + params);
    }

    /** The events logged so far, oldest first: each is the event name and its parameters. */
    public static synchronized List<Map.Entry<String, Map<String, String>>> getLoggedEvents() {
        // The Flurry SDK has no such method; this one returns a copy, so events logged later leave
        // the returned list unchanged.
        return new ArrayList<>(events);
    }
}
