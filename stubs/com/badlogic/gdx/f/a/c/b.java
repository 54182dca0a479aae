// Stand-in for libGDX scene2d ClickListener (the build the game was written against names it com.badlogic.gdx.f.a.c.b).
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.g;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class b extends g {
    private static final float TAP_SQUARE_SIZE = 14;

    private boolean pressed;
    private int pressedPointer = -1;
    private float touchDownX;
    private float touchDownY;

    /** touchDown: one pointer at a time presses. */
    @Override
    public boolean a(InputEvent event, float x, float y, int pointer, int button) {
        if (pressed) {
            return false;
        }
        // Any button starts a press here, while libGDX's ClickListener by default ignores a
        // pointer-0 press made with any button but the left one.
        pressed = true;
        pressedPointer = pointer;
        touchDownX = x;
        touchDownY = y;
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (pointer == pressedPointer) {
            pressed = isOver(event.e(), x, y);
        }
    }

    /** touchUp: a click when the pointer is still over the actor or near where it went down. */
    @Override
    public void b(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer != pressedPointer) {
            return;
        }
        if (isOver(event.e(), x, y)) {
            b((f) event, x, y);
        }
        pressed = false;
        pressedPointer = -1;
    }

    /** clicked */
    public void b(f event, float x, float y) {
    }

    /** isPressed */
    public boolean b() {
        return pressed;
    }

    private boolean isOver(b_2 actor, float x, float y) {
        // hit only returns the actor itself or one of its descendants
        return actor.a(x, y, true) != null
                || Math.abs(x - touchDownX) < TAP_SQUARE_SIZE && Math.abs(y - touchDownY) < TAP_SQUARE_SIZE;
    }
}
