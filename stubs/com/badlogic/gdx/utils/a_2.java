// Stand-in for libGDX Array (the build the game was written against names it com.badlogic.gdx.utils.a).
package com.badlogic.gdx.utils;

public class a_2<T> extends Array<T> {
    public a_2(int capacity) {
        super(capacity, Object.class);
    }
}
