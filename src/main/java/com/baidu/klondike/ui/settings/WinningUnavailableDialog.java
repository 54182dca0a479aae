/*
 * Single-button OK notice that Winning Game can't be changed while Vegas mode is on.
 */
package com.baidu.klondike.ui.settings;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.dialog.TwoButtonDialog;

public class WinningUnavailableDialog extends TwoButtonDialog {

  public WinningUnavailableDialog(GameScreen game) {
    super(game, "Winning Game is unavailable when Vegas mode is enabled.", "OK");
  }
}
