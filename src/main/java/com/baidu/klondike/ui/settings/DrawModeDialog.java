/*
 * Follow-up to a draw-mode change made mid-game. Both buttons store the requested mode through the
 * settings panel, and APPLY NOW also changes the live board's draw count.
 */
package com.baidu.klondike.ui.settings;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.dialog.TwoButtonDialog;

public class DrawModeDialog extends TwoButtonDialog {

  public DrawModeDialog(GameScreen game) {
    super(game,
        "Do you want to apply the setting right now, or next time in new game?\nIf you change the Draw mode during a game, it will be recorded as Draw 1 Card.",
        "APPLY NOW", "NEXT TIME");
  }

  @Override
  protected void onFirstButton() {
    // The stored setting hasn't changed yet, so its inverse is the requested mode. It must be read
    // before applyDrawThree overwrites the setting.
    boolean drawThree = !game.getSettings().getDrawThree();
    game.getDialogStage().getSettingsPanel().applyDrawThree(drawThree);
    game.getDialogStage().getSettingsPanel().setCardsPerDraw(drawThree);
    close();
  }

  @Override
  protected void onSecondButton() {
    // NEXT TIME stores the mode only and leaves the board's draw count alone.
    boolean drawThree = !game.getSettings().getDrawThree();
    game.getDialogStage().getSettingsPanel().applyDrawThree(drawThree);
    close();
  }
}
