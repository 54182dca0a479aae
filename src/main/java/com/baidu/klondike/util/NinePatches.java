/*
 * Passes the region and its four border widths straight to the c constructor; each call returns a
 * new object and nothing is cached.
 */
package com.baidu.klondike.util;

import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.f;

/**
 * Nine-patches over atlas regions.
 */
public class NinePatches {
    /** The borders are in the order left, right, top, bottom, as in the NinePatch constructor. */
    public static c create(f region, int left, int right, int top, int bottom) {
        return new c(region, left, right, top, bottom);
    }
}
