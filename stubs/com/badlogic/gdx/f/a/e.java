// Stand-in for libGDX scene2d Group (the build the game was written against names it com.badlogic.gdx.f.a.e): nothing is drawn.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.utils.v;

public class e extends b_2 {
    final v<b_2> children = new v<>(b_2.class);
    private boolean transform = true;

    /** act: this group's actions, then every child as the list stood when the frame began. */
    @Override
    public void a(float delta) {
        super.a(delta);
        int count = children.size;
        b_2[] actors = children.f();
        for (int n = 0; n < count; n++) {
            actors[n].a(delta);
        }
        children.g();
    }

    /** draw: the visible children in order; without transform each child is offset by this group's position while it draws. */
    @Override
    public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
        float alpha = parentAlpha * s().s;
        int count = children.size;
        b_2[] actors = children.f();
        for (int n = 0; n < count; n++) {
            b_2 child = actors[n];
            if (!child.i()) {
                continue;
            }
            if (transform) {
                // The child is drawn without this group's transform, while libGDX's Group with
                // transform on applies its own matrix to the batch before drawing its children.
                child.a(batch, alpha);
            } else {
                float childX = child.x;
                float childY = child.y;
                child.x = childX + x;
                child.y = childY + y;
                child.a(batch, alpha);
                child.x = childX;
                child.y = childY;
            }
        }
        children.g();
    }

    /** hit: the visible children from the top down, then this group itself. */
    @Override
    public b_2 a(float x, float y, boolean touchable) {
        if (touchable && h() == i.disabled) {
            return null;
        }
        for (int n = children.size - 1; n >= 0; n--) {
            b_2 child = children.a(n);
            if (!child.i()) {
                continue;
            }
            b_2 hit = child.a(x - child.x, y - child.y, touchable);
            if (hit != null) {
                return hit;
            }
        }
        return super.a(x, y, touchable);
    }

    /** setStage, passed on to every child */
    @Override
    protected void a(h stage) {
        super.a(stage);
        for (int n = 0; n < children.size; n++) {
            children.a(n).a(stage);
        }
    }

    /** addActor */
    public void b(b_2 actor) {
        if (actor.parent != null) {
            actor.parent.removeActor(actor);
        }
        children.a(actor);
        actor.a(this);
        actor.a(f());
    }

    public void addActor(b_2 actor) {
        b(actor);
    }

    public boolean removeActor(b_2 actor) {
        if (!children.removeValue(actor, true)) {
            return false;
        }
        // The actor's touch focus is left in place here, so drags and touch ups can still reach
        // it, while libGDX's removeActor also unfocuses the actor on the stage and cancels that
        // touch focus.
        actor.a((e) null);
        actor.a((h) null);
        return true;
    }

    /** clearChildren */
    public void u() {
        int count = children.size;
        b_2[] actors = children.f();
        for (int n = 0; n < count; n++) {
            actors[n].a((h) null);
            actors[n].a((e) null);
        }
        children.g();
        children.d();
    }

    /** getChildren: the live list, in drawing order. */
    public v<b_2> v() {
        return children;
    }

    /** setTransform */
    public void b(boolean transform) {
        this.transform = transform;
    }

    /** isTransform */
    public boolean e_() {
        return transform;
    }
}
