/*
 * A one-button notice, labelled OK, saying that restart is unavailable in Vegas Cumulative mode.
 */
package com.baidu.klondike.ui.menu;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.dialog.TwoButtonDialog;

public class RestartUnavailableDialog extends TwoButtonDialog {

  public RestartUnavailableDialog(GameScreen game) {
    super(game, "Restart is unavailable in Vegas Cumulative mode.", "OK");
  }
}
