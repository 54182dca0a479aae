/*
 * Asks for confirmation before resetting the Vegas Cumulative score. RESET sets the statistics
 * score and the board's cumulative bonus to 0, then calls showGameStage.
 */
package com.baidu.klondike.ui.menu;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.dialog.TwoButtonDialog;

public class ResetScoreDialog extends TwoButtonDialog {

  public ResetScoreDialog(GameScreen game) {
    super(game, "Do you really want to reset Vegas Cumulative score?", "RESET",
        "CANCEL");
  }

  @Override protected void onFirstButton() {
    game.getGameStatistics().setVegasCumulativeScore(0);
    game.getBoard().setCumulativeBonus(0);
    game.showGameStage();
  }
}
