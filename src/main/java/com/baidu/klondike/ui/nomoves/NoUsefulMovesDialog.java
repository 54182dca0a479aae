/*
 * Tells the player that no useful moves were found; NEW GAME pushes dialog 1, and CONTINUE keeps
 * the handling inherited from TwoButtonDialog.
 */
package com.baidu.klondike.ui.nomoves;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.dialog.TwoButtonDialog;

public class NoUsefulMovesDialog extends TwoButtonDialog {

  public NoUsefulMovesDialog(GameScreen game) {
    super(game, "No useful moves detected.\nYou can continue playing or start a new game.", "NEW GAME",
        "CONTINUE");
  }

  /**
   * Overrides the dialog's handler to show dialog 1.
   */
  @Override
  protected void onFirstButton() {
    game.pushDialog(1);
  }
}
