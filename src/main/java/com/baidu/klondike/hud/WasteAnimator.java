/*
 * Plays hint animations with pooled CardStack actors, each built at a source pile's card position
 * and given an action sequence carrying a destination position. showWasteFan animates up to three
 * moves from the hint finder, plus a stock or waste stack when there are fewer than three. In the
 * frame update, when auto-hint is on, a timer plays the next unique move every HIT_DELAY, cycling
 * through the list. recycleWaste resets the timer and hint index, and calls u() when v().b is
 * positive; it runs on each fan, while the stage is animating, and from GameStage.
 */
package com.baidu.klondike.hud;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.k;
import com.baidu.klondike.CardPile;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.KlondikeGame;
import com.baidu.klondike.Move;
import com.baidu.klondike.MoveFinder;
import com.baidu.klondike.ui.ResizableActor;

import java.util.List;

public class WasteAnimator extends ResizableActor {
    private GameScreen game;
    private float timer;
    private int hintIndex;
    private HintRenderer hint;

    public WasteAnimator(GameScreen game) {
        this.game = game;
        a(com.badlogic.gdx.f.a.i.disabled);
        b(false);
        createHint();
    }

    private void createHint() {
        hint = new HintRenderer(game.getAssets());
    }

    public HintRenderer getHint() {
        return hint;
    }

    @Override
    public void onResize() {
        com.badlogic.gdx.f.a.h parent = f();
        a(0, 0, parent.e(), parent.f());
    }

    public boolean showWasteFan() {
        // recycleWaste runs first, so the timer and hint index restart with each fan.
        recycleWaste();
        List<Move> moves = game.getBoard().getHintFinder().getMoves();
        // Each stack adds 1.1 to the delay, so the second move starts at 1.1 and the third at 2.2.
        // With two moves, the stock or waste stack starts at 2.2.
        int count = Math.min(moves.size(), 3);
        float delta = 0;
        for (int i = 0; i < count; i++) {
            Move move = moves.get(i);
            delta += animateCard(move, delta);
        }
        if (count < 3) {
            delta += animateLastCard(delta);
        }
        return v().b > 0;
    }

    public boolean recycleWaste() {
        resetTimer();
        boolean ret = false;
        if (v().b > 0) {
            u();
            ret = true;
        }
        return ret;
    }

    private float animateCard(Move move, float delay) {
        CardStack stack = buildCardStack(move);

        // Set animation
        GameStage stage = game.getGameStage();
        KlondikeGame board = game.getBoard();
        PileView pileView = stage.getPile(move.toPile);
        CardPile pile = board.getPile(move.toPile);
        int n = pile.getCardCount();
        // The destination index is the target pile's current count, the slot just past its top
        // card.
        float destX = CardActor.computeStackX(pileView, n);
        float destY = CardActor.computeStackY(pileView, n);

        return tweenStack(stack, destX, destY, delay);
    }

    private CardStack buildCardStack(Move move) {
        // Build the card stack
        final GameStage stage = game.getGameStage();
        final KlondikeGame board = game.getBoard();
        PileView pileView = stage.getPile(move.fromPile);
        CardPile pile = board.getPile(move.fromPile);
        final int n = pile.getCardCount();
        CardStack stack = CardStack.obtain();
        // The moved run is the top cardCount cards. With n = 7 and cardCount = 3, the stack starts
        // at index 4's position and holds cards 4, 5 and 6.
        int i = n - move.cardCount;
        stack.b(CardActor.computeStackX(pileView, i));
        stack.c(CardActor.computeStackY(pileView, i));
        for (; i < n; i++) {
            stack.addCard(pile.getCard(i));
        }
        return stack;
    }

    private float animateLastCard(float delay) {
        // A stock draw is preferred: the top stock card heads to pile 12. Otherwise, if the waste
        // may still be recycled, up to three waste cards head to pile 0. With neither, nothing is
        // added and 0 is returned, so the delay is unchanged.
        if (stockHasCards()) {
            CardStack stack = buildStockStack();

            // Set animation
            final GameStage stage = game.getGameStage();
            final KlondikeGame board = game.getBoard();
            PileView pileView = stage.getPile(12);
            CardPile pile = board.getPile(12);
            int n = pile.getCardCount();
            // With three or more waste cards the target steps back one index, for example 5 cards
            // aim at index 4 instead of 5.
            if (n >= 3) {
                n -= 1;
            }
            float destX = CardActor.computeStackX(pileView, n);
            float destY = CardActor.computeStackY(pileView, n);
            return tweenStack(stack, destX, destY, delay);
        } else if (wasteHasCards()) {
            CardStack stack = buildWasteStack();
            // Set animation
            final GameStage stage = game.getGameStage();
            final KlondikeGame board = game.getBoard();
            PileView pileView = stage.getPile(0);
            CardPile pile = board.getPile(0);
            int n = pile.getCardCount();
            float destX = CardActor.computeStackX(pileView, n);
            float destY = CardActor.computeStackY(pileView, n);
            return tweenStack(stack, destX, destY, delay);
        }
        return 0;
    }

    private boolean stockHasCards() {
        KlondikeGame board = game.getBoard();
        CardPile stock = board.getPile(0);
        return stock.getCardCount() > 0;
    }

