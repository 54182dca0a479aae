// Stand-in for libGDX scene2d Event (the build the game was written against names it com.badlogic.gdx.f.a.c).
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.utils.q;

public class c_2 extends Event implements q.a_2 {
    b_2 target;
    b_2 listenerActor;
    h stage;
    boolean handled;
    boolean stopped;

    /** getTarget */
    @Override
    public b_2 d() {
        return target;
    }

    /** getListenerActor */
    public b_2 e() {
        return listenerActor;
    }

    /** stop: no further listener is notified during this propagation. */
    public void c() {
        stopped = true;
    }

    /** reset */
    @Override
    public void b() {
        target = null;
        listenerActor = null;
        stage = null;
        handled = false;
        stopped = false;
    }
}
