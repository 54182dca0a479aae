// Stand-in for libGDX TextureRegion (the build the game was written against names it com.badlogic.gdx.graphics.g2d.f).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/**
 * Only stores the pixel rectangle, while libGDX TextureRegion also derives texture coordinates
 * from it.
 */
public class f {
    private final Texture texture;
    private final int regionX;
    private final int regionY;
    private final int regionWidth;
    private final int regionHeight;

    public f(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.regionX = x;
        this.regionY = y;
        this.regionWidth = width;
        this.regionHeight = height;
    }

    /** getTexture */
    public Texture c() {
        return texture;
    }

    public int getRegionX() {
        return regionX;
    }

    public int getRegionY() {
        return regionY;
    }

    public int getRegionWidth() {
        return regionWidth;
    }

    public int getRegionHeight() {
        return regionHeight;
    }
}
