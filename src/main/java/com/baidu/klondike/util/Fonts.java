/*
 * Builds a BitmapFont from the handle that Gdx.e.b returns for the given path.
 */
package com.baidu.klondike.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Bitmap fonts from the internal assets.
 */
public class Fonts {
    public static BitmapFont load(String path) {
        return new BitmapFont(Gdx.e.b(path));
    }
}
