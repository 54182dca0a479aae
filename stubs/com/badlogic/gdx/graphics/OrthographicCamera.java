// Stand-in for libGDX OrthographicCamera (nothing is drawn).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public class OrthographicCamera {
    /** combined */
    public final Matrix4 f = new Matrix4();

    public OrthographicCamera() {
    }

    /** setToOrtho */
    public void a(boolean yDown, float viewportWidth, float viewportHeight) {
    }
}
