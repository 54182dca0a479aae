/*
 * Draws a trophy chosen from the number of solved days: none below 10, bronze from 10, silver from
 * 20, and gold once the count reaches goldThreshold. DailyChallengeScreen sets that threshold to
 * the month's day count.
 */
package com.baidu.klondike.daily;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.e.a_2;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.util.Draw;

public class TrophyIcon extends b_2 {

  private int score;
  /**
   * Stays 0 until setGoldThreshold is called. With a threshold of 20 or less, gold begins at 20,
   * because the silver test runs only after the test against 20.
   */
  private int goldThreshold;
  private a_2 noneTexture;
  private a_2 bronzeTexture;
  private a_2 silverTexture;
  private a_2 goldTexture;

  public TrophyIcon(GameScreen game) {
    loadAssets(game.getAssets());

    c(40, 40);
  }

  private void loadAssets(Assets assets) {
    e atlas = assets.getUiAtlas();
    noneTexture = atlas.a("daily_trophy_none");
    bronzeTexture = atlas.a("daily_trophy_bronze");
    silverTexture = atlas.a("daily_trophy_silver");
    goldTexture = atlas.a("daily_trophy_gold");
  }

  public void setGoldThreshold(int goldThreshold) {
    this.goldThreshold = goldThreshold;
  }

  public void setScore(int score) {
    this.score = score;
  }

  @Override
  public void a(d batch, float parentAlpha) {
    a_2 texture;
    // Example: in a 30-day month, 25 solved days give silver and 30 give gold.
    if (score < 10) {
      texture = noneTexture;
    } else if (score < 20) {
      texture = bronzeTexture;
    } else if (score < goldThreshold) {
      texture = silverTexture;
    } else {
      texture = goldTexture;
    }
    Draw.draw(batch, texture, j() - 2f, k() - 3f);
  }
}
