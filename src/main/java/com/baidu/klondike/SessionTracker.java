/*
 * Tracks one app session in a key-value store that the subclass supplies, and reports exit,
 * session-length and win-rate events through game.getApp().onEvent. start must run first, because
 * it sets the GameScreen that every other step reads. pause stamps pause_time and snapshots the
 * current game's mode, result, time and moves. start and resume read start_time and pause_time to
 * decide whether the last session crashed, ended by leaving the app, or goes on with the pause
 * added to pause_duration.
 */
package com.baidu.klondike;

import com.badlogic.gdx.Gdx;

public abstract class SessionTracker {
	private boolean inProgress;
	private int savedMode;
	private int savedResult;
	private int savedTime;
	private int savedMoves;
	private GameScreen game;

	public void start(GameScreen game) {
		Gdx.app.c("Session", "start");
		this.game = game;
		restore(false);
	}

	public void stop() {
		Gdx.app.c("Session", "stop");
		// Exit logging reads the snapshot and pause_time written by the last pause, so it reports
		// the state at that pause.
		logBackOrSettingsExit();
		endSession();
	}

	public void pause() {
		Gdx.app.c("Session", "pause");
		markPaused();
	}

	public void resume() {
		Gdx.app.c("Session", "resume");
		restore(true);
	}

	/**
	 * With no start_time there is no earlier session to close. A start_time without a pause_time
	 * means the last run never paused after its latest start or resume, because resume removes
	 * pause_time and only markPaused sets it; that case is reported as a crash. start with a pause
	 * on record is treated as leaving through home.
	 */
	private void restore(boolean resume) {
		long startTime = getLong("start_time", 0);
		if (startTime == 0) {
			endSession();
			markStarted();
		} else {
			long pauseTime = getLong("pause_time", 0);
			if (pauseTime == 0) {
				logCrash();
				endSession();
				markStarted();
			} else {
				if (!resume) {
					logHomeExit();
					endSession();
					markStarted();
				} else {
					long currentTime = now();
					// a pause of more than ten minutes ends the session
					if (currentTime - pauseTime > 600000) {
						logHomeExit();
						endSession();
						markStarted();
					} else {
						long pauseDuration = getLong("pause_duration", 0);
						// Example: paused at 100000 ms and resumed at 160000 ms, pause_duration
						// grows by 60000; logSessionLength later subtracts it.
						pauseDuration += currentTime - pauseTime;
						putLong("pause_duration", pauseDuration);
						remove("pause_time");
						commit();
					}
				}
			}
		}
	}

	private void markStarted() {
		putLong("start_time", now());
		commit();
	}

	private void markPaused() {
		putLong("pause_time", now());
		// game.isLoading is the live screen state. The stored loading flag is what isLoading()
		// reads on the next start or resume, to skip exit logging.
		if (game.isLoading()) {
			putBoolean("loading", true);
		} else {
			remove("loading");
			KlondikeGame board = game.getBoard();
			// If saveProgress already counted a game and the board now holds an unfinished one at
			// 10 elapsed seconds or less, the figures from saveProgress are written instead.
			// current is removed so that logExitDetails does not count that game again.
			if (inProgress && !board.isWon() && !board.isGameEnded()
					&& board.getElapsedSeconds() <= 10) {
				remove("current");
				putInt("mode", savedMode);
				putInt("result", savedResult);
				putInt("time", savedTime);
				putInt("moves", savedMoves);
			} else if (board.getMoveCount() > 0) {
				putBoolean("current", true);
				putInt("mode", currentMode());
				putInt("result", currentResult());
				putInt("time", board.getElapsedSeconds());
				putInt("moves", board.getMoveCount());
			} else {
				remove("current");
				remove("mode");
				remove("result");
				remove("time");
				remove("moves");
			}
		}
		commit();
	}

	public void saveProgress() {
		if (!game.isLoading()) {
			KlondikeGame board = game.getBoard();
			// Counts the result at once for a board with moves and keeps its figures for
			// markPaused.
			if (board.getMoveCount() > 0) {
				recordGameResult();
				commit();
				inProgress = true;
				savedMode = currentMode();
				savedResult = currentResult();
				savedTime = board.getElapsedSeconds();
				savedMoves = board.getMoveCount();
			}
		}
	}

	private void recordGameResult() {
		int mode = currentMode();
		boolean won = game.getBoard().isWon();
		recordMode(mode, won);
	}

	private void recordMode(int mode, boolean won) {
		countGame("games_played", "games_won", won);
		switch (mode) {
		case 0:
			countGame("random_played", "random_won", won);
			break;
		case 1:
			countGame("winning_played", "winning_won", won);
			break;
		case 2:
			countGame("daily_played", "daily_won", won);
			break;
		case 3:
			countGame("vegas_played", "vegas_won", won);
			break;
		default:
			break;
		}
	}

	private void countGame(String countedKey, String wonKey, boolean won) {
		int counted = getInt(countedKey, 0);
		counted++;
		putInt(countedKey, counted);
		if (won) {
			int wonCounted = getInt(wonKey, 0);
			wonCounted++;
			putInt(wonKey, wonCounted);
		}
	}

