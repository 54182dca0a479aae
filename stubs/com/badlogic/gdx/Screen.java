// Stand-in for libGDX Screen.
package com.badlogic.gdx;

public interface Screen {
    /** show */
    void a();

    /** render */
    void a(float delta);

    /** resize */
    void a(int width, int height);

    /** hide */
    void b();

    /** pause */
    void c();

    /** resume */
    void d();
}
