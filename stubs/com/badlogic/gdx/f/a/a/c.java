// Stand-in for libGDX scene2d DelayAction (the build the game was written against names it com.badlogic.gdx.f.a.a.c).
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.a_2;

public class c extends d {
    private final float duration;
    private float time;

    c(float duration, a_2 action) {
        this.duration = duration;
        this.action = action;
    }

    /** act: waits, then acts the inner action with the time left over. */
    @Override
    public boolean a(float delta) {
        if (time < duration) {
            time += delta;
            if (time < duration) {
                return false;
            }
            delta = time - duration;
        }
        return action == null || action.a(delta);
    }

    @Override
    public void a() {
        super.a();
        time = 0;
    }
}
