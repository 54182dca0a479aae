// Stand-in for libGDX Batch (the build the game was written against names it com.badlogic.gdx.graphics.g2d.d).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

/**
 * Declares only part of the libGDX Batch methods, so an implementation needs no others.
 */
public interface d extends com.badlogic.gdx.utils.c {
    /** begin */
    void b();

    /** end */
    void d();

    /** setProjectionMatrix */
    void a(Matrix4 projection);

    /** getColor */
    com.badlogic.gdx.graphics.b e();

    /** setColor */
    void a(com.badlogic.gdx.graphics.b color);

    /** setColor from packed ABGR bits */
    void a(float packedColor);

    /** draw(Texture, x, y, width, height) */
    void a(Texture texture, float x, float y, float width, float height);

    /** draw(TextureRegion, x, y) */
    void a(f region, float x, float y);

    /** draw(TextureRegion, x, y, width, height) */
    void a(f region, float x, float y, float width, float height);

    /** draw(TextureRegion, x, y, originX, originY, width, height, scaleX, scaleY, rotation) */
    void a(f region, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation);
}
