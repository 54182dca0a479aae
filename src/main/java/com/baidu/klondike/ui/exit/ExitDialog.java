/*
 * A two-button confirmation dialog that asks whether to exit. Its first button, labelled
 * Strings.labelExit2, calls Gdx.a.c(), and its second is labelled Strings.labelCancel2.
 */
package com.baidu.klondike.ui.exit;

import com.badlogic.gdx.Gdx;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.Strings;
import com.baidu.klondike.dialog.TwoButtonDialog;

public class ExitDialog extends TwoButtonDialog {

  public ExitDialog(GameScreen game) {
    super(
        game, "Do you want to exit?", Strings.labelExit2, Strings.labelCancel2);
  }

  @Override protected void onFirstButton() {
    Gdx.a.c();
  }
}
