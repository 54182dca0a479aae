// Stand-in for libGDX scene2d EventListener (the build the game was written against names it com.badlogic.gdx.f.a.d).
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

public interface d extends EventListener {
    /** handle */
    boolean a_(c_2 event);

    @Override
    default boolean handle(Event event) {
        return event instanceof c_2 && a_((c_2) event);
    }
}
