// Stand-in for libGDX scene2d InputEvent, as the real-named supertype of com.badlogic.gdx.f.a.f, which holds the fields.
package com.badlogic.gdx.scenes.scene2d;

public abstract class InputEvent extends com.badlogic.gdx.f.a.c_2 {
    public enum Type {
        touchDown, touchUp, touchDragged, keyDown, keyUp
    }

    /** getType */
    public abstract Type m();

    /** getKeyCode */
    public abstract int p();
}
