// Stand-in for libGDX IntArray (the build the game was written against names it com.badlogic.gdx.utils.g).
package com.badlogic.gdx.utils;

public class g {
    /** size */
    public int b;
    private int[] items = new int[16];

    public g() {
    }

    /** add */
    public void a(int value) {
        if (b == items.length) items = java.util.Arrays.copyOf(items, b * 2);
        items[b++] = value;
    }

    /** get */
    public int b(int index) {
        if (index >= b) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        return items[index];
    }

    /** clear */
    public void b() {
        b = 0;
    }
}
