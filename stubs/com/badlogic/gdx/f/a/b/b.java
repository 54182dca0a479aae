// Stand-in for libGDX scene2d ScrollPane (the build the game was written against names it com.badlogic.gdx.f.a.b.b): it holds one widget and places it at its vertical scroll position; nothing is drawn.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.e;

public class b extends e {
    private b_2 widget;
    private float scrollX;
    private float scrollY;

    public b(b_2 widget) {
        d(widget);
    }

    /** setWidget: it replaces the previous one as the only child. */
    public void d(b_2 widget) {
        if (this.widget != null) {
            removeActor(this.widget);
        }
        this.widget = widget;
        if (widget != null) {
            b(widget);
        }
    }

    /** setScrollX */
    public void j(float pixels) {
        scrollX = pixels;
    }

    /** setScrollY: as libGDX lays it out, 0 puts the widget's top at the pane's top. */
    public void h(float pixels) {
        // Not clamped to 0..maxY as libGDX does, and the widget moves now rather than at the next
        // layout.
        scrollY = pixels;
        if (widget != null) {
            widget.c(m() - widget.m() + pixels);
        }
    }
}
