// Stand-in for libGDX Application.
package com.badlogic.gdx;

public interface Application {
    /** log */
    void c(String tag, String message);

    /** error */
    void b(String tag, String message);

    /** exit */
    void c();
}
