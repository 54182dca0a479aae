/*
 * Loads whole textures and cuts sub-regions, with crop offsets measured from the given region and
 * not from the texture.
 */
package com.baidu.klondike.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.e;

/**
 * Textures from the internal assets, and sub-regions of atlas regions.
 */
public class Textures {
    public static Texture load(String path) {
        return new Texture(Gdx.e.b(path));
    }

    /** The width x height part of region at (x, y) within it, on the same texture. */
    public static e.a_2 crop(e.a_2 region, int x, int y, int width, int height) {
        // For example, a region at (100, 40) with crop(region, 5, 10, 20, 20) gives a 20x20 region
        // at (105, 50); no bounds are checked.
        return new e.a_2(region.c(), region.getRegionX() + x, region.getRegionY() + y, width, height);
    }
}
