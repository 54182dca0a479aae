/*
 * Divides each 0-255 component by 255 to get the 0-1 floats Color takes, so 255 gives 1.0.
 */
package com.baidu.klondike.util;

import com.badlogic.gdx.graphics.Color;

/**
 * Colours from 0-255 components.
 */
public class Colors {
    /** An opaque colour; it serves fields typed as either colour class. */
    public static Color rgb(int r, int g, int b) {
        return new Color(r / 255f, g / 255f, b / 255f, 1f);
    }
}
