/*
 * Builds a prompt asking for a rating. The constructor loads images from the UI atlas, adds the
 * encouragement text, a thanks label and a single "5 STARS" button with id 0, and then registers
 * the panel as its own listener. A DismissAction on that button reaches a_, which calls rate().
 * drawContent paints the stars and separator images on top of the base dialog content.
 */
package com.baidu.klondike.ui.rating;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c_2;
import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.e;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.dialog.DialogButton;
import com.baidu.klondike.dialog.PatchDialog;
import com.baidu.klondike.ui.DismissAction;
import com.baidu.klondike.ui.WrappingLabel;
import com.baidu.klondike.util.Colors;
import com.baidu.klondike.util.Draw;

public class RatingPanel extends PatchDialog implements d {

  /**
   * Both images are looked up by name in createRegions and painted by drawContent.
   */
  private e.a_2 starsImage;
  private e.a_2 lineImage;

  /**
   * addListener(this) comes last, after all the actors exist, so that a_ receives the button's
   * events.
   */
  public RatingPanel(GameScreen game) {
    super(game);
    createRegions(game.getAssets());
    addActor(createStarsText(game));
    addActor(createThanksLabel(game));
    // The id 0 given here is the only case a_ maps to rate().
    addActor(createDialogButton(game, "5 STARS", 0, true, 107, 22));
    addListener(this);
  }

  private void createRegions(Assets assets) {
    e atlas = assets.getUiAtlas();
    setTitleRegion(atlas.a("title_rate"));
    starsImage = atlas.a("rate_stars");
    lineImage = atlas.a("line");
  }

  private static WrappingLabel createStarsText(GameScreen game) {
    com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont1();
    WrappingLabel label = new WrappingLabel(
        "5-star ratings are the best gifts which encourage us to make this game better!", font);
    label.a(19.0F, 230.0F, 360.0F, 56.0F);
    label.setTextHeight(16.0F);
    label.d(label.l() / label.y());
    label.b(10);
    label.b(true);
    label.a(com.badlogic.gdx.f.a.i.disabled);
    return label;
  }

  private static WrappingLabel createThanksLabel(GameScreen game) {
    com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont1();
    b color = Colors.rgb(239, 220, 62);
    WrappingLabel label = new WrappingLabel("Thanks for your support!", font, color);
    label.a(0.0F, 114.0F, 398.0F, 14.0F);
    label.setTextHeight(14.0F);
    label.b(1);
    return label;
  }

  private static DialogButton createDialogButton(GameScreen game, CharSequence text, int id,
      boolean primary, float x, float y) {
    DialogButton button = new DialogButton(game.getAssets(), text, id);
    button.setPrimary(primary);
    button.a(x, y);
    return button;
  }

  @Override
  public boolean a_(c_2 event) {
    // Only dismiss events are handled. Any DialogButton target returns true, even one whose id
    // matches no case, while every other target or event returns false.
    if (event instanceof DismissAction) {
      b_2 target = event.d();
      if (target instanceof DialogButton) {
        DialogButton button = (DialogButton) target;
        int id = button.getIndex();
        switch (id) {
          case 0:
            rate();
            break;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Opens the rating flow and stores the rated flag in the player stats. It notifies the analytics
   * tracker, then closes the panel.
   */
  private void rate() {
    // These steps run in order: the rating flow opens, the rated flag is saved, the event is
    // tracked, and only then does the panel close.
    game.getApp().rateApp();
    game.getPlayerStats().setRated(true);
    game.getAnalyticsTracker().onRated();
    close();
  }

  @Override
  protected void drawContent(com.badlogic.gdx.graphics.g2d.d batch) {
    // The base content is drawn first so the stars and line images appear over it, at fixed
    // offsets from lx and ly.
    super.drawContent(batch);
    float lx = j();
    float ly = k();
    Draw.draw(batch, starsImage, 48.0F + lx, 146.0F + ly);
    Draw.draw(batch, lineImage, lx + 6.0F, ly + 103.0F);
  }
}
