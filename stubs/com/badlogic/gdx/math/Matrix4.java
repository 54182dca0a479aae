// Stand-in for libGDX Matrix4 (nothing is drawn, so it holds no values).
package com.badlogic.gdx.math;

public class Matrix4 {
}
