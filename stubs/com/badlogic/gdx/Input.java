// Stand-in for libGDX Input.
package com.badlogic.gdx;

public interface Input {
    /** setCatchBackKey */
    void a(boolean catchBack);

    /** setInputProcessor */
    void a(InputProcessor processor);
}
