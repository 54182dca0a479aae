// Stand-in for libGDX Pools (the build the game was written against names it com.badlogic.gdx.utils.r).
package com.badlogic.gdx.utils;

import java.util.HashMap;
import java.util.Map;

public class r {
    private static final Map<Class<?>, q<?>> pools = new HashMap<>();

    /** get: one pool per class, creating objects with the no-argument constructor. */
    @SuppressWarnings("unchecked")
    public static <T> q<T> a(Class<T> type) {
        q<T> pool = (q<T>) pools.get(type);
        if (pool == null) {
            pool = new q<T>(100) {
                @Override
                protected T newObject() {
                    try {
                        java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
                        constructor.setAccessible(true);
                        return constructor.newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("Unable to create a new instance of " + type.getName(), e);
                    }
                }
            };
            pools.put(type, pool);
        }
        return pool;
    }

    /** obtain */
    public static <T> T b(Class<T> type) {
        return a(type).c();
    }

    /** free; ignored when the class has no pool. */
    @SuppressWarnings("unchecked")
    public static void a(Object object) {
        if (object == null) throw new IllegalArgumentException("object cannot be null.");
        q<Object> pool = (q<Object>) pools.get(object.getClass());
        if (pool != null) pool.a(object);
    }
}
