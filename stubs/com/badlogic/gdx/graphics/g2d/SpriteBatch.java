// Stand-in for libGDX SpriteBatch: nothing is drawn; it keeps the current colour.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch implements d {
    private final com.badlogic.gdx.graphics.b color = new com.badlogic.gdx.graphics.b(1, 1, 1, 1);

    public SpriteBatch() {
    }

    /**
     * This keeps no drawing state, while libGDX's SpriteBatch throws IllegalStateException when
     * begin is called twice without end, or end without begin.
     */
    public void b() {
    }

    public void d() {
    }

    public void a(Matrix4 projection) {
    }

    public com.badlogic.gdx.graphics.b e() {
        return color;
    }

    public void a(com.badlogic.gdx.graphics.b tint) {
        color.set(tint);
    }

    public void a(float packedColor) {
        int bits = Float.floatToRawIntBits(packedColor);
        color.r = (bits & 0xff) / 255f;
        color.g = ((bits >>> 8) & 0xff) / 255f;
        color.bl = ((bits >>> 16) & 0xff) / 255f;
        color.s = ((bits >>> 24) & 0xfe) / 254f;
    }

    public void a(Texture texture, float x, float y, float width, float height) {
    }

    public void a(f region, float x, float y) {
    }

    public void a(f region, float x, float y, float width, float height) {
    }

    public void a(f region, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation) {
    }

    public void c() {
    }
}
