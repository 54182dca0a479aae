/*
 * The Start button of the daily challenge dialog. DailyChallengeScreen.a_ recognizes it by its
 * type and then deals the selected date. Only the background is drawn here, and it switches to the
 * pressed texture while isPressed is true.
 */
package com.baidu.klondike.daily;

import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.e.a_2;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.ui.ButtonLabel;
import com.baidu.klondike.util.Draw;

public class PlayButton extends ButtonLabel {

  private a_2 playTexture;
  private a_2 pressedPlayTexture;

  public PlayButton(GameScreen game) {
    super("Start", game.getAssets().getFont2());
    loadAssets(game.getAssets());

    c(163, 68);
    setTextHeight(22f);
  }

  private void loadAssets(Assets assets) {
    e atlas = assets.getUiAtlas();
    playTexture = atlas.a("daily_play");
    pressedPlayTexture = atlas.a("daily_play_pressed");
  }

  @Override
  protected void drawBackground(d batch, float parentAlpha) {
    Draw.draw(batch, isPressed() ? pressedPlayTexture : playTexture, j(), k());
  }
}
