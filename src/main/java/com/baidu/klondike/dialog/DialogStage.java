/*
 * Manages the game's dialogs: the constructor builds one instance of each and passes it to root's
 * b method, and dialogStack records the dialogs that pushDialog has added. Callers choose a dialog
 * by integer id; findDialog maps the id to its instance, pushDialog stacks it, and showDialog
 * first runs hideAllDialogs and clears the way before pushing. After each push or close,
 * layoutDialogs walks the stack from its last index down to 0 and sets each entry's a flag by
 * comparing its l() and m() with the largest seen so far. Touch-up events and back or escape
 * key-ups close the entry that getTopDialog would return, or call game.showGameStage when the
 * stack is empty.
 */
package com.baidu.klondike.dialog;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.utils.Array;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.daily.DailyChallengeScreen;
import com.baidu.klondike.ui.AspectGroup;
import com.baidu.klondike.ui.exit.ExitDialog;
import com.baidu.klondike.ui.help.HowToPlayPanel;
import com.baidu.klondike.ui.menu.GameMenu;
import com.baidu.klondike.ui.menu.ResetScoreDialog;
import com.baidu.klondike.ui.menu.RestartUnavailableDialog;
import com.baidu.klondike.ui.nomoves.NoUsefulMovesDialog;
import com.baidu.klondike.ui.rating.RatingPanel;
import com.baidu.klondike.ui.scores.HighScoresPanel;
import com.baidu.klondike.ui.settings.CumulativeOffDialog;
import com.baidu.klondike.ui.settings.CumulativeUnavailableDialog;
import com.baidu.klondike.ui.settings.DrawModeDialog;
import com.baidu.klondike.ui.settings.DrawModeNewGameDialog;
import com.baidu.klondike.ui.settings.SettingsPanel;
import com.baidu.klondike.ui.settings.TimedAlwaysDialog;
import com.baidu.klondike.ui.settings.TimedNotAppliedDialog;
import com.baidu.klondike.ui.settings.TimedUnavailableDialog;
import com.baidu.klondike.ui.settings.VegasApplyNowDialog;
import com.baidu.klondike.ui.settings.VegasNowOrNextDialog;
import com.baidu.klondike.ui.settings.WinningUnavailableDialog;
import com.baidu.klondike.statistics.ResetStatsDialog;
import com.baidu.klondike.statistics.StatisticsScreen;
import com.baidu.klondike.win.WinScreen;

public class DialogStage extends AspectGroup implements EventListener {
	/**
	 * Its b field is what getDialogCount returns and what every "> 0" check in this class reads
	 * before touching an entry.
	 */
	private Array<Dialog> dialogStack = new Array<>();
    private GameScreen game;
    /**
     * ScreenMask built from the game; every dialog instance below is handed to its b method, and
     * hideAllDialogs walks its v() children.
     */
    private ScreenMask root;
    
	private GameMenu gameMenu;
	private RestartUnavailableDialog restartUnavailableDialog;
	private ResetScoreDialog resetScoreDialog;
	private DailyChallengeScreen dailyChallengeScreen;
	private SettingsPanel settingsPanel;
	private DrawModeDialog drawModeDialog;
	private DrawModeNewGameDialog drawModeNewGameDialog;
	private WinningUnavailableDialog winningUnavailableDialog;
	private VegasApplyNowDialog vegasApplyNowDialog;
	private VegasNowOrNextDialog vegasNowOrNextDialog;
	private CumulativeOffDialog cumulativeOffDialog;
	private CumulativeUnavailableDialog cumulativeUnavailableDialog;
	private TimedAlwaysDialog timedAlwaysDialog;
	private TimedNotAppliedDialog timedNotAppliedDialog;
	private TimedUnavailableDialog timedUnavailableDialog;
	private StatisticsScreen statisticsScreen;
    private ResetStatsDialog resetStatsDialog;
	private HighScoresPanel highScoresPanel;
	private HowToPlayPanel howToPlayPanel;
	private ExitDialog exitDialog;
	private WinScreen winScreen;
	private NoUsefulMovesDialog noUsefulMovesDialog;
	private RatingPanel ratingPanel;

