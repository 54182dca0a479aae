// Stand-in for libGDX scene2d Actor, as the real-named supertype of com.badlogic.gdx.f.a.b_2, which holds the behaviour.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Actor {
    /** setVisible */
    public abstract void a(boolean visible);
}
