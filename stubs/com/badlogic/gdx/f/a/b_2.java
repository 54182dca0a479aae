// Stand-in for libGDX scene2d Actor (the build the game was written against names it com.badlogic.gdx.f.a.b): nothing is drawn.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;

public class b_2 extends Actor {
    h stage;
    e parent;
    float x;
    float y;
    float width;
    float height;
    private float scaleX = 1;
    private float scaleY = 1;
    private boolean visible = true;
    private i touchable = i.enabled;
    private final com.badlogic.gdx.graphics.b color = new com.badlogic.gdx.graphics.b(1, 1, 1, 1);
    private final Array<EventListener> listeners = new Array<>();
    private final Array<EventListener> captureListeners = new Array<>();
    private final Array<Action> actions = new Array<>();

    /** act: runs the actions in order and drops each one that completes. */
    public void a(float delta) {
        for (int n = 0; n < actions.size; n++) {
            Action action = actions.a(n);
            if (action.act(delta)) {
                int index = actions.indexOf(action, true);
                if (index != -1) {
                    actions.b(index);
                    action.a((Actor) null);
                    if (index <= n) {
                        n--;
                    }
                }
            }
        }
    }

    /** draw */
    public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
    }

    /** hit: the point is in this actor's coordinates. */
    public b_2 a(float x, float y, boolean touchable) {
        if (touchable && this.touchable != i.enabled) {
            return null;
        }
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    /** setStage */
    protected void a(h stage) {
        this.stage = stage;
    }

    /** setParent */
    protected void a(e parent) {
        this.parent = parent;
    }

    /** getStage */
    public h f() {
        return stage;
    }

    /** getTouchable */
    public i h() {
        return touchable;
    }

    /** setTouchable */
    public void a(i touchable) {
        this.touchable = touchable;
    }

    public void setTouchable(i touchable) {
        a(touchable);
    }

    /** isVisible */
    public boolean i() {
        return visible;
    }

    /** setVisible */
    @Override
    public void a(boolean visible) {
        this.visible = visible;
    }

    /** getX */
    public float j() {
        return x;
    }

    /** getY */
    public float k() {
        return y;
    }

    /** getWidth */
    public float l() {
        return width;
    }

    /** getHeight */
    public float m() {
        return height;
    }

    /** getScaleX */
    public float p() {
        return scaleX;
    }

    /** getScaleY */
    public float q() {
        return scaleY;
    }

    /** getColor: the live colour. */
    public com.badlogic.gdx.graphics.b s() {
        return color;
    }

    /** getActions: the live list. */
    public Array<Action> d() {
        return actions;
    }

    /** setX */
    public void b(float x) {
        this.x = x;
    }

    /** setY */
    public void c(float y) {
        this.y = y;
    }

    /** setWidth */
    public void d(float width) {
        this.width = width;
    }

    /** setHeight */
    public void e(float height) {
        this.height = height;
    }

    /** setScaleX */
    public void f(float scaleX) {
        this.scaleX = scaleX;
    }

    /** setPosition */
    public void a(float x, float y) {
        b(x);
        c(y);
    }

    /** moveBy */
    public void b(float x, float y) {
        b(this.x + x);
        c(this.y + y);
    }

    /** setSize */
    public void c(float width, float height) {
        d(width);
        e(height);
    }

    /** setBounds */
    public void a(float x, float y, float width, float height) {
        b(x);
        c(y);
        d(width);
        e(height);
    }

    /** addAction */
    public void a(a_2 action) {
        action.a(this);
        // No rendering is requested here; libGDX calls Gdx.graphics.requestRendering() when the
        // stage asks actions to request rendering.
        actions.a(action);
    }

    /** clearActions */
    public void e() {
        for (int n = actions.size - 1; n >= 0; n--) {
            actions.a(n).a((Actor) null);
        }
        actions.d();
    }

    /** toFront */
    public void t() {
        if (parent != null) {
            parent.children.removeValue(this, true);
            parent.children.a(this);
        }
    }

    public boolean remove() {
        return parent != null && parent.removeActor(this);
    }

    /** addListener */
    public boolean a(EventListener listener) {
        return addListener(listener);
    }

    public boolean addListener(EventListener listener) {
        if (listeners.contains(listener, true)) {
            return false;
        }
        listeners.a(listener);
        return true;
    }

    public boolean addCaptureListener(EventListener listener) {
        if (captureListeners.contains(listener, true)) {
            return false;
        }
        captureListeners.a(listener);
        return true;
    }

    /**
     * fire: capture listeners from the root down to this actor, then this actor's listeners, then
     * its ancestors' listeners upwards, until the event is stopped. Returns whether it was stopped.
     */
    public boolean a(c_2 event) {
        // Returns whether the event was stopped and ignores whether it bubbles; libGDX returns
        // whether it was cancelled and skips the ancestors' listeners when the event does not
        // bubble.
        if (event.stage == null) {
            event.stage = stage;
        }
        event.target = this;
        Array<e> ancestors = new Array<>();
        for (e group = parent; group != null; group = group.parent) {
            ancestors.a(group);
        }
        for (int n = ancestors.size - 1; n >= 0; n--) {
            ancestors.a(n).notifyListeners(event, true);
            if (event.stopped) {
                return true;
            }
        }
        notifyListeners(event, true);
        if (event.stopped) {
            return true;
        }
        notifyListeners(event, false);
        if (event.stopped) {
            return true;
        }
        for (int n = 0; n < ancestors.size; n++) {
            ancestors.a(n).notifyListeners(event, false);
            if (event.stopped) {
                return true;
            }
        }
        return false;
    }

    /** A listener that handles a touch down takes the touch focus for that pointer. */
    void notifyListeners(c_2 event, boolean capture) {
        Array<EventListener> list = capture ? captureListeners : listeners;
        if (list.size == 0) {
            return;
        }
        // The event's capture flag is not set here; libGDX sets it so a listener can tell the
        // capture pass from the bubbling one.
        event.listenerActor = this;
        if (event.stage == null) {
            event.stage = stage;
        }
        EventListener[] copy = new EventListener[list.size];
        for (int n = 0; n < copy.length; n++) {
            copy[n] = list.a(n);
        }
        for (EventListener listener : copy) {
            if (listener.handle(event)) {
                event.handled = true;
                if (event instanceof f && ((f) event).type == InputEvent.Type.touchDown && event.stage != null) {
                    f input = (f) event;
                    event.stage.addTouchFocus(listener, this, event.target, input.pointer, input.button);
                }
            }
        }
    }
}
