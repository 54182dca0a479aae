// Stand-in for libGDX scene2d MoveByAction (the build the game was written against names it com.badlogic.gdx.f.a.a.e).
package com.badlogic.gdx.f.a.a;

public class e extends l {
    private final float amountX;
    private final float amountY;
    private float lastPercent;

    e(float amountX, float amountY, float duration) {
        this.amountX = amountX;
        this.amountY = amountY;
        d(duration);
    }

    @Override
    protected void c() {
        lastPercent = 0;
    }

    /** update: moves by the share of the amount since the last update. */
    @Override
    protected void b(float percent) {
        float step = percent - lastPercent;
        a.b(amountX * step, amountY * step);
        lastPercent = percent;
    }
}
