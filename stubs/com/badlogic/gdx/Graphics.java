// Stand-in for libGDX Graphics.
package com.badlogic.gdx;

public interface Graphics {
    /** getWidth */
    int c();

    /** getHeight */
    int d();

    /** getDeltaTime */
    float e();
}
