// Stand-in for libGDX scene2d Action (the build the game was written against names it com.badlogic.gdx.f.a.a).
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.q;

public abstract class a_2 extends Action implements q.a_2 {
    /** The actor this action runs on. */
    protected b_2 a;
    private q<a_2> pool;

    /** restart: the action runs again from its start. */
    public void a() {
    }

    /** setActor; a pooled action goes back to its pool when the actor is cleared. */
    @Override
    public void a(Actor actor) {
        a = (b_2) actor;
        if (actor == null && pool != null) {
            q<a_2> owner = pool;
            pool = null;
            owner.a(this);
        }
    }

    /** reset, when the action goes back to its pool */
    @Override
    public void b() {
        // Only restarts; libGDX's reset also clears the actor, target and pool.
        a();
    }

    @SuppressWarnings("unchecked")
    public void setPool(q<? extends a_2> pool) {
        this.pool = (q<a_2>) pool;
    }
}
