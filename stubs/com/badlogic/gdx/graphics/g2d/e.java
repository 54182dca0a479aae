// Stand-in for libGDX TextureAtlas (the build the game was written against names it com.badlogic.gdx.graphics.g2d.e).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class e extends TextureAtlas {
    /** AtlasRegion */
    public static class a_2 extends TextureAtlas.AtlasRegion {
        public a_2(Texture texture, int x, int y, int width, int height) {
            super(texture, x, y, width, height);
        }
    }

    public e(String internalPackFile) {
        super(Gdx.e.b(internalPackFile));
    }

    /** findRegion */
    @Override
    public a_2 a(String name) {
        return (a_2) findRegion(name);
    }
}
