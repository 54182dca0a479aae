// Stand-in for libGDX Sound (the build the game was written against names it com.badlogic.gdx.b.b): silent.
package com.badlogic.gdx.b;

public class b implements com.badlogic.gdx.utils.c {
    /** play */
    public long a() {
        // Always 0; libGDX returns an instance id, or -1 on failure.
        return 0;
    }

    /** stop */
    public void b() {
    }

    /** dispose */
    public void c() {
    }
}
