/*
 * Card actor that remembers its pile and slot, draws its face or back through a CardRenderer, and
 * takes its resting spot from the static computeStackX and computeStackY, which CardAnimations
 * also uses for move targets. lock() and unlock() move a counter, and the unlock that brings it to
 * zero or below calls updatePosition; queueAction attaches such an unlock to an action.
 */
package com.baidu.klondike.hud;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.d;
import com.baidu.klondike.CardPile;
import com.baidu.klondike.PileType;

public class CardActor extends b_2 {

    private int pileIndex;
    private int cardIndex;
    private final int cardId;
    private boolean faceUp;
    private CardRenderer renderer;
    /**
     * Zero or less counts as unlocked; unlock() has no floor, so extra unlocks push it negative.
     */
    private int lockCount;

    public CardActor(int cardId, CardRenderer cardRenderer) {
        pileIndex = -1;
        cardIndex = -1;
        faceUp = true;
        lockCount = 0;
        this.cardId = cardId;
        this.renderer = cardRenderer;
        c(64.0f, 96.0f);
    }

    public int getPileIndex() {
        return pileIndex;
    }

    public int getCardIndex() {
        return cardIndex;
    }

    public void setLocation(int pileIndex, int cardIndex) {
        this.pileIndex = pileIndex;
        this.cardIndex = cardIndex;
    }

    public void setFaceUp(boolean faceUp) {
        this.faceUp = faceUp;
    }

    public void flipFaceUp() {
        faceUp = !faceUp;
    }

    public boolean isUnlocked() {
        return lockCount <= 0;
    }

    public void resetLocks() {
        lockCount = 0;
    }

    /**
     * E.g. after two lock() calls, only the second unlock() reaches 0 and runs updatePosition.
     */
    public void unlock() {
        lockCount--;
        if (isUnlocked()) {
            updatePosition();
        }
    }

    public void lock() {
        lockCount++;
    }

    /**
     * Gets the PileView through GameStage and gives a(...) the stacked coordinates for the current
     * pile and slot.
     */
    public void updatePosition() {
        PileView pile = ((GameStage) f()).getPile(pileIndex);
        int index = cardIndex;
        a(computeStackX(pile, index), computeStackY(pile, index));
    }

    /**
     * Same target as updatePosition, without applying it.
     */
    public float getPosX() {
        PileView pile = ((GameStage) f()).getPile(pileIndex);
        int index = cardIndex;
        return computeStackX(pile, index);
    }

    public float getPosY() {
        PileView pile = ((GameStage) f()).getPile(pileIndex);
        int index = cardIndex;
        return computeStackY(pile, index);
    }

    /**
     * Pairs the action with an UnlockAction, whose only work is one unlock(), so it balances one
     * earlier lock().
     */
    public void queueAction(a_2 action) {
        a(com.badlogic.gdx.f.a.a.a_2.a(action, CardAnimations.unlockAction()));
    }

    @Override
    public b_2 a(float x, float y, boolean touchable) {
        // A hit from super yields this card; otherwise only tableau cards get the widened test
        // below, and other piles return null.
        b_2 hit = super.a(x, y, touchable);
        if (hit != null) {
            return this;
        }
        if (touchable && h() != com.badlogic.gdx.f.a.i.enabled) {
            return null;
        }
        if (x >= 0.0f && x < l()) {
            if (PileType.fromIndex(pileIndex) == PileType.TABLEAU) {
                // the first face-up card and the last card of a tableau pile get a taller touch area
                CardPile pile = ((GameStage) f()).getGame().getBoard().getPile(pileIndex);
                // Both pads are 10 (0.15625 * 64): the first face-up card, at index equal to the
                // face-down count, raises the upper bound, and the last card lowers the lower
                // bound.
                float faceDowns = cardIndex == pile.getFaceDownCount() ? 0.15625f * 64 : 0.0f;
                float faceUps = cardIndex == pile.getCardCount() - 1 ? 0.15625f * 64 : 0.0f;
                if (y >= -faceUps && y < faceDowns + m()) {
                    return this;
                }
            }
        }
        return null;
    }

    @Override
    public void a(d batch, float parentAlpha) {
        if (renderer != null) {
            float sx = p();
            float sy = q();
            // Both factors at 1 draw at the card's location; otherwise the rectangle is scaled
            // about its centre, e.g. width 64 and sx 0.5 give newWidth 32 and newX = x + 16.
            if (sx == 1.0f && sy == 1.0f) {
                float x = j();
                float y = k();
                if (faceUp) {
                    renderer.drawCard(batch, cardId, x, y);
                } else {
                    renderer.drawBack(batch, x, y);
                }
            } else {
                float x = j();
                float y = k();
                float width = l();
                float height = m();
                float originX = 0.5f * width;
                float originY = 0.5f * height;
                float newX = x - (sx - 1) * originX;
                float newY = y - (sy - 1) * originY;
                float newWidth = sx * width;
                float newHeight = sy * height;
                if (faceUp) {
                    renderer.drawCard(batch, cardId, newX, newY, newWidth, newHeight);
                } else {
                    renderer.drawBack(batch, newX, newY, newWidth, newHeight);
                }
            }
        }
    }

    public static float computeStackX(PileView pile, int cardIndex) {
        float x = pile.j();
        // pile 12 fans its last three cards out to the right
        if (pile.getIndex() == 12) {
            // With 10 cards startOffset is 7: card 7 keeps the pile's x, card 8 moves 30 (0.46875
            // * 64) and card 9 moves 60; other piles use the pile's x unchanged.
            int startOffset = Math.max(pile.getPile().getCardCount() - 3, 0);
            if (cardIndex > startOffset) {
                x += 0.46875f * 64 * (cardIndex - startOffset);
            }
        }
        return x;
    }

    public static float computeStackY(PileView pile, int cardIndex) {
        float y = pile.k();
        PileType type = PileType.fromIndex(pile.getIndex());
        // Tableau slots step 14 (0.21875 * 64) up to the face-down count and 31 (0.484375 * 64)
        // after it: with 3 face-down cards, slot 3 gets y minus 42 and slot 5 gets y minus 104.
        if (type == PileType.TABLEAU) {
            int startOffset = pile.getPile().getFaceDownCount();
            if (cardIndex <= startOffset) {
                y -= 0.21875f * 64 * cardIndex;
            } else {
                y = y - startOffset * 0.21875f * 64 - (cardIndex - startOffset) * 0.484375f * 64;
            }
        }
        return y;
    }
}
