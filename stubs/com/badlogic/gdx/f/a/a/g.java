// Stand-in for libGDX scene2d ParallelAction (the build the game was written against names it com.badlogic.gdx.f.a.a.g).
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class g extends a_2 {
    final Array<a_2> actions = new Array<>();
    private boolean complete;

    /** act: acts every action, complete once all of them are. */
    @Override
    public boolean a(float delta) {
        if (complete) {
            return true;
        }
        complete = true;
        for (int n = 0; n < actions.size; n++) {
            // Every action is acted here; libGDX skips an action whose actor has been cleared.
            if (!actions.a(n).a(delta)) {
                complete = false;
            }
            if (a == null) {
                return true;
            }
        }
        return complete;
    }

    /** addAction */
    public void a(a_2 action) {
        actions.a(action);
        if (a != null) {
            action.a(a);
        }
    }

    @Override
    public void a(Actor actor) {
        for (int n = 0; n < actions.size; n++) {
            actions.a(n).a(actor);
        }
        super.a(actor);
    }

    @Override
    public void a() {
        complete = false;
        for (int n = 0; n < actions.size; n++) {
            actions.a(n).a();
        }
    }
}
