/*
 * A scroll container holding a single WrappingLabel inside a group, used for a help page of text.
 * layoutText recomputes the label height, taking the larger of m() and the height the text needs,
 * and then sizes the group from l() and the label. It runs again whenever the text height changes.
 */
package com.baidu.klondike.ui.help;

import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.d;
import com.baidu.klondike.ui.WrappingLabel;

public class ScrollableTextBox extends com.badlogic.gdx.f.a.b.b {

  private WrappingLabel textLabel;

  private e contentGroup;

  public ScrollableTextBox(CharSequence text, a_2 font) {
    super(null);
    textLabel = new WrappingLabel(text, font);
    textLabel.b(10);
    textLabel.b(true);
    contentGroup = new e();
    contentGroup.b(false);
    contentGroup.a(com.badlogic.gdx.f.a.i.disabled);
    contentGroup.b(textLabel);
    d(contentGroup);
  }

  public void setTextHeight(float height) {
    textLabel.setTextHeight(height);
    // Text must be laid out again after the text height changes.
    layoutText();
  }

  /**
   * Does nothing while textLabel is still null, which is the case before the constructor assigns
   * it.
   */
  private void layoutText() {
    if (textLabel != null) {
      textLabel.d(l() / textLabel.y());
      textLabel.c_();
      a_2.d bounds = textLabel.x();
      // The label height is never smaller than m(). It grows to bounds.b plus the font-derived
      // term only when the text needs more room.
      final float height = Math.max(m(),
          bounds.b + -textLabel.b().a.f() * textLabel
              .z());
      textLabel.e(height);
      contentGroup.d(l());
      contentGroup.e(textLabel.m());
    }
  }

  public void scrollToTop() {
    j(0);
    h(0);
  }

  /**
   * Reads batch.e().b() before super.a draws and passes that value back to batch.a afterwards, so
   * the value is the same after this method as before it.
   */
  @Override public void a(d batch, float parentAlpha) {
    float old = batch.e().b();
    super.a(batch, parentAlpha);
    batch.a(old);
  }
}
