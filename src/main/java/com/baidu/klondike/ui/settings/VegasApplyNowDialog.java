/*
 * Asks whether a Vegas change should start a new game now. Both buttons store the requested mode
 * through the settings panel; NEW GAME then deals a fresh game, and CONTINUE closes.
 */
package com.baidu.klondike.ui.settings;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.dialog.TwoButtonDialog;

public class VegasApplyNowDialog extends TwoButtonDialog {

  public VegasApplyNowDialog(GameScreen game) {
    super(game,
        "Do you want to apply the setting and start a new game right now, or continue playing and apply it in next game?",
        "NEW GAME", "CONTINUE");
  }

  @Override
  protected void onFirstButton() {
    // The setting hasn't changed yet, so its inverse is the requested mode. It must be read before
    // applyVegasMode writes the setting.
    boolean turnOn = !game.getSettings().getVegasMode();
    game.getDialogStage().getSettingsPanel().applyVegasMode(turnOn);
    game.dealNewGame();
  }

  @Override
  protected void onSecondButton() {
    boolean turnOn = !game.getSettings().getVegasMode();
    game.getDialogStage().getSettingsPanel().applyVegasMode(turnOn);
    close();
  }
}
