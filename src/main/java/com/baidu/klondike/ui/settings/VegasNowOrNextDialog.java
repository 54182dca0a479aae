/*
 * Offered during a daily challenge when Vegas is turned on. Both buttons store the requested mode;
 * NEW GAME also deals a fresh game, while CONTINUE just closes.
 */
package com.baidu.klondike.ui.settings;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.dialog.TwoButtonDialog;

public class VegasNowOrNextDialog extends TwoButtonDialog {

  public VegasNowOrNextDialog(GameScreen game) {
    super(game,
        "Do you want to start a new game in Vegas mode right now, or continue the Daily Challenge and apply the setting in next game?",
        "NEW GAME", "CONTINUE");
  }

  @Override
  protected void onFirstButton() {
    // The inverse of the still-unchanged setting is the request, read before applyVegasMode
    // overwrites it.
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
