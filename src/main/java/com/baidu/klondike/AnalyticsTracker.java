/*
 * Forwards player actions to getApp().onEvent as id, category and label strings through the
 * private event helper. The hint and undo handlers run their action before reporting it, so an
 * exception there sends no event. The two newbie methods report only while isFirstDay holds, and
 * trackNewbieGameEnd also adds to the first-day game and time totals kept in PlayerStats.
 */
package com.baidu.klondike;

/**
 * Reports the player's actions as analytics events through GamePlatform.onEvent, as SessionTracker
 * does, and carries out the hint and undo buttons. Each settings event is sent after the setting
 * changed and carries its new value.
 */
public class AnalyticsTracker {
    /**
     * Equals 86,400,000 ms; the L suffix keeps the product, and the subtraction it is compared
     * with in isFirstDay, in long arithmetic.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final GameScreen game;

    public AnalyticsTracker(GameScreen game) {
        this.game = game;
    }

    /** On the first day after the first launch, reports that the board is up. */
    public void trackNewbieEnterGame() {
        if (isFirstDay()) {
            // The label is the first-day game total as it stands now; only trackNewbieGameEnd
            // raises it.
            event("newbie", "enter_game", String.valueOf(game.getPlayerStats().getDay1PlayedGames()));
        }
    }

    /**
     * On the first day, counts the unfinished game that is left, with its seconds, and reports it.
     * A board with no moves is not a game played.
     */
    public void trackNewbieGameEnd(boolean giveUp) {
        KlondikeGame board = game.getBoard();
        if (isFirstDay() && board.getMoveCount() > 0) {
            PlayerStats stats = game.getPlayerStats();
            // Both totals are raised before the event is sent, so the label carries the new count:
            // the third counted game reports "3".
            stats.setDay1PlayedGames(stats.getDay1PlayedGames() + 1);
            stats.setDay1PlayedTime(stats.getDay1PlayedTime() + board.getElapsedSeconds());
            // giveUp picks the category, "give_up" or "new_game", under the same id and label.
            event("newbie", giveUp ? "give_up" : "new_game", String.valueOf(stats.getDay1PlayedGames()));
        }
    }

    public void openSettings() {
        event("button", "bottom_bar", "settings");
    }

    public void openDailyChallenge() {
        event("button", "bottom_bar", "daily_challenge");
    }

    public void openGame() {
        event("button", "bottom_bar", "game");
    }

    public void showHint() {
        game.getGameStage().tryDeal();
        event("button", "bottom_bar", "hint");
    }

    public void undo() {
        game.getBoard().undo();
        event("button", "bottom_bar", "undo");
    }

    public void onSoundToggled() {
        setting("sound", game.getSettings().getSound());
    }

    public void onDrawModeToggled() {
        setting("draw_three", game.getSettings().getDrawThree());
    }

    public void onWinningGameToggled() {
        setting("winning_game", game.getSettings().getWinningGame());
    }

    public void onVegasModeToggled() {
        setting("vegas_mode", game.getSettings().getVegasMode());
    }

    public void onVegasCumulativeToggled() {
        setting("vegas_cumulative", game.getSettings().getVegasCumulative());
    }

    public void onTimedModeToggled() {
        setting("timed_mode", game.getSettings().getTimedMode());
    }

    public void onAutoHintToggled() {
        setting("auto_hint", game.getSettings().getAutoHint());
    }

    public void onNotificationsToggled() {
        setting("notifications", game.getSettings().getNotifications());
    }

    public void onStatisticsOpened() {
        event("settings", "open", "statistics");
    }

    public void onHighScoresOpened() {
        event("settings", "open", "high_scores");
    }

    public void onHowToPlayOpened() {
        event("settings", "open", "how_to_play");
    }

    public void onStatisticsShown() {
        event("menu", "open", "statistics");
    }

    public void onHighScoresShown() {
        event("menu", "open", "high_scores");
    }

    public void onDailyRankingShown() {
        event("menu", "open", "daily_ranking");
    }

    public void onRated() {
        event("rating", "rating", "rated");
    }

    public void onGameWon() {
        event("game", "result", "win");
    }

    public void onMilestone(int winCount) {
        event("rating", "milestone", String.valueOf(winCount));
    }

    private boolean isFirstDay() {
        // A rolling 24 hours from the stored first-launch time, not a calendar day: a launch 23
        // hours ago gives 82,800,000 ms, under the limit, while exactly 24 hours later the result
        // is false.
        return System.currentTimeMillis() - game.getPlayerStats().getFirstLaunchTime() < DAY_MILLIS;
    }

    private void setting(String name, boolean value) {
        // The toggle handlers read the getter at call time, so they report whatever value the
        // setting holds then, as "on" or "off".
        event("settings", name, value ? "on" : "off");
    }

    private void event(String id, String category, String label) {
        game.getApp().onEvent(id, category, label);
    }
}