    private boolean wasteHasCards() {
        KlondikeGame board = game.getBoard();
        CardPile waste = board.getPile(12);
        // In Vegas the waste counts only while recycleCount is below drawCount - 1, the same limit
        // PileView uses for its forbidden marker.
        boolean hasCards = (waste.getCardCount() > 0)
                && (!board.isVegas()
                || board.getRecycleCount() < (board.getDrawCount() - 1));
        return hasCards;
    }

    private CardStack buildStockStack() {
        GameStage stage = game.getGameStage();
        KlondikeGame board = game.getBoard();
        PileView pileView = stage.getPile(0);
        CardPile pile = board.getPile(0);
        int n = pile.getCardCount();
        CardStack stack = CardStack.obtain();
        // An empty stock still yields a stack at index 0's position with no cards. hintFromPiles
        // reaches this when only the waste has cards, and a hidden empty stack still draws a
        // one-card outline.
        if (n > 0) {
            stack.b(CardActor.computeStackX(pileView, n - 1));
            stack.c(CardActor.computeStackY(pileView, n - 1));
            stack.addCard(pile.getCard(n - 1));
        } else {
            stack.b(CardActor.computeStackX(pileView, 0));
            stack.c(CardActor.computeStackY(pileView, 0));
        }
        // Unfanned, so CardStack draws a card back instead of the card's face.
        stack.setFanned(false);
        return stack;
    }

    private CardStack buildWasteStack() {
        GameStage stage = game.getGameStage();
        KlondikeGame board = game.getBoard();
        PileView pileView = stage.getPile(12);
        CardPile pile = board.getPile(12);
        int n = pile.getCardCount();
        CardStack stack = CardStack.obtain();
        // Takes the top three waste cards, or fewer when the waste is smaller, spread to the
        // right.
        int i = Math.max(n - 3, 0);
        stack.b(CardActor.computeStackX(pileView, i));
        stack.c(CardActor.computeStackY(pileView, i));
        while (i < n) {
            stack.addCard(pile.getCard(i));
            i++;
        }
        stack.setSpreadRight(true);
        return stack;
    }

    private float tweenStack(CardStack stack, float destX, float destY, float delay) {
        k action = a_2.a(
                a_2.a(0.1F),
                a_2.a(destX, destY, 0.3F),
                a_2.a(0.35F),
                a_2.a(0.0F, 0.15F),
                a_2.a());
        // With no delay the sequence is attached at once. Otherwise the stack first gets a(false),
        // then a wrapper action carrying the delay, a(true) and the sequence.
        if (delay <= 0) {
            stack.a(action);
        } else {
            stack.a(false);
            stack.a(a_2.a(delay, a_2.b(a_2.a(true), action)));
        }
        b(stack);
        // A fixed 1.1 is returned as the stagger for the next stack.
        return 1.1F;
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        // While the player drags or presses the stock, recycleWaste runs every frame and holds
        // timer at zero, so auto-hints resume only after HIT_DELAY of idle time.
        if (game.getGameStage().isAnimating()) {
            recycleWaste();
        } else {
            tickTimer(delta);
        }
    }

    private void tickTimer(float delta) {
        // Auto-hint runs only with the setting on and while this actor's parent is the screen's
        // current stage. The timer counts up to HIT_DELAY, plays one hint and restarts from zero.
        if (game.getSettings().getAutoHint() && game.getStage() == f()) {
            if (timer < HIT_DELAY) {
                timer += delta;
                if (timer >= HIT_DELAY) {
                    advanceHint();
                    timer = 0;
                }
            }
        }
    }

    private void resetTimer() {
        timer = 0;
        hintIndex = 0;
    }

    private void advanceHint() {
        final MoveFinder finder = game.getBoard().getHintFinder();
        List<Move> moves = finder.getUniqueMoves();
        // Once hintIndex passes the end of the unique moves, a stock or waste hint plays instead
        // if getMoves has fewer than three entries and one is available. Otherwise the index wraps
        // and the first move replays at once. An empty list plays nothing.
        if (hintIndex >= moves.size()) {
            // No more hint..
            if (finder.getMoves().size() < 3 && hintFromPiles()) {
                hintIndex = 0;
                return;
            } else {
                hintIndex = 0;
            }
        }
        if (hintIndex < moves.size()) {
            hintCard(moves.get(hintIndex));
            hintIndex++;
        }
    }

    private boolean hintCard(Move move) {
        CardStack stack = buildCardStack(move);
        slideStack(stack);
        return true;
    }

    private boolean hintFromPiles() {
        if (stockHasCards() || wasteHasCards()) {
            CardStack stack = buildStockStack();
            slideStack(stack);
            return true;
        } else {
            return false;
        }
    }

    private void slideStack(CardStack stack) {
        // Hidden stacks draw only the outline, not the cards. s().s starts at 0, and the action
        // repeats a pair of timed steps 8 times before a_2.a() runs.
        stack.setHidden(true);
        stack.s().s = 0;
        k flip = a_2.a(a_2.a(8,
                a_2.a(a_2.a(1.0F, 0.5f),
                        a_2.a(0.2f, 0.5f))),
                a_2.a());
        stack.a(flip);
        b(stack);
    }

    /**
     * Time compared against timer, in the same units as the delta passed to a(float).
     */
    private static final float HIT_DELAY = 10f;
}
