/*
 * Forwards position, optional size, and optional origin, scale and rotation to the batch's a
 * overloads, so callers can use one name with fewer arguments.
 */
package com.baidu.klondike.util;

import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.f;

/**
 * Draws texture regions with their bottom-left corner at (x, y).
 */
public class Draw {
    /** At the region's own size. */
    public static void draw(d batch, f region, float x, float y) {
        batch.a(region, x, y);
    }

    /** Stretched to width x height. */
    public static void draw(d batch, f region, float x, float y, float width, float height) {
        batch.a(region, x, y, width, height);
    }

    /** At the region's own size, scaled and rotated in degrees about (x + originX, y + originY). */
    public static void draw(d batch, f region, float x, float y, float originX, float originY,
            float scaleX, float scaleY, float rotation) {
        // The region's own pixel width and height go in as the size, so a scale of 1 draws at its
        // natural size.
        batch.a(region, x, y, originX, originY, region.getRegionWidth(), region.getRegionHeight(),
                scaleX, scaleY, rotation);
    }
}
