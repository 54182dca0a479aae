/*
 * Confirms switching Vegas Cumulative off: TURN OFF clears the setting and the stored score,
 * passes that zeroed state to the board, and closes.
 */
package com.baidu.klondike.ui.settings;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.dialog.TwoButtonDialog;

public class CumulativeOffDialog extends TwoButtonDialog {

  public CumulativeOffDialog(GameScreen game) {
    super(game, "You are turning off Vegas Cumulative which means the cumulative score will be reset.",
        "TURN OFF", "CANCEL");
  }

  @Override
  protected void onFirstButton() {
    // Order matters: applyCumulative zeroes the stored score first, so applyCumulativeScore then
    // gives the board a bonus of 0.
    game.getDialogStage().getSettingsPanel().applyCumulative(false);
    game.getDialogStage().getSettingsPanel().applyCumulativeScore(false);
    close();
  }
}
