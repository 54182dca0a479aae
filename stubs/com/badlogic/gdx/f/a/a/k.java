// Stand-in for libGDX scene2d SequenceAction (the build the game was written against names it com.badlogic.gdx.f.a.a.k).
package com.badlogic.gdx.f.a.a;

public class k extends g {
    private int index;

    /** act: acts the current action, moving to the next once it completes. */
    @Override
    public boolean a(float delta) {
        if (index >= actions.size) {
            return true;
        }
        if (actions.a(index).a(delta)) {
            if (a == null) {
                return true;
            }
            index++;
        }
        return index >= actions.size;
    }

    @Override
    public void a() {
        super.a();
        index = 0;
    }
}
