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
import com.baidu.klondike.c.statistics.ResetStatsDialog;
import com.baidu.klondike.c.statistics.StatisticsScreen;
import com.baidu.klondike.c.win.WinScreen;

public class DialogStage extends AspectGroup implements EventListener {
	/**
	 * Push order is kept; layoutDialogs treats the last index as the top of the stack.
	 */
	private Array<Dialog> dialogStack = new Array<>();
    private GameScreen game;
    private ScreenMask root;
    
	private GameMenu menuDialog;
	private RestartUnavailableDialog optionsDialog;
	private ResetScoreDialog hintDialog;
	private DailyChallengeScreen shopDialog;
	private SettingsPanel rulesDialog;
	private DrawModeDialog gameOverDialog;
	private DrawModeNewGameDialog winDialog;
	private WinningUnavailableDialog loseDialog;
	private VegasApplyNowDialog undoDialog;
	private VegasNowOrNextDialog restartDialog;
	private CumulativeOffDialog quitDialog;
	private CumulativeUnavailableDialog settingsDialog;
	private TimedAlwaysDialog aboutDialog;
	private TimedNotAppliedDialog statsDialog;
	private TimedUnavailableDialog achievementDialog;
	private StatisticsScreen pauseDialog;
    private ResetStatsDialog tipsDialog;
	private HighScoresPanel rankDialog;
	private HowToPlayPanel bonusDialog;
	private ExitDialog dailyDialog;
	private WinScreen themeDialog;
	private NoUsefulMovesDialog languageDialog;
	private RatingPanel exitDialog;

    /**
     * Each dialog is built once here and attached under the mask. findDialog always returns these
     * same instances, never new ones.
     */
    public DialogStage(GameScreen game, com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
        super(batch, 480, 800);
        this.game = game;

        root = new ScreenMask(game);
        a(root);

		menuDialog = new GameMenu(game);
        root.b(menuDialog);
		optionsDialog = new RestartUnavailableDialog(game);
        root.b(optionsDialog);
		hintDialog = new ResetScoreDialog(game);
        root.b(hintDialog);
		shopDialog = new DailyChallengeScreen(game);
        root.b(shopDialog);
		rulesDialog = new SettingsPanel(game);
        root.b(rulesDialog);
		gameOverDialog = new DrawModeDialog(game);
		root.b(gameOverDialog);
		winDialog = new DrawModeNewGameDialog(game);
		root.b(winDialog);
		loseDialog = new WinningUnavailableDialog(game);
		root.b(loseDialog);
		undoDialog = new VegasApplyNowDialog(game);
		root.b(undoDialog);
		restartDialog = new VegasNowOrNextDialog(game);
		root.b(restartDialog);
		quitDialog = new CumulativeOffDialog(game);
        root.b(quitDialog);
		settingsDialog = new CumulativeUnavailableDialog(game);
        root.b(settingsDialog);
		aboutDialog = new TimedAlwaysDialog(game);
        root.b(aboutDialog);
		statsDialog = new TimedNotAppliedDialog(game);
        root.b(statsDialog);
		achievementDialog = new TimedUnavailableDialog(game);
        root.b(achievementDialog);
		pauseDialog = new StatisticsScreen(game);
        root.b(pauseDialog);
        tipsDialog = new ResetStatsDialog(game);
        root.b(tipsDialog);
		rankDialog = new HighScoresPanel(game);
        root.b(rankDialog);
		bonusDialog = new HowToPlayPanel(game);
        root.b(bonusDialog);
		dailyDialog = new ExitDialog(game);
        root.b(dailyDialog);
		themeDialog = new WinScreen(game);
        root.b(themeDialog);
		languageDialog = new NoUsefulMovesDialog(game);
        root.b(languageDialog);
		exitDialog = new RatingPanel(game);
        root.b(exitDialog);
        
        a(this);
    }

    public int getDialogCount() {
		return dialogStack.b;
	}
    
	/**
	 * May return null, so callers must check before using the result.
	 */
	public Dialog getTopDialog() {
		return (dialogStack.b > 0) ? dialogStack.b() : null;
    }

    public SettingsPanel getSettingsPanel() {
        return rulesDialog;
    }

    public StatisticsScreen getStatisticsScreen() {
        return pauseDialog;
    }
	
	/**
	 * Every child of the mask is hidden first. layoutDialogs only touches stacked dialogs, so
	 * without this a dialog from an earlier stack could stay visible.
	 */
	public void showDialog(int dialog) {
        hideAllDialogs();
        dialogStack.d();
		pushDialog(dialog);
	}

