// Stand-in for libGDX scene2d AlphaAction (the build the game was written against names it com.badlogic.gdx.f.a.a.b).
package com.badlogic.gdx.f.a.a;

public class b extends l {
    private final float end;
    private float start;

    b(float alpha, float duration) {
        end = alpha;
        d(duration);
    }

    @Override
    protected void c() {
        start = a.s().s;
    }

    @Override
    protected void b(float percent) {
        a.s().s = start + (end - start) * percent;
    }
}
