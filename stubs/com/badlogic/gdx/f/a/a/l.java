// Stand-in for libGDX scene2d TemporalAction (the build the game was written against names it com.badlogic.gdx.f.a.a.l).
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.a_2;

public abstract class l extends a_2 {
    private float duration;
    private float time;
    private boolean began;
    private boolean complete;

    /** act: begin on the first call, then update with the completed share of the duration. */
    @Override
    public boolean a(float delta) {
        if (complete) {
            return true;
        }
        if (!began) {
            c();
            began = true;
        }
        time += delta;
        complete = time >= duration;
        // No interpolation, reverse or end() here; libGDX eases the share and calls end() on
        // completion.
        b(complete ? 1 : time / duration);
        return complete;
    }

    /** begin */
    protected void c() {
    }

    /** update */
    protected abstract void b(float percent);

    /** restart */
    @Override
    public void a() {
        time = 0;
        began = false;
        complete = false;
    }

    /** setDuration */
    public void d(float duration) {
        this.duration = duration;
    }
}
