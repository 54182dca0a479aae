/*
 * A six-button game menu: random deal, winning deal, restart, statistics, high scores and Vegas
 * Cumulative score reset. Each button's index from 0 to 5 selects its action in the a_ switch.
 * onOpen runs updateButtons, which enables or disables buttons and repositions them on every
 * opening. When the board is Vegas and Vegas Cumulative, the menu uses a 560 layout with the reset
 * button included. Otherwise it uses a 480 layout that leaves the reset button out. Locked actions
 * push explanatory dialogs (303, 101) instead of acting.
 */
package com.baidu.klondike.ui.menu;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c_2;
import com.badlogic.gdx.f.a.d;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.dialog.DialogButton;
import com.baidu.klondike.dialog.SmallPatchDialog;
import com.baidu.klondike.ui.DismissAction;

public class GameMenu extends SmallPatchDialog implements d {

  private DialogButton randomGameButton;
  private DialogButton winningGameButton;
  private DialogButton restartButton;
  private DialogButton statisticsButton;
  private DialogButton highScoresButton;
  private DialogButton resetScoreButton;

  public GameMenu(GameScreen game) {
    super(game);
    d(348);
    randomGameButton = createButton(game, "Random Game", 0, true);
    b(randomGameButton);
    winningGameButton = createButton(game, "Winning Game", 1, true);
    b(winningGameButton);
    restartButton = createButton(game, "Restart", 2, true);
    b(restartButton);
    statisticsButton = createButton(game, "Statistics", 3, false);
    b(statisticsButton);
    highScoresButton = createButton(game, "High Scores", 4, false);
    b(highScoresButton);
    resetScoreButton = createButton(game, "Reset Score", 5, false);
    b(resetScoreButton);
    a((d) this);
  }

  /**
   * Primary buttons (indices 0 to 2) start a game. Every button gets the same 56f and 235 values.
   */
  private static DialogButton createButton(GameScreen game, CharSequence label, int index, boolean primary) {
    DialogButton button = new DialogButton(game.getAssets(), label, index);
    button.setPrimary(primary);
    button.b(56f);
    button.d(235);
    return button;
  }

  /**
   * The winning-game check reads the Vegas flag from settings, while the layout check below reads
   * the board's Vegas and Vegas Cumulative state, so the two can differ while a game is in
   * progress.
   */
  private void updateButtons() {
    if (!game.getSettings().getVegasMode()) {
      winningGameButton.setEnabled(true);
    } else {
      winningGameButton.setEnabled(false);
    }

    if (game.getBoard().isVegas() && game.getBoard().isVegasCumulative()) {
      e(560);

      // restartGame tests the same condition and shows dialog 101 instead of restarting.
      restartButton.setEnabled(false);

      resetScoreButton.a(true);

      // Six slots spaced 80 apart: 426, 346, 266, 186, 106 and 26.
      randomGameButton.c(480 - 54);
      winningGameButton.c(480 - 134);
      restartButton.c(480 - 214);
      statisticsButton.c(480 - 294);
      highScoresButton.c(480 - 374);
      resetScoreButton.c(480 - 454);
    } else {
      e(480);

      restartButton.setEnabled(true);

      resetScoreButton.a(false);

      // With the reset button left out, each remaining button moves down one slot, so random
      // starts at 346 and high scores ends at 26.
      randomGameButton.c(480 - 134);
      winningGameButton.c(480 - 214);
      restartButton.c(480 - 294);
      statisticsButton.c(480 - 374);
      highScoresButton.c(480 - 454);
    }
  }

  @Override public boolean a_(c_2 event) {
    if (event instanceof DismissAction) {
      b_2 source = event.d();
      if (source instanceof DialogButton) {
        DialogButton option = (DialogButton) source;
        // The cases must stay in step with the indices passed to createButton in the constructor.
        switch (option.getIndex()) {
          case 0:
            startRandomGame();
            break;
          case 1:
            startWinningGame();
            break;
          case 2:
            restartGame();
            break;
          case 3:
            showStatistics();
            break;
          case 4:
            showHighScores();
            break;
          case 5:
            confirmResetScore();
            break;
        }
        // Returns true for any DialogButton source, including an index with no case.
        return true;
      }
    }
    return false;
  }

  private void startRandomGame() {
    game.getSoundEffects().playButton();
    game.dealRandom();
  }

  private void startWinningGame() {
    // When locked, dialog 303 is shown instead of dealing.
    if (!game.getSettings().getVegasMode()) {
      game.getSoundEffects().playButton();
      game.dealWinning();
    }
    else {
      game.pushDialog(303);
    }
  }

  /**
   * Uses the same board condition as updateButtons, so pushing dialog 101 is a second guard behind
   * the disabled button.
   */
  private void restartGame() {
    if (game.getBoard().isVegas() && game.getBoard().isVegasCumulative()) {
      game.pushDialog(101);
    } else {
      game.getSoundEffects().playButton();
      game.replayDeal();
    }
  }

  private void showStatistics() {
    game.getSoundEffects().playButton();
    // Uses pushDialog when more than one dialog is already on the dialog stage, and showDialog
    // otherwise. The same branch appears in showHighScores.
    if (game.getDialogStage().getDialogCount() > 1) {
      game.pushDialog(5);
    } else {
      game.showDialog(5);
    }
    game.getAnalyticsTracker().onStatisticsShown();
  }

  private void showHighScores() {
    game.getSoundEffects().playButton();
    if (game.getDialogStage().getDialogCount() > 1) {
      game.pushDialog(6);
    } else {
      game.showDialog(6);
    }
    game.getAnalyticsTracker().onHighScoresShown();
  }

  /**
   * Does not reset anything itself. The reset happens only if the pushed dialog 102 is confirmed.
   */
  private void confirmResetScore() {
    game.getSoundEffects().playButton();
    game.pushDialog(102);
  }

  @Override
  public void onOpen() {
    updateButtons();
  }
}
