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

    private Assets effects;
    private SoundEffects overlay;
    private SeedPicker seeds;

    private LoadingScreen loadingScreen;
    private boolean loading;

    private ScreenRenderer renderer;

    private KlondikeGame board;

    private boolean fromStock;

    private boolean hasSource;
    private int sourceCol;
    private int sourceRow;
    private int sourceIndex;

    private AdScheduler uiController;
    private AnalyticsTracker inputHandler;

    public GameScreen(GamePlatform app) {
        this.app = app;
    }

    @Override
    public void a() {
        Gdx.d.a(true);

        getAnalytics().start(this);
        getSettings().load();

        batch = new SpriteBatch();
        effects = new Assets(this);
        effects.reloadBackground();

        loadingScreen = new LoadingScreen(this, batch);
        a(loadingScreen);

        uiController = new AdScheduler(this);
        inputHandler = new AnalyticsTracker(this);
    }

    public void startGame() {
        loading = true;
        effects.load();
        overlay = new SoundEffects(this);

        renderer = new ScreenRenderer(this, batch);
        getDealer().load();
        getStatistics().load();

        seeds = new SeedPicker();
        seeds.loadSeeds();
    }

    /**
     * The loading flag turns repeat calls into no-ops; the loading screen calls this on every
     * frame once its minimum time has passed.
     */
    public void finishLoading() {
        if (loading) {
            // A call before 4.5 s of loading time only sets the minimum to 4.5 s, so the loading
            // screen calls again once that time is reached.
            if (loadingScreen.getElapsed() < 4.5f) {
                loadingScreen.setMinDuration(4.5f);
            } else {
                a(renderer);

                board = new KlondikeGame();
                // Falls back to a fresh deal when there is no saved state or it cannot be read.
                if (!loadGame()) {
                    dealNewGame();
                }

                disposeLoading();
                loading = false;

                uiController.start();

                inputHandler.trackNewbieEnterGame();
            }
        }
    }

    @Override
    public void e() {
        super.e();

        getAnalytics().stop();

        batch.c();

        disposeLoading();
        disposeRenderer();
        disposeEffects();
    }

    @Override
    public void b() {
        super.b();

        // The overlay is created only in startGame, so it can still be null here.
        if (overlay != null) {
            overlay.update();
        }
        uiController.stop();
    }

    @Override
    public void c() {
        super.c();

        // The board does not exist until loading finishes. Only an unfinished game is saved; a won
        // game writes nothing and shows an interstitial instead.
        if (!isLoading()) {
            if (!board.isWon()) {
                saveGame();
            } else {
                app.showInterstitial();
            }
        }

        getAnalytics().pause();
        uiController.pause();
    }

    @Override
    public void d() {
        super.d();

        getAnalytics().resume();
        uiController.resume();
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

    public boolean isFromStock() {
        return fromStock;
    }

    public boolean isHasSource() {
        return hasSource;
    }

    public int getSourceCol() {
        return sourceCol;
    }

    public int getSourceRow() {
        return sourceRow;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public DatePrefs getDeck() {
        return app.getDatePrefs();
    }

    public int getSourceCard() {
        // Valid only after selectCard, or after a load that restored hasSource.
        if (!isHasSource()) {
            throw new IllegalStateException();
        }
        return getDeck().getInt(sourceCol, sourceRow, sourceIndex);
    }

    public void setSourceCard(int card) {
        if (!isHasSource()) {
            throw new IllegalStateException();
        }
        getDeck().setInt(sourceCol, sourceRow, sourceIndex, card);
    }

    public GameStatistics getStorage() {
        return app.getPreferences();
    }

    public ScorePrefs getDealer() {
        return app.getAchievements();
    }

    public PlayerStats getStatistics() {
        return app.getPlayerStats();
    }

    public SessionTracker getAnalytics() {
        return app.getSharing();
    }

    public Assets getEffects() {
        return effects;
    }

    public SoundEffects getOverlay() {
        return overlay;
    }

    public boolean isLoading() {
        // True while loading is set or the loading screen is still current, so code that touches
        // the board can check this first, since the board is null until loading finishes.
        return f() == loadingScreen || loading;
    }

    public AdScheduler getUiController() {
        return uiController;
    }

    public AnalyticsTracker getInputHandler() {
        return inputHandler;
    }

    public GameStage getBoardView() {
        return renderer.getBoardView();
    }

    public DialogStage getCardView() {
        return renderer.getCardView();
    }

    public Stage getStage() {
        return renderer.getCurrentStage();
    }

    public void showBoardStage() {
        renderer.showBoard();
    }

    public void showStage(int row) {
        renderer.selectStageCard(row);
    }

    public void showStageCards(int row) {
        renderer.pressCard(row);
    }

    public void dealNewGame() {
        // getWinningGame selects the variant deal.
        if (!getSettings().getWinningGame()) {
            dealStandard();
        } else {
            dealVariant();
        }
    }

    public void dealStandard() {
        // The outgoing game is recorded before the board is reseeded and reset.
        recordMove(false);

        int seed;
        // Players with fewer than 10 wins get seeds from the easy table.
        if (getStatistics().getWinTimes() < 10) {
            seed = seeds.randomEasySeed();
        } else {
            seed = seeds.randomSeed();
        }

        // The seed is set before resetStock and newGame.
        board.getShuffler().setSeed(seed);
        board.resetStock();
        board.newGame();
        board.setDrawCount(getSettings().getDrawThree() ? 3 : 1);
        board.setTimed(getSettings().getTimedMode());
        board.setVegas(getSettings().getVegasMode());
        board.setVegasCumulative(getSettings().getVegasCumulative());
        board.setCumulativeBonus(getStorage().getVegasCumulativeScore());

        fromStock = false;
        hasSource = false;

        showBoardStage();
        getBoardView().startGame(true);
        uiController.onActivityStopped();
    }

    public void dealVariant() {
        // Vegas mode always uses the standard deal.
        if (getSettings().getVegasMode()) {
            dealStandard();
        } else {
            recordMove(false);

            int seed = seeds.randomEasySeed();

            board.getShuffler().setSeed(seed);
            board.resetStock();
            board.newGame();
            board.setDrawCount(getSettings().getDrawThree() ? 3 : 1);
            board.setTimed(getSettings().getTimedMode());
            board.setVegas(false);
            board.setVegasCumulative(getSettings().getVegasCumulative());
            board.setCumulativeBonus(getStorage().getVegasCumulativeScore());

            // fromStock marks this deal, and saveGame keeps it with the game.
            fromStock = true;
            hasSource = false;

            showBoardStage();
            getBoardView().startGame(true);
            uiController.onActivityStopped();
        }
    }

    /**
     * The three arguments go to dailySeedIndex as year, month and day. They are kept as sourceCol,
     * sourceRow and sourceIndex, which getSourceCard and setSourceCard use as the key.
     */
    public void selectCard(int year, int row, int col) {
        recordMove(false);

        int seed = seeds.dailySeedIndex(year, row, col);

        board.getShuffler().setSeed(seed);
        board.resetStock();
        board.newGame();
        board.setDrawCount(getSettings().getDrawThree() ? 3 : 1);
        // This deal always turns auto-foundation on, whatever the timed-mode setting is.
        board.setTimed(true);
        board.setVegas(false);
        board.setVegasCumulative(getSettings().getVegasCumulative());
        board.setCumulativeBonus(getStorage().getVegasCumulativeScore());

        fromStock = false;
        hasSource = true;
        sourceCol = year;
        sourceRow = row;
        sourceIndex = col;

        showBoardStage();
        getBoardView().startGame(true);
        uiController.onActivityStopped();
    }

    /**
     * Replays the current deal. The seed, stock and source fields stay as they are, and the game
     * is recorded as given up.
     */
    public void clearSelection() {
        recordMove(true);

        board.newGame();
        board.setCumulativeBonus(getStorage().getVegasCumulativeScore());

        showBoardStage();
        getBoardView().startGame(true);
        uiController.onActivityStopped();
    }

    private void recordMove(boolean giveUp) {
        // Only an unfinished board is recorded. Progress is saved in either case.
        if (!board.isWon()) {
            getStorage().recordGame(board);
            getUiController().countMoveWithUndo();
            inputHandler.trackNewbieGameEnd(giveUp);
        }
        getAnalytics().saveProgress();
    }

    /**
     * The proto fields are reused. autoFoundation holds fromStock, unlimitedRedeal holds
     * hasSource, and moves, score and penalty hold the source column, row and index. loadGame must
     * read them back with the same mapping.
     */
    private void saveGame() {
        OutputStream os = null;
        try {
            os = app.openOutput();
            GameState.Builder builder = GameState.newBuilder();
            builder.setGame(board.toSnapshot());
            // Flags and coordinates are written only when set. When they are absent, loadGame
            // reads the protobuf defaults, false and 0.
            if (fromStock) {
                builder.setAutoFoundation(fromStock);
            }
            if (hasSource) {
                builder.setUnlimitedRedeal(hasSource);
                builder.setMoves(sourceCol);
                builder.setScore(sourceRow);
                builder.setPenalty(sourceIndex);
            }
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
            // A null stream means there is no saved game.
            if (is == null) {
                return false;
            }
            GameState state = GameState.parseFrom(is);
            board.restore(state.getGame());
            fromStock = state.getAutoFoundation();
            hasSource = state.getUnlimitedRedeal();
            sourceCol = state.getMoves();
            sourceRow = state.getScore();
            sourceIndex = state.getPenalty();
            board.setCumulativeBonus(getStorage().getVegasCumulativeScore());

            showBoardStage();
            getBoardView().startGame(false);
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
        // Nulling after dispose makes a repeated call do nothing.
        if (effects != null) {
            effects.dispose();
            effects = null;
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
