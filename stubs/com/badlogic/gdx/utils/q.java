// Stand-in for libGDX Pool (the build the game was written against names it com.badlogic.gdx.utils.q).
package com.badlogic.gdx.utils;

public abstract class q<T> {
    /** Poolable: b() is reset. */
    public interface a_2 {
        void b();
    }

    private final int max;
    private final java.util.ArrayList<T> freeObjects = new java.util.ArrayList<>();

    public q() {
        this(Integer.MAX_VALUE);
    }

    public q(int max) {
        this.max = max;
    }

    protected abstract T newObject();

    /** obtain */
    public T c() {
        return freeObjects.isEmpty() ? newObject() : freeObjects.remove(freeObjects.size() - 1);
    }

    /** free */
    public void a(T object) {
        if (object == null) throw new IllegalArgumentException("object cannot be null.");
        if (freeObjects.size() < max) freeObjects.add(object);
        if (object instanceof a_2) ((a_2) object).b();
    }
}
