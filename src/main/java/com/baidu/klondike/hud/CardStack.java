/*
 * Draws a run of card values pulled from the q pool that r.a(CardStack.class) returns, and is
 * recycled rather than discarded. obtain records the pool and calls e() on the instance. The draw
 * method lays the cards out with the stage's CardRenderer and then adds a HintRenderer outline
 * sized for the card count. When a(null) runs, the instance is passed back to its pool, or reset
 * with b() if it has no pool.
 */
package com.baidu.klondike.hud;

import com.badlogic.gdx.utils.q;
import com.badlogic.gdx.utils.r;

public class CardStack extends com.badlogic.gdx.f.a.b_2 implements q.a_2 {
    private com.badlogic.gdx.utils.g cards = new com.badlogic.gdx.utils.g();
    private boolean fanned = true;
    private boolean spreadRight;
    private boolean hidden;
    private q<CardStack> pool;

    public static CardStack obtain() {
        q<CardStack> pool = r.a(CardStack.class);
        CardStack instance = pool.c();
        // The pool is kept so that a(null) can hand this instance back; a(parent) clears the field
        // after doing so.
        instance.pool = pool;
        instance.e();
        return instance;
    }

    @Override
    protected void a(com.badlogic.gdx.f.a.e parent) {
        super.a(parent);
        // Only a null parent triggers release. Because pool is then cleared, a second null call
        // falls through to b() instead of passing the same instance to pool.a again.
        if (parent == null) {
            if (pool != null) {
                pool.a(this);
                pool = null;
            } else {
                b();
            }
        }
    }

    public void addCard(int card) {
        cards.a(card);
    }

    public void setFanned(boolean fanned) {
        this.fanned = fanned;
    }

    public void setSpreadRight(boolean spreadRight) {
        this.spreadRight = spreadRight;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
        int i;
        int c;
        float sdx = 0, sdy = 0;
        float oldAlpha = batch.e().b();
        batch.a(s());

        GameStage stage = ((GameStage) f());
        CardRenderer view = stage.getStockView();
        HintRenderer hint = stage.getHint();

        float x = j();
        float y = k();

        if (!hidden) {
            if (!fanned) {
                view.drawBack(batch, x, y);
            } else {
                // A single card is drawn unshifted. With more cards each index adds a fixed step:
                // spreading right, 3 cards sit at x, x+30 and x+60; spreading down, they sit at y,
                // y-31 and y-62.
                if (cards.b == 1) {
                    view.drawCard(batch, cards.b(0), x, y);
                } else {
                    // Cards are spread either to the right or downwards
                    if (spreadRight) {
                        sdx = 30.0f;
                    } else {
                        sdy = -31.0f;
                    }
                    for (i = 0, c = cards.b; i < c; ++i) {
                        view.drawCard(batch, cards.b(i),
                                x + i * sdx, y + i * sdy);
                    }
                }
            }
            hint.draw(batch, x, y, cards.b, spreadRight);
        } else {
            // A hidden stack still gets an outline for at least one card, so an empty hidden stack
            // is outlined like a single card.
            hint.draw(batch, x, y, Math.max(cards.b, 1), spreadRight);
        }

        // Hands the batch the value read before drawing, so the earlier batch.a(s()) call does not
        // carry over to later draws.
        batch.a(oldAlpha);
    }

    @Override
    public void b() {
        // Returns the stack to the defaults the field initialisers give (fanned true, spreadRight
        // and hidden false, cards emptied), and also calls a(true) and sets s().s to 1.
        a(true);
        s().s = 1;
        cards.b();
        fanned = true;
        spreadRight = false;
        hidden = false;
    }

}
