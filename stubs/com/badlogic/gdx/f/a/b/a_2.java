// Stand-in for libGDX scene2d Label (the build the game was written against names it com.badlogic.gdx.f.a.b.a): nothing is drawn; the text is measured with the style's font.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;

public class a_2 extends b_2 {
    /** LabelStyle */
    public static class a_3 {
        /** font */
        public com.badlogic.gdx.graphics.g2d.a_2 a;
        /** fontColor */
        public com.badlogic.gdx.graphics.b b;

        public a_3(com.badlogic.gdx.graphics.g2d.a_2 font, com.badlogic.gdx.graphics.b fontColor) {
            a = font;
            b = fontColor;
        }
    }

    private final StringBuilder text = new StringBuilder();
    private final a_3 style;
    private int alignment = 8;
    private boolean wrap;
    private float fontScaleX = 1;
    private float fontScaleY = 1;

    public a_2(CharSequence text, a_3 style) {
        if (text != null) {
            this.text.append(text);
        }
        // Width and height stay 0 and a null style is kept; libGDX sizes the label to its
        // preferred size and throws for a missing style or font.
        this.style = style;
    }

    /** setText: the characters are copied. */
    public void a(CharSequence newText) {
        text.setLength(0);
        if (newText != null) {
            text.append(newText);
        }
    }

    /** getStyle */
    public a_3 b() {
        return style;
    }

    /** setAlignment */
    public void b(int alignment) {
        this.alignment = alignment;
    }

    /** setWrap */
    public void b(boolean wrap) {
        this.wrap = wrap;
    }

    /** setFontScale */
    public void g(float fontScale) {
        fontScaleX = fontScale;
        fontScaleY = fontScale;
    }

    /** setFontScaleX */
    public void h(float fontScaleX) {
        this.fontScaleX = fontScaleX;
    }

    /** getFontScaleX */
    public float y() {
        return fontScaleX;
    }

    /** getFontScaleY */
    public float z() {
        return fontScaleY;
    }

    /**
     * getTextBounds, at the label's font scale: wrapped at the label's width in unscaled font
     * units when wrap is on. The font is shared, so its own scale is put back afterwards.
     */
    public com.badlogic.gdx.graphics.g2d.a_2.d x() {
        com.badlogic.gdx.graphics.g2d.a_2 font = style.a;
        float oldScaleX = font.getScaleX();
        float oldScaleY = font.getScaleY();
        font.setScale(fontScaleX, fontScaleY);
        try {
            return wrap ? font.getWrappedBounds(text, l() * fontScaleX) : font.getMultiLineBounds(text);
        } finally {
            font.setScale(oldScaleX, oldScaleY);
        }
    }

    /** validate: the bounds are measured whenever x() is read, so nothing is pending. */
    public void c_() {
    }

    /** invalidate: see c_(). */
    public void d_() {
    }
}
