/*
 * Hosts the game on Android. onCreate builds the preference stores, analytics and ad manager
 * before handing a GameScreen to initialize, and the game reaches them again through the
 * GamePlatform getters. Lifecycle callbacks drive the analytics session and the reminder schedule:
 * reminders are cancelled while the activity is in front and the daily one is set again on pause.
 * Ad callbacks are posted to the main looper before they touch the game. The saved game is one
 * private file, which openInput and openOutput expose as streams.
 */
package com.baidu.klondike;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.badlogic.gdx.backends.android.AndroidApplication;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The Android host: owns the preferences, analytics and ads, and runs the game as its
 * GamePlatform.
 */
public class KlondikeActivity extends AndroidApplication implements GamePlatform {
    private static final String SAVE_FILE = "game.sav";
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.funbox.klondike";
    /** How long a show asked for before any ad has loaded may wait for one. */
    private static final long AD_WAIT_MS = 3000;

    private SettingsPrefs settings;
    private DailyChallengePrefs datePrefs;
    private StatisticsPrefs statistics;
    private HighScorePrefs highScores;
    private MiscPrefs playerStats;
    private SessionPrefs session;
    private NotificationAnalytics analytics;
    private InterstitialAdManager ads;
    private GameScreen game;
    /**
     * Bound to the main looper, so Runnables posted from ad callbacks run on the main thread
     * whichever thread makes the call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new SettingsPrefs(this);
        datePrefs = new DailyChallengePrefs(this);
        statistics = new StatisticsPrefs(this);
        highScores = new HighScorePrefs(this);
        playerStats = new MiscPrefs(this);
        session = new SessionPrefs(this);
        analytics = new NotificationAnalytics(this);
        // Reads the launching intent before the game starts; intents that arrive later go through
        // onNewIntent instead.
        analytics.checkLaunchIntent();
        ads = new InterstitialAdManager(this);
        // GameScreen receives this activity as its platform, so every store above must exist by
        // now or its getter would return null to the game.
        game = new GameScreen(this);
        initialize(game);
    }

    @Override
    protected void onStart() {
        super.onStart();
        analytics.onSessionStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the game is open no reminder is needed; the next one is set when it is left.
        NotificationScheduler.cancelAll(this);
        analytics.logGameEvents();
    }

    @Override
    protected void onPause() {
        super.onPause();
        analytics.onPause();
        // This pairs with cancelAll in onResume, so a reminder is pending only while the game is
        // not in front.
        NotificationScheduler.scheduleDaily(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        analytics.endSession();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ads.destroyAds();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, later getIntent calls would still return the intent that first
        // launched the activity.
        setIntent(intent);
        analytics.onNewIntent(intent);
    }

    /** An ad opened: the game shows its menu, on the game's thread. */
    public void showGameMenu() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // While the game is loading, the request is dropped rather than queued, so an ad
                // opening during load shows no dialog.
                if (!game.isLoading()) {
                    game.showDialog(1);
                }
            }
        });
    }

    /** An ad finished loading. Nothing in the game waits for it, so there is nothing to enable. */
    public void enableGameUi() {
    }

    public void trackEvent(String id, String category, String label) {
        // Both routes end in analytics.logEventWithParam, with the same three arguments in the
        // same order.
        onEvent(id, category, label);
    }

    @Override
    public void onTick(long timestamp) {
    }

    @Override
    public void onProgress(long level, long value) {
    }

    @Override
    public void onEvent(String id, String category, String label) {
        analytics.logEventWithParam(id, category, label);
    }

    @Override
    public Settings getSettings() {
        return settings;
    }

    @Override
    public float getBatteryLevel() {
        // With a null receiver, registerReceiver registers nothing and only returns the last
        // sticky battery intent, or null when there is none.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 1f;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Missing or invalid extras read as a full battery. For example, level 45 and scale 100
        // give 0.45, and scale 0 gives 1.
        return level < 0 || scale <= 0 ? 1f : level / (float) scale;
    }

    @Override
    public boolean isCharging() {
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Without a sticky intent the status is -1, which matches neither constant, so the result
        // is false; a full battery counts as charging.
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    @Override
    public DatePrefs getDatePrefs() {
        return datePrefs;
    }

    @Override
    public GameStatistics getGameStatistics() {
        return statistics;
    }

    @Override
    public ScorePrefs getScorePrefs() {
        return highScores;
    }

    @Override
    public PlayerStats getPlayerStats() {
        return playerStats;
    }

    @Override
    public SessionTracker getSessionTracker() {
        return session;
    }

    /**
     * Checking that the file exists keeps the first-run case from throwing FileNotFoundException,
     * so callers must handle a null stream.
     */
    @Override
    public InputStream openInput() throws FileNotFoundException {
        // No save file yet: there is no saved game.
        return getFileStreamPath(SAVE_FILE).exists() ? openFileInput(SAVE_FILE) : null;
    }

    @Override
    public OutputStream openOutput() throws FileNotFoundException {
        // MODE_PRIVATE replaces the previous contents on each open, so only the latest save is
        // kept, under the same name openInput reads.
        return openFileOutput(SAVE_FILE, MODE_PRIVATE);
    }

    @Override
    public void showInterstitial() {
        // The game never waits longer than AD_WAIT_MS for an ad that has not loaded yet.
        ads.showAdOnLoaded(AD_WAIT_MS);
    }

    @Override
    public void rateApp() {
        try {
            // The market scheme needs a store app to handle it; without one, the web page is
            // opened instead, and that second call is not guarded.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.funbox.klondike")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL)));
        }
    }

    @Override
    public void shareScore() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The shared text is the app name followed by the store page; the chooser is given no
        // title.
        share.putExtra(Intent.EXTRA_TEXT, getText(com.funbox.klondike.R.string.app_name) + " " + STORE_URL);
        startActivity(Intent.createChooser(share, null));
    }

    @Override
    public void exitGame() {
        finish();
    }

    @Override
    public void restartGame() {
        // recreate runs onCreate again, so every store, the ad manager and the GameScreen are
        // built anew.
        recreate();
    }
}
