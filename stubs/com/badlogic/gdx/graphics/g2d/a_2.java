// Stand-in for libGDX BitmapFont (the build the game was written against names it com.badlogic.gdx.graphics.g2d.a): nothing is drawn; the font file is a TrueType font, read with java.awt and measured with it.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.io.InputStream;

public class a_2 implements com.badlogic.gdx.utils.c {
    /** TextBounds: a = width, b = height. */
    public static class d {
        public float a;
        public float b;

        public d(float width, float height) {
            a = width;
            b = height;
        }
    }

    private static final float PIXEL_SIZE = 32f;
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

    private final Font font;
    private final float capHeight;
    private final float descent;
    private final float lineHeight;
    private float scaleX = 1;
    private float scaleY = 1;

    /**
     * Reads the file as a TrueType font at 32 pixels through java.awt, where libGDX BitmapFont
     * reads a BMFont description with its page images. Cap height comes from the drawn outline of
     * "M" and the line height from AWT line metrics, so measured sizes differ from the real
     * font's.
     */
    public a_2(FileHandle fontFile) {
        try (InputStream in = fontFile.read()) {
            font = Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(PIXEL_SIZE);
        } catch (Exception e) {
            throw new RuntimeException("Error loading font file: " + fontFile.path(), e);
        }
        LineMetrics metrics = font.getLineMetrics("M", CONTEXT);
        capHeight = (float) font.createGlyphVector(CONTEXT, "M").getVisualBounds().getHeight();
        descent = -metrics.getDescent();
        lineHeight = metrics.getHeight();
    }

    /** getCapHeight */
    public float e() {
        return capHeight * scaleY;
    }

    /** getDescent (negative) */
    public float f() {
        return descent * scaleY;
    }

    public void setScale(float x, float y) {
        scaleX = x;
        scaleY = y;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    private float width(String line) {
        return line.isEmpty() ? 0 : (float) font.getStringBounds(line, CONTEXT).getWidth() * scaleX;
    }

    private d bounds(float width, int lines) {
        return new d(width, (capHeight + (lines - 1) * lineHeight) * scaleY);
    }

    public d getBounds(CharSequence text) {
        return bounds(width(text.toString()), 1);
    }

    public d getMultiLineBounds(CharSequence text) {
        String[] lines = text.toString().split("\n", -1);
        float width = 0;
        for (String line : lines) width = Math.max(width, width(line));
        return bounds(width, lines.length);
    }

    /** Lines break at spaces where the next word would pass wrapWidth, and at each newline. */
    public d getWrappedBounds(CharSequence text, float wrapWidth) {
        float width = 0;
        int lines = 0;
        for (String paragraph : text.toString().split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ", -1)) {
                String longer = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && width(longer) > wrapWidth) {
                    width = Math.max(width, width(line));
                    lines++;
                    line = word;
                } else {
                    line = longer;
                }
            }
            width = Math.max(width, width(line));
            lines++;
        }
        return bounds(width, lines);
    }

    /** dispose */
    public void c() {
    }
}
