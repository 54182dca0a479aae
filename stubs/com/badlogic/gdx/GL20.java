// Stand-in for libGDX GL20 (nothing is drawn).
package com.badlogic.gdx;

public interface GL20 {
    void glClearColor(float red, float green, float blue, float alpha);

    void glClear(int mask);
}
