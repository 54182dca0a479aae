/*
 * The day-number text placed at the same position as each DayButton. It is light gray for playable
 * days and dark gray for disabled ones, and CalendarGrid resets it on every layout.
 */
package com.baidu.klondike.daily;

import com.badlogic.gdx.f.a.i;
import com.badlogic.gdx.graphics.b;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.ui.WrappingLabel;
import com.baidu.klondike.util.Colors;

public class DayLabel extends WrappingLabel {

  /**
   * Static, so all labels share these two colors.
   */
  private static b enabledColor = Colors.rgb(226, 226, 226);
  private static b disabledColor = Colors.rgb(94, 94, 94);

  public DayLabel(GameScreen game, int dayNumber) {
    super(String.valueOf(dayNumber), game.getAssets().getFont1(), enabledColor);

    c(50f, 50f);
    setTextHeight(20f);
    b(1);
    a(i.disabled);
  }

  // the number is hidden on completed days
  public void setCompleted(boolean completed) {
    a(!completed);
  }

  public void setLabelColor(boolean enabled) {
    b().b = enabled ? enabledColor : disabledColor;
  }

  /**
   * Matches DayButton.reset: the day is marked not completed and given the enabled color.
   */
  public void reset() {
    setCompleted(false);
    setLabelColor(true);
  }
}
