/*
 * Interface through which game code reaches platform services: callbacks for ticks, progress and
 * events, settings and statistics stores, battery and charging state, input and output streams,
 * and actions for interstitials, rating, sharing, exiting and restarting.
 */
package com.baidu.klondike;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Platform specific abstraction layer, providing platform-specific
 * functionality to the game screens.
 */
public interface GamePlatform {
  void onTick(long timestamp);

  void onProgress(long level, long value);

  void onEvent(String id, String category, String label);

  Settings getSettings();

  float getBatteryLevel();

  boolean isCharging();

  DatePrefs getDatePrefs();

  GameStatistics getGameStatistics();

  ScorePrefs getScorePrefs();

  PlayerStats getPlayerStats();

  SessionTracker getSessionTracker();

  /**
   * Both stream methods declare FileNotFoundException, so callers must handle a target that cannot
   * be opened.
   */
  InputStream openInput() throws FileNotFoundException;

  OutputStream openOutput() throws FileNotFoundException;

  void showInterstitial();

  void rateApp();

  void shareScore();

  void exitGame();

  void restartGame();
}
