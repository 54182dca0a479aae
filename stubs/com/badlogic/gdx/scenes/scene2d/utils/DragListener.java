// Stand-in for libGDX scene2d DragListener.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.f.a.g;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class DragListener extends g {
    private float tapSquareSize = 14;
    private float touchDownX;
    private float touchDownY;
    private float deltaX;
    private float deltaY;
    private int pressedPointer = -1;
    private boolean dragging;

    /** touchDown: one pointer at a time. */
    @Override
    public boolean a(InputEvent event, float x, float y, int pointer, int button) {
        if (pressedPointer != -1) {
            return false;
        }
        pressedPointer = pointer;
        touchDownX = x;
        touchDownY = y;
        return true;
    }

    /** A drag starts once the pointer leaves the tap square; during it the deltas are the previous point minus this one. */
    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (pointer != pressedPointer) {
            return;
        }
        if (!dragging && (Math.abs(touchDownX - x) > tapSquareSize || Math.abs(touchDownY - y) > tapSquareSize)) {
            dragging = true;
            c(event, x, y, pointer);
            deltaX = x;
            deltaY = y;
        }
        if (dragging) {
            deltaX -= x;
            deltaY -= y;
            d(event, x, y, pointer);
            deltaX = x;
            deltaY = y;
        }
    }

    /** touchUp */
    @Override
    public void b(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer != pressedPointer) {
            return;
        }
        if (dragging) {
            e(event, x, y, pointer);
        }
        dragging = false;
        pressedPointer = -1;
    }

    /** dragStart */
    public void c(InputEvent event, float x, float y, int pointer) {
    }

    /** drag */
    public void d(InputEvent event, float x, float y, int pointer) {
    }

    /** dragStop */
    public void e(InputEvent event, float x, float y, int pointer) {
    }

    /** setTapSquareSize */
    public void a(float halfTapSquareSize) {
        tapSquareSize = halfTapSquareSize;
    }

    /** isDragging */
    public boolean a() {
        return dragging;
    }

    /** getDeltaX */
    public float b() {
        return deltaX;
    }

    /** getDeltaY */
    public float c() {
        return deltaY;
    }
}
