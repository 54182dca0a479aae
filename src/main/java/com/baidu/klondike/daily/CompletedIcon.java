/*
 * Draws a single marker for the selected date, choosing the completed or not-completed texture
 * from a flag that DailyChallengeScreen sets from the saved score.
 */
package com.baidu.klondike.daily;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.e.a_2;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.util.Draw;

public class CompletedIcon extends b_2 {

  private boolean completed;
  private a_2 completedTexture;
  private a_2 notCompletedTexture;

  public CompletedIcon(GameScreen game) {
    loadAssets(game.getAssets());

    c(72f, 72f);
  }

  private void loadAssets(Assets assets) {
    e atlas = assets.getUiAtlas();
    completedTexture = atlas.a("daily_completed");
    notCompletedTexture = atlas.a("daily_not_completed");
  }

  public void setCompleted(boolean completed) {
    this.completed = completed;
  }

  @Override
  public void a(d batch, float parentAlpha) {
    // The chosen texture is drawn with x offset by -2 from j(), and the flag changes nothing but
    // the texture.
    Draw.draw(batch, completed ? completedTexture : notCompletedTexture, j() - 2f, k());
  }
}
