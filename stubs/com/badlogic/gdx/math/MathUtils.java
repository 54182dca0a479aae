// Stand-in for libGDX MathUtils.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    private static final Random random = new Random();

    /** random(int): uniform on [0, range], inclusive. */
    public static int a(int range) {
        return random.nextInt(range + 1);
    }

    /** random(float): uniform on [0, range). */
    public static float e(float range) {
        return random.nextFloat() * range;
    }

    /** random(float, float): uniform on [start, end). */
    public static float a(float start, float end) {
        return start + random.nextFloat() * (end - start);
    }

    /** sin */
    public static float a(float radians) {
        // Exact Math.sin here, where libGDX MathUtils.sin reads a lookup table and is approximate.
        return (float) Math.sin(radians);
    }

    /** cos */
    public static float b(float radians) {
        return (float) Math.cos(radians);
    }
}
