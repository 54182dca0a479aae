// Stand-in for libGDX scene2d Event, as the real-named supertype of com.badlogic.gdx.f.a.c_2, which holds the behaviour.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Event {
    /** getTarget */
    public abstract Actor d();
}
