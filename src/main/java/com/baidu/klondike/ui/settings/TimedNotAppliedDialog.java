/*
 * Single-button OK notice that timed mode won't take effect while in Vegas mode.
 */
package com.baidu.klondike.ui.settings;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.dialog.TwoButtonDialog;

public class TimedNotAppliedDialog extends TwoButtonDialog {

  public TimedNotAppliedDialog(GameScreen game) {
    super(game, "Timed mode won't be applied in Vegas mode.", "OK");
  }
}
