/*
 * Covers pile 0 with a button that asks the board to draw a card when clicked. It paints nothing
 * except a hint outline while pressed. Its bounds are copied from pile 0 whenever it gets a parent
 * and on each resize.
 */
package com.baidu.klondike.hud;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.ui.Button;
import com.baidu.klondike.ui.Resizable;

public class StockClickArea extends Button implements Resizable {
    private GameScreen game;

    public StockClickArea(GameScreen game) {
        this.game = game;
    }

    @Override
    public boolean consumesClick() {
        // The click is always reported as consumed, after the board is asked to draw.
        game.getBoard().drawCard();
        return true;
    }

    @Override
    protected void a(com.badlogic.gdx.f.a.h parent) {
        super.a(parent);
        // Layout runs only for a non-null parent, since onResize casts f() to GameStage and reads
        // pile 0 from it.
        if (parent != null) {
            onResize();
        }
    }

    @Override
    public void onResize() {
        GameStage stage = ((GameStage) f());
        // The click area covers the bounds of pile 0
        PileView pile = stage.getPile(0);
        a(pile.j(), pile.k(), pile.l(), pile.m());
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
        if (isPressed()) {
            game.getGameStage().getHint().draw(batch, j(), k());
        }
    }
}
