/*
 * Turns game events into a single pending interstitial request and releases it from stop(), which
 * runs every frame and checks started, paused and pending together. abandonedGames carries the
 * count from countAbandonedGame to the next onNewGame, and start() clears both the count and any
 * request before play begins.
 */
package com.baidu.klondike;

/**
 * Decides when the game shows an interstitial: when the win panel opens, and on the deal that
 * follows an abandoned game. A request is shown on the next frame once scheduling has started and
 * the app is not paused. The platform has no banner, so the banner hooks do nothing.
 */
public class AdScheduler {
    private final GameScreen game;
    private boolean started;
    private boolean paused;
    private boolean pending;
    private int abandonedGames;

    public AdScheduler(GameScreen game) {
        this.game = game;
    }

    /** Called once the first board is up; requests made while loading are dropped. */
    public void start() {
        started = true;
        pending = false;
        abandonedGames = 0;
    }

    /** Called every frame: shows the requested interstitial. */
    public void stop() {
        // A request made while paused stays pending and is shown on the first frame after
        // resume().
        if (started && !paused && pending) {
            pending = false;
            game.getApp().showInterstitial();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** Called after every new deal or restart. */
    public void onNewGame() {
        // Two abandoned games still queue only one interstitial: the count of 2 drops to 0 here
        // and pending is set once.
        if (abandonedGames > 0) {
            abandonedGames = 0;
            pending = true;
        }
    }

    /** Called when an unfinished game is left for a new one. */
    public void countAbandonedGame() {
        abandonedGames++;
    }

    public void onGameWon() {
        abandonedGames = 0;
    }

    public void onWinPanelShown() {
        pending = true;
    }

    public void hideBanner() {
    }

    public void showBannerIfAllowed() {
    }
}
