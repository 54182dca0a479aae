/*
 * Caches a few player facts in fields and writes each setter through to a key store that the
 * subclass supplies. Getters read only the fields, so they return Java defaults until load runs.
 * load reads every key and, on a first run, records the launch time.
 */
package com.baidu.klondike;

public abstract class PlayerStats {
	private boolean rated;
	private int winTimes;
	private long firstLaunchTime;
	private long day1PlayedTime;
	private int day1PlayedGames;

	public boolean getRated() {
		return rated;
	}

	public int getWinTimes() {
		return winTimes;
	}

	public long getFirstLaunchTime() {
		return firstLaunchTime;
	}

	public long getDay1PlayedTime() {
		return day1PlayedTime;
	}

	public int getDay1PlayedGames() {
		return day1PlayedGames;
	}

	public void setRated(boolean rated) {
		this.rated = rated;
		putBoolean("rated", rated);
	}

	public void setWinTimes(int winTimes) {
		this.winTimes = winTimes;
		// SessionTracker.currentMode reads this count through getWinTimes and treats 10 or more as
		// mode 0.
		putInt("win_times", winTimes);
	}

	public void setFirstLaunchTime(long value) {
		firstLaunchTime = value;
		putLong("first_launch_time", value);
	}

	public void setDay1PlayedTime(long value) {
		day1PlayedTime = value;
		putLong("day_1_played_time", value);
	}

	public void setDay1PlayedGames(int value) {
		day1PlayedGames = value;
		putInt("day_1_played_games", value);
	}

	public void load() {
		rated = getBoolean("rated", false);
		winTimes = getInt("win_times", 0);
		// -1 marks that no launch time is stored. The setter then stamps the current time and
		// writes it, so later loads keep that first value.
		firstLaunchTime = getLong("first_launch_time", -1);
		if (firstLaunchTime == -1)
			setFirstLaunchTime(System.currentTimeMillis());
		day1PlayedTime = getLong("day_1_played_time", 0);
		day1PlayedGames = getInt("day_1_played_games", 0);
	}

	public abstract int getInt(String key, int defaultValue);

	public abstract long getLong(String key, long defaultValue);

	public abstract boolean getBoolean(String key, boolean defaultValue);

	public abstract void putInt(String key, int value);

	public abstract void putLong(String key, long value);

	public abstract void putBoolean(String key, boolean value);
}
