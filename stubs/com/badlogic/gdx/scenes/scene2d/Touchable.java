// Stand-in for libGDX scene2d Touchable: the real name of the constants of com.badlogic.gdx.f.a.i.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.f.a.i;

/**
 * libGDX declares Touchable as an enum, not a class.
 */
public final class Touchable {
    public static final i enabled = i.enabled;
    public static final i disabled = i.disabled;
    public static final i childrenOnly = i.childrenOnly;

    private Touchable() {
    }
}
