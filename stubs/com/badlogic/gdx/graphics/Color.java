// Stand-in for libGDX Color (the name the game uses beside com.badlogic.gdx.graphics.b).
package com.badlogic.gdx.graphics;

public class Color extends b {
    public Color(float r, float g, float b, float a) {
        super(r, g, b, a);
    }
}
