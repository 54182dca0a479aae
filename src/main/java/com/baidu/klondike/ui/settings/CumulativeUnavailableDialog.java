/*
 * Single-button OK notice that Vegas Cumulative can't be used while Vegas mode is off.
 */
package com.baidu.klondike.ui.settings;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.dialog.TwoButtonDialog;

public class CumulativeUnavailableDialog extends TwoButtonDialog {

  public CumulativeUnavailableDialog(GameScreen game) {
    super(game, "Vegas Cumulative mode is unavailable when Vegas mode is disabled.", "OK");
  }
}
