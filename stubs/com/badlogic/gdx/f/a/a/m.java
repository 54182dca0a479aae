// Stand-in for libGDX scene2d VisibleAction (the build the game was written against names it com.badlogic.gdx.f.a.a.m).
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.a_2;

public class m extends a_2 {
    private final boolean visible;

    m(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean a(float delta) {
        a.a(visible);
        return true;
    }
}
