/*
 * Draws the empty-slot artwork for one board pile and positions itself from its pile index.
 * onResize passes 64 and 96 to c. It then places the view by PileType.fromIndex, measuring y down
 * from the parent's f().f(). Each index except 12 draws the plain slot region. Index 0 adds a deck
 * or forbidden marker, and foundation piles add a foundation marker.
 */
package com.baidu.klondike.hud;

import com.baidu.klondike.CardPile;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.KlondikeGame;
import com.baidu.klondike.PileType;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.util.Draw;
import com.baidu.klondike.ui.ResizableGroup;

public class PileView extends ResizableGroup {
    private GameScreen game;
    private int index;

    private com.badlogic.gdx.graphics.g2d.e.a_2 stackRegion;
    private com.badlogic.gdx.graphics.g2d.e.a_2 foundationRegion;
    private com.badlogic.gdx.graphics.g2d.e.a_2 deckRegion;
    private com.badlogic.gdx.graphics.g2d.e.a_2 forbiddenRegion;

    public PileView(GameScreen game, int index) {
        this.game = game;
        this.index = index;
        loadRegions(game.getAssets());
        a(com.badlogic.gdx.f.a.i.disabled);
    }

    private void loadRegions(Assets assets) {
        com.badlogic.gdx.graphics.g2d.e atlas = assets.getUiAtlas();
        stackRegion = atlas.a("stack");
        foundationRegion = atlas.a("stack_foundation");
        deckRegion = atlas.a("stack_deck");
        forbiddenRegion = atlas.a("stack_deck_forbidden");
    }

    public int getIndex() {
        return index;
    }

    public CardPile getPile() {
        return game.getBoard().getPile(index);
    }

    @Override
    public void onResize() {
        c(64.0F, 96.0F);
        // The vertical position comes from the parent's current f().f() minus a fixed offset, so
        // it is recomputed from the container on every resize.
        float containerHeight = f().f();
        switch (PileType.fromIndex(index)) {
            case TABLEAU:
                // Tableau x is (index - 1) * 67 + 7, so index 3 gives 141. Foundations use (index
                // - 8) the same way, so index 10 also gives 141, on a higher row.
                a((index - 1) * 67 + 7,
                        containerHeight - 270);
                break;
            case FOUNDATION:
                a((index - 8) * 67 + 7,
                        containerHeight - 160);
                break;
            case DECK:
                a(409, containerHeight - 160);
                break;
            case WASTE:
                a(279, containerHeight - 160);
                break;
        }
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
        float x = j();
        float y = k();
        // Index 12 draws nothing at all.
        if (index != 12) {
            Draw.draw(batch, stackRegion, x - 0.5f, y - 0.5f);
            if (index == 0) {
                final KlondikeGame board = game.getBoard();
                // Forbidden once Vegas recycles reach drawCount - 1. With drawCount 3, the marker
                // appears from the second recycle on. This is the same limit that
                // WasteAnimator.wasteHasCards checks.
                boolean forbidden = board.isVegas() &&
                        board.getRecycleCount() >= board.getDrawCount() - 1;
                if (forbidden) {
                    // Markers are centred by halving the gap between l() or m() and the region's g
                    // or h.
                    Draw.draw(batch, forbiddenRegion,
                            x + (l() - forbiddenRegion.g) / 2,
                            y + (m() - forbiddenRegion.h) / 2);
                } else {
                    Draw.draw(batch, deckRegion,
                            x + (l() - deckRegion.g) / 2,
                            y + (m() - deckRegion.h) / 2);
                }
            } else if (PileType.fromIndex(index) == PileType.FOUNDATION) {
                Draw.draw(batch, foundationRegion,
                        x + (l() - foundationRegion.g) / 2,
                        y + (m() - foundationRegion.h) / 2);
            }
        }
    }

}
