/*
 * Draws a stretchable hint outline from the cards-atlas region named hint, built by
 * NinePatches.create with a border of 16 on each side. The shorter overloads default cardCount to
 * 1 and the direction to downward. The actor overloads take the position from actor.j() and
 * actor.k().
 */
package com.baidu.klondike.hud;

import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.util.NinePatches;

public class HintRenderer {
    private com.badlogic.gdx.graphics.g2d.c region;

    public HintRenderer(Assets assets) {
        region = NinePatches.create(assets.getCardsAtlas().a("hint"), 16, 16, 16, 16);
    }

    public void draw(com.badlogic.gdx.graphics.g2d.d batch, float destX, float destY) {
        draw(batch, destX, destY, 1);
    }

    public void draw(com.badlogic.gdx.graphics.g2d.d batch, float destX, float destY, int cardCount) {
        draw(batch, destX, destY, cardCount, false);
    }

    public void draw(com.badlogic.gdx.graphics.g2d.d batch, float destX, float destY, int cardCount, boolean right) {
        // The last two values passed to region.a start at 88 and 120. Each extra card adds 30 to
        // the first when spreading right, or 31 to the second otherwise. For example, 3 cards
        // downward give 88 and 182, with destY lowered by 62 so the outline stretches down to the
        // last card; the draw point is then shifted by 11.5 and 12.5.
        float x = 88;
        float y = 120;
        if (cardCount > 1) {
            if (right) {
                x += (30) * (cardCount - 1);
            } else {
                float dy = 31 * (cardCount - 1);
                y += dy;
                destY -= dy;
            }
        }
        region.a(batch,
                destX - 11.5f, destY - 12.5f,
                x, y);
    }

    public void draw(com.badlogic.gdx.graphics.g2d.d batch, CardActor actor, int cardCount) {
        draw(batch, actor, cardCount, false);
    }

    public void draw(com.badlogic.gdx.graphics.g2d.d batch, CardActor actor, int cardCount, boolean right) {
        draw(batch, actor.j(), actor.k(), cardCount, right);
    }

}
