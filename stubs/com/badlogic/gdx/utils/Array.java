// Stand-in for libGDX Array (an ordered list whose iterator tolerates changes).
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class Array<T> implements Iterable<T> {
    /** Element count; always equal to b. */
    public int size;
    /** Element count; always equal to size. */
    public int b;
    protected T[] items;

    @SuppressWarnings("unchecked")
    public Array() {
        items = (T[]) new Object[16];
    }

    public Array(int capacity) {
        this(capacity, Object.class);
    }

    @SuppressWarnings("unchecked")
    protected Array(int capacity, Class<?> type) {
        items = (T[]) java.lang.reflect.Array.newInstance(type, Math.max(capacity, 1));
    }

    private void setSize(int n) {
        size = n;
        b = n;
    }

    public void add(T value) {
        if (size == items.length) items = java.util.Arrays.copyOf(items, size * 2 + 1);
        items[size] = value;
        setSize(size + 1);
    }

    /** add */
    public void a(T value) {
        add(value);
    }

    public void insert(int index, T value) {
        if (index > size) throw new IndexOutOfBoundsException("index can't be > size: " + index + " > " + size);
        add(value);
        System.arraycopy(items, index, items, index + 1, size - 1 - index);
        items[index] = value;
    }

    public T get(int index) {
        if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        return items[index];
    }

    /** get */
    public T a(int index) {
        return get(index);
    }

    public T removeIndex(int index) {
        T value = get(index);
        System.arraycopy(items, index + 1, items, index, size - 1 - index);
        items[size - 1] = null;
        setSize(size - 1);
        return value;
    }

    /** removeIndex */
    public T b(int index) {
        return removeIndex(index);
    }

    public int indexOf(T value, boolean identity) {
        for (int i = 0; i < size; i++) {
            if (identity ? items[i] == value : java.util.Objects.equals(items[i], value)) return i;
        }
        return -1;
    }

    public boolean contains(T value, boolean identity) {
        return indexOf(value, identity) >= 0;
    }

    public boolean removeValue(T value, boolean identity) {
        int i = indexOf(value, identity);
        if (i < 0) return false;
        removeIndex(i);
        return true;
    }

    public T pop() {
        if (size == 0) throw new IllegalStateException("Array is empty.");
        return removeIndex(size - 1);
    }

    /** pop */
    public T a() {
        return pop();
    }

    public T peek() {
        if (size == 0) throw new IllegalStateException("Array is empty.");
        return items[size - 1];
    }

    /** peek */
    public T b() {
        return peek();
    }

    public void clear() {
        java.util.Arrays.fill(items, 0, size, null);
        setSize(0);
    }

    /** clear */
    public void d() {
        clear();
    }

    @Override
    public Iterator<T> iterator() {
        // Iterator's default remove() throws UnsupportedOperationException here, while libGDX's
        // Array iterator removes the last item it returned.
        return new Iterator<T>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < size;
            }

            @Override
            public T next() {
                if (index >= size) throw new NoSuchElementException();
                return items[index++];
            }
        };
    }
}
