// Stand-in for libGDX scene2d Actions, the action factories (the build the game was written against names it com.badlogic.gdx.f.a.a.a).
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.utils.q;
import com.badlogic.gdx.utils.r;

public class a_2 {
    /** action: from the class's pool; it was restarted when it went back there. */
    public static <T extends com.badlogic.gdx.f.a.a_2> T a(Class<T> type) {
        q<T> pool = r.a(type);
        T action = pool.c();
        action.setPool(pool);
        return action;
    }

    /** delay */
    public static c a(float duration) {
        // These factories build with new rather than taking from a pool as libGDX does, so the
        // actions they return never go back to a pool when they finish.
        return new c(duration, null);
    }

    /** delay, then the action */
    public static c a(float duration, com.badlogic.gdx.f.a.a_2 action) {
        return new c(duration, action);
    }

    /** moveTo */
    public static f a(float x, float y, float duration) {
        return new f(x, y, duration);
    }

    /** moveBy */
    public static e b(float amountX, float amountY, float duration) {
        return new e(amountX, amountY, duration);
    }

    /** alpha */
    public static b a(float alpha, float duration) {
        return new b(alpha, duration);
    }

    /** visible */
    public static m a(boolean visible) {
        return new m(visible);
    }

    /** removeActor */
    public static i a() {
        return new i();
    }

    /** repeat */
    public static j a(int count, com.badlogic.gdx.f.a.a_2 action) {
        return new j(count, action);
    }

    /** sequence */
    public static k a(com.badlogic.gdx.f.a.a_2 action1, com.badlogic.gdx.f.a.a_2 action2) {
        k sequence = new k();
        sequence.a(action1);
        sequence.a(action2);
        return sequence;
    }

    /** sequence */
    public static k a(com.badlogic.gdx.f.a.a_2... actions) {
        k sequence = new k();
        for (com.badlogic.gdx.f.a.a_2 action : actions) {
            sequence.a(action);
        }
        return sequence;
    }

    /** parallel */
    public static g a(com.badlogic.gdx.f.a.a_2 action1, com.badlogic.gdx.f.a.a_2 action2,
            com.badlogic.gdx.f.a.a_2 action3) {
        g parallel = new g();
        parallel.a(action1);
        parallel.a(action2);
        parallel.a(action3);
        return parallel;
    }

    /** parallel */
    public static g b() {
        return new g();
    }

    /** parallel */
    public static g b(com.badlogic.gdx.f.a.a_2 action1, com.badlogic.gdx.f.a.a_2 action2) {
        g parallel = new g();
        parallel.a(action1);
        parallel.a(action2);
        return parallel;
    }
}