    /**
     * Each dialog is constructed exactly once here, and findDialog only ever returns these fields,
     * so reopening a dialog reuses the same object and whatever state it kept.
     */
    public DialogStage(GameScreen game, com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
        super(batch, 480, 800);
        this.game = game;

        root = new ScreenMask(game);
        a(root);

		gameMenu = new GameMenu(game);
        root.b(gameMenu);
		restartUnavailableDialog = new RestartUnavailableDialog(game);
        root.b(restartUnavailableDialog);
		resetScoreDialog = new ResetScoreDialog(game);
        root.b(resetScoreDialog);
		dailyChallengeScreen = new DailyChallengeScreen(game);
        root.b(dailyChallengeScreen);
		settingsPanel = new SettingsPanel(game);
        root.b(settingsPanel);
		drawModeDialog = new DrawModeDialog(game);
		root.b(drawModeDialog);
		drawModeNewGameDialog = new DrawModeNewGameDialog(game);
		root.b(drawModeNewGameDialog);
		winningUnavailableDialog = new WinningUnavailableDialog(game);
		root.b(winningUnavailableDialog);
		vegasApplyNowDialog = new VegasApplyNowDialog(game);
		root.b(vegasApplyNowDialog);
		vegasNowOrNextDialog = new VegasNowOrNextDialog(game);
		root.b(vegasNowOrNextDialog);
		cumulativeOffDialog = new CumulativeOffDialog(game);
        root.b(cumulativeOffDialog);
		cumulativeUnavailableDialog = new CumulativeUnavailableDialog(game);
        root.b(cumulativeUnavailableDialog);
		timedAlwaysDialog = new TimedAlwaysDialog(game);
        root.b(timedAlwaysDialog);
		timedNotAppliedDialog = new TimedNotAppliedDialog(game);
        root.b(timedNotAppliedDialog);
		timedUnavailableDialog = new TimedUnavailableDialog(game);
        root.b(timedUnavailableDialog);
		statisticsScreen = new StatisticsScreen(game);
        root.b(statisticsScreen);
        resetStatsDialog = new ResetStatsDialog(game);
        root.b(resetStatsDialog);
		highScoresPanel = new HighScoresPanel(game);
        root.b(highScoresPanel);
		howToPlayPanel = new HowToPlayPanel(game);
        root.b(howToPlayPanel);
		exitDialog = new ExitDialog(game);
        root.b(exitDialog);
		winScreen = new WinScreen(game);
        root.b(winScreen);
		noUsefulMovesDialog = new NoUsefulMovesDialog(game);
        root.b(noUsefulMovesDialog);
		ratingPanel = new RatingPanel(game);
        root.b(ratingPanel);
        
        a(this);
    }

    public int getDialogCount() {
		return dialogStack.b;
	}
    
	/**
	 * Returns null on an empty stack instead of calling b(); handle makes the same count check
	 * before calling b().close().
	 */
	public Dialog getTopDialog() {
		return (dialogStack.b > 0) ? dialogStack.b() : null;
    }

    public SettingsPanel getSettingsPanel() {
        return settingsPanel;
    }

    public StatisticsScreen getStatisticsScreen() {
        return statisticsScreen;
    }
	
	/**
	 * Unlike pushDialog, this runs hideAllDialogs and the stack's d() before pushing, so an
	 * unknown id still throws from findDialog but only after those two steps have already run.
	 */
	public void showDialog(int dialog) {
        hideAllDialogs();
        dialogStack.d();
		pushDialog(dialog);
	}

	/**
	 * findDialog runs first, so an unknown id throws IllegalArgumentException before the stack is
	 * touched; the dialog then gets t(), a(true) and its onOpen hook in that order, and
	 * layoutDialogs re-evaluates every stacked entry.
	 */
	public void pushDialog(int dialog) {
		Dialog d = findDialog(dialog);
		dialogStack.a(d);
        d.t();
        d.a(true);
        d.onOpen();
        layoutDialogs();
    }

	private Dialog findDialog(int dialog) {
		// Ids 1 to 12 map to the panels and screens, the 100s to classes from the ui.menu package,
		// 301 to 310 to ui.settings and 501 to statistics; 4 and 9 have no case and reach the
		// default, which throws.
		switch (dialog) {
		case 1:
			return gameMenu;
		case 2:
			return dailyChallengeScreen;
		case 3:
			return settingsPanel;
		case 5:
			return statisticsScreen;
		case 6:
			return highScoresPanel;
		case 7:
			return howToPlayPanel;
		case 8:
			return exitDialog;
		case 10:
			return winScreen;
		case 11:
			return noUsefulMovesDialog;
		case 12:
			return ratingPanel;
		case 101:
			return restartUnavailableDialog;
		case 102:
			return resetScoreDialog;
		case 301:
			return drawModeDialog;
		case 302:
			return drawModeNewGameDialog;
		case 303:
			return winningUnavailableDialog;
		case 304:
			return vegasApplyNowDialog;
		case 305:
			return vegasNowOrNextDialog;
		case 306:
			return cumulativeOffDialog;
		case 307:
			return cumulativeUnavailableDialog;
		case 308:
			return timedAlwaysDialog;
		case 309:
			return timedNotAppliedDialog;
		case 310:
			return timedUnavailableDialog;
		case 501:
			return resetStatsDialog;
		default:
			throw new IllegalArgumentException("Unknown dialog: " + dialog);
		}
    }

