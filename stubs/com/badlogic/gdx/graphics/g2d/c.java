// Stand-in for libGDX NinePatch (the build the game was written against names it com.badlogic.gdx.graphics.g2d.c); nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

/**
 * Ignores its region and margins and never draws, unlike libGDX NinePatch.
 */
public class c {
    public c(f region, int left, int right, int top, int bottom) {
    }

    /** draw */
    public void a(d batch, float x, float y, float width, float height) {
    }
}
