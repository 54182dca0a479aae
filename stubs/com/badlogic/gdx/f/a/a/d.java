// Stand-in for libGDX scene2d DelegateAction (the build the game was written against names it com.badlogic.gdx.f.a.a.d).
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class d extends a_2 {
    a_2 action;

    @Override
    public void a(Actor actor) {
        if (action != null) {
            action.a(actor);
        }
        super.a(actor);
    }

    @Override
    public void a() {
        if (action != null) {
            action.a();
        }
    }
}
