// Stand-in for libGDX scene2d Stage (the build the game was written against names it com.badlogic.gdx.f.a.h): nothing is drawn.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.v;

public class h extends Stage {
    /** A listener that took a touch down, with the actors and pointer it took it for. */
    private static final class TouchFocus {
        EventListener listener;
        b_2 listenerActor;
        b_2 target;
        int pointer;
        int button;
    }

    private float width;
    private float height;
    private final com.badlogic.gdx.graphics.g2d.d batch;
    private final e root;
    private final Array<TouchFocus> touchFocuses = new Array<>();

    public h(float width, float height, boolean keepAspectRatio, com.badlogic.gdx.graphics.g2d.d batch) {
        // keepAspectRatio is ignored, here and when the viewport is set again, while libGDX's
        // older Stage could enlarge the width or height to match the screen's aspect ratio.
        this.width = width;
        this.height = height;
        this.batch = batch;
        root = new e();
        root.c(width, height);
        root.a(this);
    }

    /** setViewport */
    public void a(float width, float height, boolean keepAspectRatio) {
        this.width = width;
        this.height = height;
        root.c(width, height);
    }

    /** getWidth */
    @Override
    public float e() {
        return width;
    }

    /** getHeight */
    @Override
    public float f() {
        return height;
    }

    /** getRoot */
    public e h() {
        return root;
    }

    /** getActors */
    public v<b_2> d() {
        return root.v();
    }

    /** addActor */
    public void a(b_2 actor) {
        root.b(actor);
    }

    /** addListener, on the root */
    public boolean a(EventListener listener) {
        return root.addListener(listener);
    }

    /** act, with the frame's delta time, at most 1/30 s */
    @Override
    public void b() {
        a(Math.min(Gdx.b.e(), 1 / 30f));
    }

    /** act */
    public void a(float delta) {
        root.a(delta);
    }

    /** draw */
    @Override
    public void a() {
        batch.b();
        root.a(batch, 1);
        batch.d();
    }

    /** dispose: every actor leaves the stage. */
    @Override
    public void c() {
        touchFocuses.d();
        root.u();
    }

    public b_2 hit(float stageX, float stageY, boolean touchable) {
        return root.a(stageX - root.x, stageY - root.y, touchable);
    }

    private f touchEvent(InputEvent.Type type, int screenX, int screenY, int pointer, int button) {
        f event = new f(type);
        ((c_2) event).stage = this;
        event.stageX = screenX * width / Gdx.b.c();
        event.stageY = (Gdx.b.d() - screenY) * height / Gdx.b.d();
        event.pointer = pointer;
        event.button = button;
        return event;
    }

    /** touchDown: fired at the actor under the point, or at the root when there is none. */
    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        f event = touchEvent(InputEvent.Type.touchDown, screenX, screenY, pointer, button);
        b_2 target = hit(event.stageX, event.stageY, true);
        if (target == null) {
            // The root gets the event whatever its touchable setting, while libGDX's Stage fires
            // it at the root only when the root is touchable.
            target = root;
        }
        target.a(event);
        return ((c_2) event).handled;
    }

    /** touchDragged: only to the listeners that have the pointer's touch focus. */
    @Override
    public boolean a(int screenX, int screenY, int pointer) {
        f event = touchEvent(InputEvent.Type.touchDragged, screenX, screenY, pointer, 0);
        for (TouchFocus focus : focusesCopy()) {
            if (focus.pointer == pointer && touchFocuses.contains(focus, true)) {
                deliver(focus, event);
            }
        }
        return ((c_2) event).handled;
    }

    /** touchUp: only to the listeners that have the pointer's touch focus, which they lose. */
    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
        if (touchFocuses.size == 0) {
            return false;
        }
        f event = touchEvent(InputEvent.Type.touchUp, screenX, screenY, pointer, button);
        for (TouchFocus focus : focusesCopy()) {
            if (focus.pointer == pointer && focus.button == button && touchFocuses.removeValue(focus, true)) {
                deliver(focus, event);
            }
        }
        return ((c_2) event).handled;
    }

    /** keyDown, fired at the root */
    @Override
    public boolean a(int keyCode) {
        return keyEvent(InputEvent.Type.keyDown, keyCode);
    }

    /** keyUp, fired at the root */
    @Override
    public boolean b(int keyCode) {
        return keyEvent(InputEvent.Type.keyUp, keyCode);
    }

    private boolean keyEvent(InputEvent.Type type, int keyCode) {
        f event = new f(type);
        ((c_2) event).stage = this;
        event.keyCode = keyCode;
        // Key events always go to the root because this class keeps no keyboard focus, while
        // libGDX's Stage fires them at the keyboard-focus actor when one is set.
        root.a(event);
        return ((c_2) event).handled;
    }

    private void deliver(TouchFocus focus, c_2 event) {
        event.target = focus.target;
        event.listenerActor = focus.listenerActor;
        if (focus.listener.handle(event)) {
            event.handled = true;
        }
    }

    private TouchFocus[] focusesCopy() {
        TouchFocus[] copy = new TouchFocus[touchFocuses.size];
        for (int n = 0; n < copy.length; n++) {
            copy[n] = touchFocuses.a(n);
        }
        return copy;
    }

    void addTouchFocus(EventListener listener, b_2 listenerActor, b_2 target, int pointer, int button) {
        TouchFocus focus = new TouchFocus();
        focus.listener = listener;
        focus.listenerActor = listenerActor;
        focus.target = target;
        focus.pointer = pointer;
        focus.button = button;
        touchFocuses.a(focus);
    }
}
