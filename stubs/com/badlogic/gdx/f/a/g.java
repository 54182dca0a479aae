// Stand-in for libGDX scene2d InputListener (the build the game was written against names it com.badlogic.gdx.f.a.g).
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class g implements EventListener {
    /** Passes touch events on with the point in the listener actor's coordinates; other events are not handled. */
    @Override
    public boolean handle(Event e) {
        if (!(e instanceof f)) {
            return false;
        }
        f event = (f) e;
        float x = event.stageX;
        float y = event.stageY;
        for (b_2 actor = event.e(); actor != null; actor = actor.parent) {
            x -= actor.x;
            y -= actor.y;
        }
        switch (event.type) {
        case touchDown:
            return a(event, x, y, event.pointer, event.button);
        case touchUp:
            b(event, x, y, event.pointer, event.button);
            return true;
        case touchDragged:
            touchDragged(event, x, y, event.pointer);
            return true;
        // Key events land here and reach no listener method, while libGDX's InputListener passes
        // keyDown and keyUp on to methods of those names.
        default:
            return false;
        }
    }

    /** touchDown: true takes the touch focus, so later drags and the touch up come here. */
    public boolean a(InputEvent event, float x, float y, int pointer, int button) {
        return false;
    }

    /** touchUp */
    public void b(InputEvent event, float x, float y, int pointer, int button) {
    }

    public void touchDragged(InputEvent event, float x, float y, int pointer) {
    }
}
