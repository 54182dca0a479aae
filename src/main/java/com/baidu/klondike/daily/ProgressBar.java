/*
 * Draws a horizontal bar of the month's solved days, with milestone marks at 10 days, at 20 days
 * and at the month's total. setTotal computes the milestone positions from l() and sets the gold
 * label. setProgress rebuilds the progress/total text, so setTotal must come first. Drawing uses
 * the positions stored by updateLayout.
 */
package com.baidu.klondike.daily;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.ui.WrappingLabel;
import com.baidu.klondike.util.Colors;
import com.baidu.klondike.util.Draw;
import com.baidu.klondike.util.NinePatches;

public class ProgressBar extends com.badlogic.gdx.f.a.e {

  private static com.badlogic.gdx.graphics.b bronzeColor = Colors.rgb(0xec, 0x72, 0x35);
  private static com.badlogic.gdx.graphics.b silverColor = Colors.rgb(0xb4, 0xb4, 0xb4);
  private static com.badlogic.gdx.graphics.b goldColor = Colors.rgb(0xef, 0xdc, 0x3e);

  private com.badlogic.gdx.graphics.g2d.c backgroundPatch;
  private com.badlogic.gdx.graphics.g2d.c fillPatch;

  private int total;
  private int progress;
  /**
   * These positions are relative to the bar's x, and all four are derived in updateLayout.
   */
  private float barWidth;
  private float bronzeX;
  private float silverX;
  private float goldX;

  private com.badlogic.gdx.graphics.g2d.e.a_2 bronzeLine;
  private com.badlogic.gdx.graphics.g2d.e.a_2 silverLine;
  private com.badlogic.gdx.graphics.g2d.e.a_2 goldLine;
  private com.badlogic.gdx.graphics.g2d.e.a_2 bronzeIcon;
  private com.badlogic.gdx.graphics.g2d.e.a_2 silverIcon;
  private com.badlogic.gdx.graphics.g2d.e.a_2 goldIcon;

  private StringBuilder textBuilder = new StringBuilder(2);
  private WrappingLabel bronzeLabel;
  private WrappingLabel silverLabel;
  private WrappingLabel goldLabel;
  private WrappingLabel progressLabel;

  public ProgressBar(GameScreen game) {
    loadAssets(game.getAssets());

    c(390, 50);
    b(false);

    bronzeLabel = createMilestoneLabel(game, "10", bronzeColor);
    b(bronzeLabel);
    silverLabel = createMilestoneLabel(game, "20", silverColor);
    b(silverLabel);
    // The gold label's text is the month's day count, which updateLayout fills in.
    goldLabel = createMilestoneLabel(game, null, goldColor);
    b(goldLabel);

    progressLabel = createProgressLabel(game);
    b(progressLabel);
  }

  private void loadAssets(Assets assets) {
    com.badlogic.gdx.graphics.g2d.e atlas = assets.getUiAtlas();

    backgroundPatch = NinePatches.create(atlas.a("daily_progress_bg"), 6, 6, 0, 0);
    fillPatch = NinePatches.create(atlas.a("daily_progress"), 4, 4, 0, 0);
    bronzeLine = atlas.a("daily_progress_bronze_line");
    silverLine = atlas.a("daily_progress_silver_line");
    goldLine = atlas.a("daily_progress_gold_line");
    bronzeIcon = atlas.a("daily_progress_bronze");
    silverIcon = atlas.a("daily_progress_silver");
    goldIcon = atlas.a("daily_progress_gold");
  }

  private static WrappingLabel createProgressLabel(GameScreen game) {
    com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont1();
    WrappingLabel l = new WrappingLabel(font);
    l.c(60, 12);
    l.setTextHeight(12f);
    l.b(1);
    return l;
  }

  private static WrappingLabel createMilestoneLabel(GameScreen game, CharSequence text,
      com.badlogic.gdx.graphics.b color) {
    com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont1();
    WrappingLabel l = new WrappingLabel(text, font, color);
    l.c(24, 12);
    l.setTextHeight(12f);
    l.b(16);
    return l;
  }

  public void setTotal(int total) {
    this.total = total;
    updateLayout();
  }

  public void setProgress(int progress) {
    this.progress = progress;
    updateProgressText();
  }

  /**
   * Expects total above 0; with total 0 these float divisions yield infinity. Example: if l()
   * returns 390 and total is 31, barWidth is 364, bronzeX is about 125.4, silverX about 242.8 and
   * goldX 372.
   */
  private void updateLayout() {
    barWidth = l() - 26f;

    // The 8 matches the fill's left inset in a(), so each mark lands where the fill ends once that
    // many days are solved.
    bronzeX = barWidth / total * 10 + 8f;
    silverX = barWidth / total * 20 + 8f;
    goldX = barWidth + 8f;

    textBuilder.setLength(0);
    textBuilder.append(total);
    goldLabel.a(textBuilder);

    bronzeLabel.a(bronzeX - 39f, 30);
    silverLabel.a(silverX - 39f, 30);
    goldLabel.a(goldX - 39f, 30);

    // The midpoint of the fill area, shifted left by 30.
    float progressLabelX = barWidth / 2 + 8f - 30f;
    progressLabel.a(progressLabelX, 9);
  }

  /**
   * Example: progress 12 and total 30 give 12/30.
   */
  private void updateProgressText() {
    textBuilder.setLength(0);
    textBuilder.append(progress);
    textBuilder.append('/');
    textBuilder.append(total);
    progressLabel.a(textBuilder);
  }

  @Override
  public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
    float x = j();
    float y = k();

    backgroundPatch.a(batch, x + 6, y + 4, l() - 22, 23);
    // No fill is drawn when nothing is solved. When progress equals total, the fill spans barWidth
    // and ends at goldX.
    if (progress > 0) {
      float width = barWidth / total * progress;
      fillPatch.a(batch, x + 8, y + 6, width, 19);
    }

    // Lines are drawn 3 left of each milestone, and icons 16 left and 15 higher, both relative to
    // the bar's origin.
    Draw.draw(batch, bronzeLine, bronzeX + x - 3f, y + 6f);
    Draw.draw(batch, silverLine, silverX + x - 3f, y + 6f);
    Draw.draw(batch, goldLine, goldX + x - 3f, y + 6f);

    Draw.draw(batch, bronzeIcon, bronzeX + x - 16f, y + 6f + 15f);
    Draw.draw(batch, silverIcon, silverX + x - 16f, y + 6f + 15f);
    Draw.draw(batch, goldIcon, goldX + x - 16f, y + 6f + 15f);

    // super.a is called after the bar, the lines and the icons are drawn.
    super.a(batch, parentAlpha);
  }
}
