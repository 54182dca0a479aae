// Stand-in for libGDX scene2d Stage, as the real-named supertype of com.badlogic.gdx.f.a.h, which holds the behaviour.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.c;

public abstract class Stage implements InputProcessor, c {
    /** act with the frame's delta time */
    public abstract void b();

    /** draw */
    public abstract void a();

    /** getWidth */
    public abstract float e();

    /** getHeight */
    public abstract float f();
}
