/*
 * Single-button OK notice that timed mode is always on in Daily Challenge mode.
 */
package com.baidu.klondike.ui.settings;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.dialog.TwoButtonDialog;

public class TimedAlwaysDialog extends TwoButtonDialog {

  public TimedAlwaysDialog(GameScreen game) {
    super(game, "Timed mode is always enabled in Daily Challenge mode.", "OK");
  }
}