    /**
     * Calls a(false) on every child of root, whether or not that child is currently in
     * dialogStack.
     */
    private void hideAllDialogs() {
        for (com.badlogic.gdx.scenes.scene2d.Actor dialog : root.v()) {
            dialog.a(false);
        }
    }

    // Hides every dialog that is completely covered by a larger one above it.
    private void layoutDialogs() {
        // usedWidth and usedHeight track the largest entry seen so far in this walk; they grow
        // only when an entry is at least as large on both axes.
        float usedWidth = 0;
        float usedHeight = 0;
        for (int i = dialogStack.b - 1; i >= 0; i--) {
            Dialog dialog = dialogStack.a(i);
            float width = dialog.l();
            float height = dialog.m();
            // Example walking down from the last index: 400x300 beats 0x0, gets a(true) and sets
            // used to 400x300; 300x500 is taller, so it gets a(true), but being narrower it leaves
            // used at 400x300; 350x250 is within 400x300 on both axes and gets a(false).
            if (width > usedWidth || height > usedHeight) {
                dialog.a(true);
                if (width >= usedWidth && height >= usedHeight) {
                    usedWidth = width;
                    usedHeight = height;
                }
            } else {
                // An entry exactly as large as used fails both strict tests and lands here too.
                dialog.a(false);
            }
        }
    }

    /**
     * Calls a(false) on the stack's a() result only when the stack has entries, then checks the
     * count again: remaining entries are re-laid out, and an empty stack returns control through
     * game.showGameStage.
     */
    public void closeTopDialog() {
		if (dialogStack.b > 0) {
			dialogStack.a().a(false);
        }

		if (dialogStack.b > 0) {
            layoutDialogs();
        } else {
            game.showGameStage();
        }
    }

    @Override
    public boolean handle(com.badlogic.gdx.scenes.scene2d.Event event) {
		if (event instanceof com.badlogic.gdx.scenes.scene2d.InputEvent) {
			com.badlogic.gdx.scenes.scene2d.InputEvent ie = (com.badlogic.gdx.scenes.scene2d.InputEvent) event;
			// Touch-down returns true when d() equals h() but takes no action; closing happens
			// only on the touch-up branch below.
			if (ie.m() == com.badlogic.gdx.scenes.scene2d.InputEvent.Type.touchDown) {
                if (ie.d() == h()) {
                    return true;
                }
            } else if (ie.m() == com.badlogic.gdx.scenes.scene2d.InputEvent.Type.touchUp) {
				if (ie.d() == h()) {
                    // Closing goes through the top dialog's own close() rather than
                    // closeTopDialog, so any close() override in that dialog takes part.
                    if (dialogStack.b > 0) {
						dialogStack.b().close();
                    } else {
                        game.showGameStage();
                    }
                    return true;
                }
            } else if (ie.m() == com.badlogic.gdx.scenes.scene2d.InputEvent.Type.keyUp) {
                int keyCode = ie.p();
                // back or escape key
				if (keyCode == 4 || keyCode == 131) {
                    if (dialogStack.b > 0) {
						dialogStack.b().close();
                    } else {
                        game.showGameStage();
                    }
                    return true;
                }
            }
        }
        // Non-input events, and input events that match none of the branches above, return false
        // and are left unhandled.
        return false;
    }

    @Override
	public boolean a(int screenX, int screenY, int pointer, int button) {
        // Any pointer other than 0 returns false without reaching the superclass; pointer 0 is
        // forwarded unchanged.
        if (pointer != 0) return false;
        return super.a(screenX, screenY, pointer, button);
    }

    @Override
	public boolean a(int screenX, int screenY, int pointer) {
        // Same pointer-0 filter for the three-argument a.
        if (pointer != 0) return false;
        return super.a(screenX, screenY, pointer);
    }

    @Override
	public boolean b(int screenX, int screenY, int pointer, int button) {
        // Same pointer-0 filter for b.
        if (pointer != 0) return false;
        return super.b(screenX, screenY, pointer, button);
    }
}
