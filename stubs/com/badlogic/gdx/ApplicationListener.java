// Stand-in for libGDX ApplicationListener.
package com.badlogic.gdx;

public interface ApplicationListener {
    /** create */
    void a();

    /** resize */
    void a(int width, int height);

    /** render */
    void b();

    /** pause */
    void c();

    /** resume */
    void d();

    /** dispose */
    void e();
}
