// Stand-in for libGDX scene2d Action, as the real-named supertype of com.badlogic.gdx.f.a.a_2, which holds the behaviour.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    /** act: true once the action is complete. */
    public abstract boolean a(float delta);

    /** setActor */
    public abstract void a(Actor actor);

    public boolean act(float delta) {
        return a(delta);
    }
}
