// Stand-in for libGDX scene2d MoveToAction (the build the game was written against names it com.badlogic.gdx.f.a.a.f).
package com.badlogic.gdx.f.a.a;

public class f extends l {
    private final float endX;
    private final float endY;
    private float startX;
    private float startY;

    f(float x, float y, float duration) {
        endX = x;
        endY = y;
        d(duration);
    }

    @Override
    protected void c() {
        startX = a.j();
        startY = a.k();
    }

    @Override
    protected void b(float percent) {
        a.a(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
    }
}
