/*
 * Keeps the game options as fields that getters read without touching storage, backed by a boolean
 * key store that the subclass supplies through getBoolean and putBoolean. load copies nine boolean
 * options from that store under keys such as draw_three and vegas_mode. The three style integers
 * have getters but no setters, so they stay 0.
 */
package com.baidu.klondike;

/**
 * Holds user options in memory and writes each setter through with putBoolean. The field defaults
 * match the defaults in load, so an empty store yields the same values.
 */
public abstract class Settings {
	private int backgroundStyle = 0;
	private int cardFaceStyle = 0;
	private int cardBackStyle = 0;
	private boolean sound = true;
	private boolean drawThree = false;
	private boolean winningGame = false;
	private boolean vegasMode = false;
	private boolean vegasCumulative = false;
	private boolean timedMode = true;
	private boolean autoHint = true;
	private boolean notifications = true;
	private boolean showGuide = true;

	public int getBackgroundStyle() {
		return backgroundStyle;
	}

	public int getCardFaceStyle() {
		return cardFaceStyle;
	}

	public int getCardBackStyle() {
		return cardBackStyle;
	}

	public boolean getSound() {
		return sound;
	}

	public boolean getDrawThree() {
		return drawThree;
	}

	public boolean getWinningGame() {
		return winningGame;
	}

	public boolean getVegasMode() {
		return vegasMode;
	}

	public boolean getVegasCumulative() {
		return vegasCumulative;
	}

	public boolean getTimedMode() {
		return timedMode;
	}

	public boolean getAutoHint() {
		return autoHint;
	}

	/**
	 * NotificationScheduler.scheduleDaily returns without scheduling while this is false.
	 */
	public boolean getNotifications() {
		return notifications;
	}

	public boolean getShowGuide() {
		return showGuide;
	}

	/**
	 * Each setter writes the key that load reads for the same field; changing one key without the
	 * other makes the option fall back to its default on the next load.
	 */
	public void setSound(boolean sound) {
		this.sound = sound;
		putBoolean("sound", sound);
	}

	public void setDrawThree(boolean drawThree) {
		this.drawThree = drawThree;
		putBoolean("draw_three", drawThree);
	}

	public void setWinningGame(boolean winningGame) {
		this.winningGame = winningGame;
		putBoolean("winning_game", winningGame);
	}

	public void setVegasMode(boolean vegasMode) {
		this.vegasMode = vegasMode;
		putBoolean("vegas_mode", vegasMode);
	}

	public void setVegasCumulative(boolean vegasCumulative) {
		this.vegasCumulative = vegasCumulative;
		putBoolean("vegas_cumulative", vegasCumulative);
	}

	public void setTimedMode(boolean timedMode) {
		this.timedMode = timedMode;
		putBoolean("timed_mode", timedMode);
	}

	public void setAutoHint(boolean autoHint) {
		this.autoHint = autoHint;
		putBoolean("auto_hint", autoHint);
	}

	public void setNotifications(boolean notifications) {
		this.notifications = notifications;
		putBoolean("notifications", notifications);
	}

	public void setShowGuide(boolean showGuide) {
		this.showGuide = showGuide;
		putBoolean("show_guide", showGuide);
	}

	/**
	 * The background, card face and card back styles have no stored key here and are reset to 0 on
	 * every load.
	 */
	public void load() {
		backgroundStyle = 0;
		cardFaceStyle = 0;
		cardBackStyle = 0;
		sound = getBoolean("sound", true);
		drawThree = getBoolean("draw_three", false);
		winningGame = getBoolean("winning_game", false);
		vegasMode = getBoolean("vegas_mode", false);
		vegasCumulative = getBoolean("vegas_cumulative", false);
		timedMode = getBoolean("timed_mode", true);
		autoHint = getBoolean("auto_hint", true);
		notifications = getBoolean("notifications", true);
		showGuide = getBoolean("show_guide", true);
	}

	/**
	 * Called only by load, each time with the same default as the field initializer.
	 */
	protected abstract boolean getBoolean(String key, boolean defaultValue);

	/**
	 * putBoolean is the only storage step in this class; nothing here calls a save or commit.
	 */
	protected abstract void putBoolean(String key, boolean value);
}