	private int currentMode() {
		KlondikeGame board = game.getBoard();
		int mode;
		// Order matters: Vegas comes before the other checks, and a random deal by a player with
		// fewer than 10 wins is reported as mode 1, the same as a winning deal.
		if (board.isVegas())
			mode = 3;
		else if (game.isWinningDeal())
			mode = 1;
		else if (game.isDailyChallenge())
			mode = 2;
		else if (game.getPlayerStats().getWinTimes() >= 10)
			mode = 0;
		else
			mode = 1;
		return mode;
	}

	private int currentResult() {
		KlondikeGame board = game.getBoard();
		// Returns 0 for a won game, 1 for one that ended without a win, and 2 for one still in
		// play; logExitDetails maps these to win, lose and normal.
		if (board.isWon())
			return 0;
		else if (board.isGameEnded())
			return 1;
		else
			return 2;
	}

	private void logCrash() {
		Gdx.app.b("Session", "crashed");
		game.getApp().onEvent("exit", "way", "crash");
	}

	private void logHomeExit() {
		if (!isLoading()) {
			game.getApp().onEvent("exit", "way", "home");
			Gdx.app.c("Session", "way = home");
			logExit();
		}
	}

	private void logBackOrSettingsExit() {
		if (!isLoading()) {
			// A dialog stack depth of 1 or less is reported as "back"; anything deeper is
			// reported as "settings".
			boolean way = game.getDialogStage().getDialogCount() <= 1;
			game.getApp().onEvent("exit", "way", way ? "back" : "settings");
			Gdx.app.c("Session", way ? "way = back" : "way = settings");
			logExit();
		}
	}

	/**
	 * Reads the flag stored by the last pause, not the live screen state.
	 */
	private boolean isLoading() {
		return getBoolean("loading", false);
	}

	private void logExit() {
		logExitDetails();
		logSessionLength();
		logSessionStats();
	}

	private void logExitDetails() {
		int mode = getInt("mode", -1);
		String modeName;
		switch (mode) {
		case 0:
			modeName = "random";
			break;
		case 1:
			modeName = "winning";
			break;
		case 2:
			modeName = "daily";
			break;
		case 3:
			modeName = "vegas";
			break;
		default:
			return;
		}
		int result = getInt("result", -1);
		String resultName;
		switch (result) {
		case 0:
			resultName = "win";
			break;
		case 1:
			resultName = "lose";
			break;
		case 2:
			resultName = "normal";
			break;
		default:
			return;
		}
		game.getApp().onEvent("exit", "reason", modeName + "_" + resultName);
		// Rounds the time up to a ten-second bucket: 23 s becomes 30 and is sent as 21-30, and 0 s
		// is first raised to 1 and lands in 1-10.
		int gameTime = Math.max(getInt("time", 0), 1);
		gameTime = (gameTime + 9) / 10 * 10;
		game.getApp().onEvent("exit", modeName + "_time",
				gameTime - 9 + "-" + gameTime);
		int gameMoves = getInt("moves", 0);
		game.getApp().onEvent("exit", modeName + "_moves",
				String.valueOf(gameMoves));
		// A win is counted again here only when the snapshot was taken live and marked current;
		// snapshots copied from saveProgress have current removed.
		if (result == 0 && getBoolean("current", false)) {
			recordMode(mode, true);
			commit();
		}
	}

	private void logSessionLength() {
		long startTime = getLong("start_time", 0);
		long pauseTime = getLong("pause_time", 0);
		long pauseDuration = getLong("pause_duration", 0);
		// Active time is the span from start to the last pause minus the time spent paused.
		// Example: 150000 ms rounds up to 3 minutes. A length at or below 0 is clamped and reports
		// 1, and anything above 60 minutes is sent as 60+.
		long lengthTime = pauseTime - startTime - pauseDuration;
		Gdx.app.c("Session", "session length = " + (float) lengthTime / 1000 + "s");
		lengthTime = Math.max(lengthTime, 1);
		lengthTime = (lengthTime + 59999) / 60000;
		if (lengthTime <= 60)
			game.getApp().onEvent("session_length", "session_length",
					String.valueOf(lengthTime));
		else
			game.getApp().onEvent("session_length", "session_length", "60+");
	}

	private void logSessionStats() {
		logRate("games_played", "games_won", "games");
		logRate("random_played", "random_won", "random");
		logRate("winning_played", "winning_won", "winning");
		logRate("daily_played", "daily_won", "daily");
		logRate("vegas_played", "vegas_won", "vegas");
	}

	private void logRate(String countedKey, String wonKey, String name) {
		int counted = getInt(countedKey, 0);
		if (counted > 0) {
			int won = getInt(wonKey, 0);
			// Integer percentage, truncated: 2 wins in 3 games gives 66. A mode never played sends
			// nothing.
			int rate = won * 100 / counted;
			game.getApp().onEvent("session", name + "_played",
					String.valueOf(counted));
			game.getApp().onEvent("session", name + "_win_rate",
					String.valueOf(rate));
		}
	}

	private void endSession() {
		save();
		commit();
		// Cleared so that a following markPaused ignores the figures kept by saveProgress.
		inProgress = false;
	}

	private long now() {
		return System.currentTimeMillis();
	}

	protected abstract long getLong(String key, long defaultValue);

	protected abstract boolean getBoolean(String key, boolean defaultValue);

	protected abstract int getInt(String key, int defaultValue);

	protected abstract void putLong(String key, long value);

	protected abstract void putBoolean(String key, boolean value);

	protected abstract void putInt(String key, int value);

	protected abstract void remove(String key);

	protected abstract void commit();

	protected abstract void save();
}
