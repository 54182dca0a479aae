// Stand-in for libGDX scene2d Touchable (the build the game was written against names it com.badlogic.gdx.f.a.i).
package com.badlogic.gdx.f.a;

public enum i {
    enabled, disabled, childrenOnly
}
