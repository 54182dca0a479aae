// Stand-in for libGDX Color (the build the game was written against names it com.badlogic.gdx.graphics.b).
package com.badlogic.gdx.graphics;

public class b {
    public float r;
    public float g;
    /** blue */
    public float bl;
    /** alpha */
    public float s;

    public b(float r, float g, float b, float a) {
        // Values are kept as given, while libGDX's Color clamps each one to 0–1 in this
        // constructor.
        this.r = r;
        this.g = g;
        this.bl = b;
        this.s = a;
    }

    public b set(b other) {
        r = other.r;
        g = other.g;
        bl = other.bl;
        s = other.s;
        return this;
    }

    /** toFloatBits: packed ABGR. */
    public float b() {
        int packed = ((int) (255 * s) << 24) | ((int) (255 * bl) << 16) | ((int) (255 * g) << 8) | (int) (255 * r);
        return Float.intBitsToFloat(packed & 0xfeffffff);
    }
}
