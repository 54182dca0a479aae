/*
 * A 50-unit day cell whose look comes from three flags: enabled, selected and completed.
 * CalendarGrid resets every cell on each layout, and DailyChallengeScreen sets the flags
 * afterwards. Its event handler reads getDayNumber to learn which day was tapped.
 */
package com.baidu.klondike.daily;

import com.badlogic.gdx.f.a.i;
import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.e.a_2;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.ui.Button;
import com.baidu.klondike.util.Draw;

public class DayButton extends Button {

  private boolean enabled = true;
  private boolean completed;
  private boolean selected;

  /**
   * The 1-based day of the month, fixed at construction.
   */
  private int dayNumber;
  private a_2 dayTexture;
  private a_2 pressedTexture;
  private a_2 disabledTexture;
  private a_2 selectedTexture;
  private a_2 completedTexture;

  public DayButton(GameScreen game, int dayNumber) {
    super();
    this.dayNumber = dayNumber;
    loadAssets(game.getAssets());

    c(50, 50);
  }

  private void loadAssets(Assets assets) {
    e atlas = assets.getUiAtlas();
    dayTexture = atlas.a("daily_day");
    pressedTexture = atlas.a("daily_day_pressed");
    disabledTexture = atlas.a("daily_day_disabled");
    selectedTexture = atlas.a("daily_day_selected");
    completedTexture = atlas.a("daily_day_completed");
  }

  public int getDayNumber() {
    return dayNumber;
  }

  public void setCompleted(boolean completed) {
    this.completed = completed;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    a(enabled ? i.enabled : i.disabled);
  }

  @Override
  public void a(d batch, float parentAlpha) {
    float x = j();
    float y = k();

    // A selected day keeps the pressed background and adds the selected overlay. A disabled day
    // shows only the disabled texture and ignores both pressed and selected.
    if (enabled) {
      if (isPressed() || selected) {
        Draw.draw(batch, pressedTexture, x, y);
      } else {
        Draw.draw(batch, dayTexture, x, y);
      }

      if (selected) {
        // The +1 -1 and +4 -4 terms cancel, so the overlay is drawn exactly at x, y.
        Draw.draw(batch, selectedTexture, x + 1f - 1f, y + 4f - 4f);
      }
    } else {
      Draw.draw(batch, disabledTexture, x, y);
    }

    // The completed mark is drawn last, on top of whichever background was chosen, whether the day
    // is enabled or not.
    if (completed) {
      Draw.draw(batch, completedTexture, x + 5f, y + 7f);
    }
  }

  public void reset() {
    setCompleted(false);
    setSelected(false);
    setEnabled(true);
  }
}
