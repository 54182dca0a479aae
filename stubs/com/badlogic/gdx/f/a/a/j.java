// Stand-in for libGDX scene2d RepeatAction (the build the game was written against names it com.badlogic.gdx.f.a.a.j).
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.a_2;

public class j extends d {
    private final int count;
    private int executed;

    j(int count, a_2 action) {
        this.count = count;
        this.action = action;
    }

    /** act: restarts the inner action each time it completes, until it has run count times. */
    @Override
    public boolean a(float delta) {
        if (executed == count) {
            return true;
        }
        if (action.a(delta)) {
            executed++;
            if (executed == count) {
                return true;
            }
            action.a();
        }
        return false;
    }

    @Override
    public void a() {
        super.a();
        executed = 0;
    }
}
