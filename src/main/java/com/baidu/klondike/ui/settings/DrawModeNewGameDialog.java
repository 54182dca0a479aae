/*
 * Asks whether a draw-mode change should start a new game now. Both buttons store the requested
 * mode through the settings panel; NEW GAME then deals a fresh game, and CONTINUE closes.
 */
package com.baidu.klondike.ui.settings;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.dialog.TwoButtonDialog;

public class DrawModeNewGameDialog extends TwoButtonDialog {

  public DrawModeNewGameDialog(GameScreen game) {
    super(game,
        "Do you want to apply the setting and start a new game right now, or continue playing and apply it in next game?",
        "NEW GAME", "CONTINUE");
  }

  @Override
  protected void onFirstButton() {
    // The inverse of the still-unchanged setting is the requested mode, read here before
    // applyDrawThree writes the setting.
    boolean drawThree = !game.getSettings().getDrawThree();
    game.getDialogStage().getSettingsPanel().applyDrawThree(drawThree);
    game.dealNewGame();
  }

  @Override
  protected void onSecondButton() {
    boolean drawThree = !game.getSettings().getDrawThree();
    game.getDialogStage().getSettingsPanel().applyDrawThree(drawThree);
    close();
  }
}
