// Stand-in for libGDX MathUtils (the name the game uses beside com.badlogic.gdx.math.c).
package com.badlogic.gdx.math;

public class MathUtils extends c {
}
