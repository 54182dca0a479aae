/*
 * Runs the app's lifecycle around one KlondikeGame board. a() builds the shared batch, assets and
 * loading screen. The loading screen then calls startGame and later finishLoading, which switches
 * to the renderer, creates the board, and restores the saved game or deals a new one. Every deal
 * method first records the unfinished board, then reseeds and configures the board, and sets
 * winningDeal and dailyChallenge. c() writes those flags with the board through saveGame, and
 * loadGame reads them back in the same mapping.
 */
package com.baidu.klondike;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.baidu.klondike.GameSaveProto.GameState;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.dialog.DialogStage;
import com.baidu.klondike.hud.GameStage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GameScreen extends Game {
    private final GamePlatform app;
    private SpriteBatch batch;

    private Assets assets;
    private SoundEffects soundEffects;
    private SeedPicker seeds;

    private LoadingScreen loadingScreen;
    /**
     * Set in startGame and cleared at the end of finishLoading, so finishLoading acts only after
     * startGame and only once.
     */
    private boolean loading;

    private ScreenRenderer renderer;

    private KlondikeGame board;

    /**
     * True only after dealWinning outside Vegas mode; the other deals clear it, and replayDeal
     * leaves it unchanged.
     */
    private boolean winningDeal;

    /**
     * When true, the three date fields below hold the deal's date and key the best score in
     * DatePrefs.
     */
    private boolean dailyChallenge;
    private int dailyYear;
    private int dailyMonth;
    private int dailyDay;

    private AdScheduler adScheduler;
    private AnalyticsTracker analyticsTracker;

    public GameScreen(GamePlatform app) {
        this.app = app;
    }

    @Override
    public void a() {
        Gdx.d.a(true);

        getSessionTracker().start(this);
        getSettings().load();

        batch = new SpriteBatch();
        // Assets must exist before the loading screen, because its frames draw
        // getAssets().getBackground(); assets.load() itself waits for startGame.
        assets = new Assets(this);
        assets.reloadBackground();

        loadingScreen = new LoadingScreen(this, batch);
        a(loadingScreen);

        adScheduler = new AdScheduler(this);
        analyticsTracker = new AnalyticsTracker(this);
    }

    public void startGame() {
        loading = true;
        assets.load();
        soundEffects = new SoundEffects(this);

        renderer = new ScreenRenderer(this, batch);
        getScorePrefs().load();
        getPlayerStats().load();

        // Every deal method draws from seeds, so the tables are read here, before finishLoading
        // can deal.
        seeds = new SeedPicker();
        seeds.loadSeeds();
    }

    public void finishLoading() {
        if (loading) {
            // Example: the loading screen starts with a 7.7 s minimum and only calls in once
            // elapsed reaches it, so 7.7 is not below 4.5 and loading completes. A call at 3 s
            // would instead lower the minimum to 4.5 s and return, and the loading screen would
            // call again at 4.5 s.
            if (loadingScreen.getElapsed() < 4.5f) {
                loadingScreen.setMinDuration(4.5f);
            } else {
                a(renderer);

                // The board is created only here, so nothing that touches board may run before
                // this point.
                board = new KlondikeGame();
                // A missing save, or an I/O or runtime error while reading it, makes loadGame
                // return false, and a game is dealt from the settings.
                if (!loadGame()) {
                    dealNewGame();
                }

                // disposeLoading nulls loadingScreen, so the later call from e() does nothing.
                disposeLoading();
                loading = false;

                adScheduler.start();

                analyticsTracker.trackNewbieEnterGame();
            }
        }
    }

    @Override
    public void e() {
        super.e();

        getSessionTracker().stop();

        batch.c();

        disposeLoading();
        disposeRenderer();
        disposeEffects();
    }

    @Override
    public void b() {
        super.b();

        // The sound effects are created only in startGame, so they can still be null here.
        if (soundEffects != null) {
            soundEffects.update();
        }
        adScheduler.stop();
    }

    @Override
    public void c() {
        super.c();

        // While loading, the board may not exist yet, so nothing is saved. A won board is not
        // saved; an interstitial is shown instead.
        if (!isLoading()) {
            if (!board.isWon()) {
                saveGame();
            } else {
                app.showInterstitial();
            }
        }

        getSessionTracker().pause();
        adScheduler.pause();
    }

    @Override
    public void d() {
        super.d();

        getSessionTracker().resume();
        adScheduler.resume();
    }

    public GamePlatform getApp() {
        return app;
    }

    public Settings getSettings() {
        return app.getSettings();
    }

    public KlondikeGame getBoard() {
        return board;
    }

    public boolean isWinningDeal() {
        return winningDeal;
    }

    public boolean isDailyChallenge() {
        return dailyChallenge;
    }

    public int getDailyYear() {
        return dailyYear;
    }

    public int getDailyMonth() {
        return dailyMonth;
    }

    public int getDailyDay() {
        return dailyDay;
    }

    public DatePrefs getDatePrefs() {
        return app.getDatePrefs();
    }

    public int getDailyBestScore() {
        // Valid only after dealDaily, or after a load that restored dailyChallenge.
        if (!isDailyChallenge()) {
            throw new IllegalStateException();
        }
        return getDatePrefs().getInt(dailyYear, dailyMonth, dailyDay);
    }

    public void setDailyBestScore(int score) {
        if (!isDailyChallenge()) {
            throw new IllegalStateException();
        }
        getDatePrefs().setInt(dailyYear, dailyMonth, dailyDay, score);
    }

    public GameStatistics getGameStatistics() {
        return app.getGameStatistics();
    }

    public ScorePrefs getScorePrefs() {
        return app.getScorePrefs();
    }

    public PlayerStats getPlayerStats() {
        return app.getPlayerStats();
    }

    public SessionTracker getSessionTracker() {
        return app.getSessionTracker();
    }

    public Assets getAssets() {
        return assets;
    }

    public SoundEffects getSoundEffects() {
        return soundEffects;
    }

    public boolean isLoading() {
        return f() == loadingScreen || loading;
    }

    public AdScheduler getAdScheduler() {
        return adScheduler;
    }

    public AnalyticsTracker getAnalyticsTracker() {
        return analyticsTracker;
    }

    public GameStage getGameStage() {
        return renderer.getGameStage();
    }

    public DialogStage getDialogStage() {
        return renderer.getDialogStage();
    }

    public Stage getStage() {
        return renderer.getCurrentStage();
    }

    public void showGameStage() {
        renderer.showGameStage();
    }

    public void showDialog(int id) {
        renderer.showDialog(id);
    }

    public void pushDialog(int id) {
        renderer.pushDialog(id);
    }

    /**
     * With the winning-game setting on, dealWinning still falls back to dealRandom in Vegas mode.
     */
    public void dealNewGame() {
        if (!getSettings().getWinningGame()) {
            dealRandom();
        } else {
            dealWinning();
        }
    }

    public void dealRandom() {
        // Recording runs first, while board still holds the old deal that newGame below replaces.
        recordUnfinishedGame(false);

        int seed;
        // Example: 9 wins draw from the easy set, and 10 or more draw from the full set.
        if (getPlayerStats().getWinTimes() < 10) {
            seed = seeds.randomEasySeed();
        } else {
            seed = seeds.randomSeed();
        }

        // The seed is set before resetStock and newGame deal the layout; the draw count, timing
        // and Vegas flags then follow the current settings.
        board.getShuffler().setSeed(seed);
        board.resetStock();
        board.newGame();
        board.setDrawCount(getSettings().getDrawThree() ? 3 : 1);
        board.setTimed(getSettings().getTimedMode());
        board.setVegas(getSettings().getVegasMode());
        board.setVegasCumulative(getSettings().getVegasCumulative());
        // The cumulative bonus comes from the game statistics on every deal and load; it is not
        // part of the save.
        board.setCumulativeBonus(getGameStatistics().getVegasCumulativeScore());

        winningDeal = false;
        dailyChallenge = false;

        showGameStage();
        getGameStage().startGame(true);
        adScheduler.onNewGame();
    }

    public void dealWinning() {
        // Vegas mode has no winning deal, so it takes the random path and winningDeal stays false.
        if (getSettings().getVegasMode()) {
            dealRandom();
        } else {
            recordUnfinishedGame(false);

            int seed = seeds.randomEasySeed();

            board.getShuffler().setSeed(seed);
            board.resetStock();
            board.newGame();
            board.setDrawCount(getSettings().getDrawThree() ? 3 : 1);
            board.setTimed(getSettings().getTimedMode());
            board.setVegas(false);
            board.setVegasCumulative(getSettings().getVegasCumulative());
            board.setCumulativeBonus(getGameStatistics().getVegasCumulativeScore());

            // winningDeal marks this deal, and saveGame keeps it with the game.
            winningDeal = true;
            dailyChallenge = false;

            showGameStage();
            getGameStage().startGame(true);
            adScheduler.onNewGame();
        }
    }

    /**
     * The three arguments go to dailySeedIndex as year, month and day. They are kept as dailyYear,
     * dailyMonth and dailyDay, which getDailyBestScore and setDailyBestScore use as the key.
     */
    public void dealDaily(int year, int month, int day) {
        recordUnfinishedGame(false);

        int seed = seeds.dailySeedIndex(year, month, day);

        board.getShuffler().setSeed(seed);
        board.resetStock();
        board.newGame();
        board.setDrawCount(getSettings().getDrawThree() ? 3 : 1);
        // A daily deal is always timed and never Vegas, whatever the settings; only the draw count
        // follows them.
        board.setTimed(true);
        board.setVegas(false);
        board.setVegasCumulative(getSettings().getVegasCumulative());
        board.setCumulativeBonus(getGameStatistics().getVegasCumulativeScore());

        winningDeal = false;
        dailyChallenge = true;
        dailyYear = year;
        dailyMonth = month;
        dailyDay = day;

        showGameStage();
        getGameStage().startGame(true);
        adScheduler.onNewGame();
    }

    public void replayDeal() {
        // Only replayDeal passes true. The seed and options stay as they are, and so do
        // winningDeal, dailyChallenge and the date, so a replayed daily deal keeps the same
        // best-score key.
        recordUnfinishedGame(true);

        board.newGame();
        board.setCumulativeBonus(getGameStatistics().getVegasCumulativeScore());

        showGameStage();
        getGameStage().startGame(true);
        adScheduler.onNewGame();
    }

    private void recordUnfinishedGame(boolean giveUp) {
        // Only an unwon board is recorded as an abandoned game; session progress is saved either
        // way.
        if (!board.isWon()) {
            getGameStatistics().recordGame(board);
            getAdScheduler().countAbandonedGame();
            analyticsTracker.trackNewbieGameEnd(giveUp);
        }
        getSessionTracker().saveProgress();
    }

    /**
     * The proto fields are reused. autoFoundation holds winningDeal, unlimitedRedeal holds
     * dailyChallenge, and moves, score and penalty hold the daily year, month and day. loadGame
     * must read them back with the same mapping.
     */
    private void saveGame() {
        OutputStream os = null;
        try {
            os = app.openOutput();
            GameState.Builder builder = GameState.newBuilder();
            builder.setGame(board.toSnapshot());
            // Flags are written only when true, and loadGame reads absent fields as the proto
            // defaults, false and zero.
            if (winningDeal) {
                builder.setAutoFoundation(winningDeal);
            }
            if (dailyChallenge) {
                builder.setUnlimitedRedeal(dailyChallenge);
                builder.setMoves(dailyYear);
                builder.setScore(dailyMonth);
                builder.setPenalty(dailyDay);
            }
            // Write errors are printed and swallowed, so the caller never learns of a failed save;
            // finally closes the stream either way.
            builder.build().writeTo(os);
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private boolean loadGame() {
        InputStream is = null;
        try {
            is = app.openInput();
            if (is == null) {
                return false;
            }
            GameState state = GameState.parseFrom(is);
            board.restore(state.getGame());
            winningDeal = state.getAutoFoundation();
            dailyChallenge = state.getUnlimitedRedeal();
            dailyYear = state.getMoves();
            dailyMonth = state.getScore();
            dailyDay = state.getPenalty();
            board.setCumulativeBonus(getGameStatistics().getVegasCumulativeScore());

            showGameStage();
            // startGame gets false here, while every deal method passes true.
            getGameStage().startGame(false);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    private void disposeEffects() {
        if (assets != null) {
            assets.dispose();
            assets = null;
        }
    }

    private void disposeLoading() {
        if (loadingScreen != null) {
            loadingScreen.disposeImage();
            loadingScreen = null;
        }
    }

    private void disposeRenderer() {
        if (renderer != null) {
            renderer.disposeStages();
            renderer = null;
        }
    }
}
