// Stand-in for the Spine runtime's SkeletonRenderer (the build the game was written against names it com.a.a.m): draws nothing.
package com.a.a;

public class m {
    public m() {
    }

    /** draw */
    public void a(com.badlogic.gdx.graphics.g2d.d batch, j skeleton) {
    }
}