	/**
	 * findDialog throws on an unknown code before the stack is changed. Nothing stops the same
	 * dialog from being pushed twice, and it then sits in the stack twice.
	 */
	public void pushDialog(int dialog) {
		Dialog d = findDialog(dialog);
		dialogStack.a(d);
        d.t();
        d.a(true);
        d.onOpen();
        // The new dialog may cover ones below it, so visibility is recomputed after every push.
        layoutDialogs();
    }

	/**
	 * Codes fall into groups (1-12, 101-102, 301-310, 501). Any unlisted code, such as 4 or 9,
	 * throws IllegalArgumentException.
	 */
	private Dialog findDialog(int dialog) {
		switch (dialog) {
		case 1:
			return menuDialog;
		case 2:
			return shopDialog;
		case 3:
			return rulesDialog;
		case 5:
			return pauseDialog;
		case 6:
			return rankDialog;
		case 7:
			return bonusDialog;
		case 8:
			return dailyDialog;
		case 10:
			return themeDialog;
		case 11:
			return languageDialog;
		case 12:
			return exitDialog;
		case 101:
			return optionsDialog;
		case 102:
			return hintDialog;
		case 301:
			return gameOverDialog;
		case 302:
			return winDialog;
		case 303:
			return loseDialog;
		case 304:
			return undoDialog;
		case 305:
			return restartDialog;
		case 306:
			return quitDialog;
		case 307:
			return settingsDialog;
		case 308:
			return aboutDialog;
		case 309:
			return statsDialog;
		case 310:
			return achievementDialog;
		case 501:
			return tipsDialog;
		default:
			throw new IllegalArgumentException("Unknown dialog: " + dialog);
		}
    }

    private void hideAllDialogs() {
        for (com.badlogic.gdx.scenes.scene2d.Actor dialog : root.v()) {
            dialog.a(false);
        }
    }

    // Hides every dialog that is completely covered by a larger one above it.
    private void layoutDialogs() {
        float usedWidth = 0;
        float usedHeight = 0;
        for (int i = dialogStack.b - 1; i >= 0; i--) {
            Dialog dialog = dialogStack.a(i);
            float width = dialog.l();
            float height = dialog.m();
            if (width > usedWidth || height > usedHeight) {
                dialog.a(true);
                // The area only grows when a dialog is at least as large on both axes. A dialog
                // that is wider but shorter does not shrink the recorded height.
                if (width >= usedWidth && height >= usedHeight) {
                    usedWidth = width;
                    usedHeight = height;
                }
            } else {
                dialog.a(false);
            }
        }
    }

    public void closeTopDialog() {
		if (dialogStack.b > 0) {
			dialogStack.a().a(false);
        }

		// Re-running the layout lets dialogs that the closed one covered become visible again.
		// With nothing left, control returns to the board.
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
			// A touchDown is claimed only when d() matches h(). Other presses are not claimed
			// here.
			if (ie.m() == com.badlogic.gdx.scenes.scene2d.InputEvent.Type.touchDown) {
                if (ie.d() == h()) {
                    return true;
                }
            } else if (ie.m() == com.badlogic.gdx.scenes.scene2d.InputEvent.Type.touchUp) {
				if (ie.d() == h()) {
                    if (dialogStack.b > 0) {
						dialogStack.b().close();
                    } else {
                        game.showGameStage();
                    }
                    return true;
                }
            } else if (ie.m() == com.badlogic.gdx.scenes.scene2d.InputEvent.Type.keyUp) {
                // Back and Escape mirror the touchUp branch. Other keys fall through unhandled.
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
        // Unclaimed events return false so other listeners still receive them.
        return false;
    }

    /**
     * This and the two overrides below forward only pointer 0. Touches from any other pointer
     * return false and are left unhandled.
     */
    @Override
	public boolean a(int screenX, int screenY, int pointer, int button) {
        if (pointer != 0) return false;
        return super.a(screenX, screenY, pointer, button);
    }

    @Override
	public boolean a(int screenX, int screenY, int pointer) {
        if (pointer != 0) return false;
        return super.a(screenX, screenY, pointer);
    }

    @Override
	public boolean b(int screenX, int screenY, int pointer, int button) {
        if (pointer != 0) return false;
        return super.b(screenX, screenY, pointer, button);
    }
}
