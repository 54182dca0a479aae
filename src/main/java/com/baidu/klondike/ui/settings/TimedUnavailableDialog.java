/*
 * Single-button OK notice that timed mode can't be enabled while Vegas mode is on.
 */
package com.baidu.klondike.ui.settings;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.dialog.TwoButtonDialog;

public class TimedUnavailableDialog extends TwoButtonDialog {

  public TimedUnavailableDialog(GameScreen game) {
    super(game, "Timed mode is unavailable when Vegas mode is enabled.", "OK");
  }
}
