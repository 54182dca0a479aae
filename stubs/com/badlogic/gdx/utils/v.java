// Stand-in for libGDX SnapshotArray (the build the game was written against names it com.badlogic.gdx.utils.v).
package com.badlogic.gdx.utils;

public class v<T> extends Array<T> {
    public v(Class<T> type) {
        super(16, type);
    }

    /** begin: a copy of the items, typed as the element class, that later changes leave alone. */
    public T[] f() {
        // Always exactly size long, whereas libGDX's begin returns its backing array, which may be
        // longer.
        return java.util.Arrays.copyOf(items, size);
    }

    /** end */
    public void g() {
    }
}
