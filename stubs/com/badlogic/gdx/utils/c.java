// Stand-in for libGDX Disposable (the build the game was written against names it com.badlogic.gdx.utils.c).
package com.badlogic.gdx.utils;

public interface c {
    /** dispose */
    void c();
}
