// Stand-in for libGDX BitmapFont (the name the game uses beside com.badlogic.gdx.graphics.g2d.a).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class BitmapFont extends a_2 {
    public BitmapFont(FileHandle fontFile) {
        super(fontFile);
    }
}
