// Stand-in for libGDX scene2d RemoveActorAction (the build the game was written against names it com.badlogic.gdx.f.a.a.i).
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.a_2;

public class i extends a_2 {
    private boolean removed;

    @Override
    public boolean a(float delta) {
        if (!removed) {
            removed = true;
            a.remove();
        }
        return true;
    }

    @Override
    public void a() {
        removed = false;
    }
}
