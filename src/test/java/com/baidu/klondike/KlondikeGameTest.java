/*
 * Unit tests for KlondikeGame's rules with no screen: dealing, drawing and recycling, legal
 * tableau and foundation moves, undo, hints, scoring, winning and getting stuck. Pile 0 is the
 * stock, 1 to 7 the tableau, 8 to 11 the foundations and 12 the waste. Cards are ints built by
 * card(rank, suit). The static helpers either deal from a fixed seed or set up exact piles with
 * lay(), and cards() reads a pile back bottom first for array comparisons. Other test classes in
 * the package can also use these package-private helpers.
 */
package com.baidu.klondike;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class KlondikeGameTest {
    // Clubs and spades are black, diamonds and hearts red.
    private static final int C = 0, D = 1, H = 2, S = 3;
    /**
     * A fixed seed makes every deal() give the same layout, so the tests can name exact stock
     * positions.
     */
    private static final int SEED = 1234;

    /** Deals as GameScreen.dealRandom does. */
    static KlondikeGame deal(int drawCount, boolean vegas) {
        KlondikeGame game = new KlondikeGame();
        // The seed has to be set before resetStock and newGame shuffle, otherwise the deal is not
        // reproducible.
        game.getShuffler().setSeed(SEED);
        game.resetStock();
        game.newGame();
        // Draw count and Vegas are set after the deal, because newGame may reset them.
        game.setDrawCount(drawCount);
        game.setVegas(vegas);
        return game;
    }

    static int card(int rank, int suit) {
        // Four cards per rank, so that the suit is the remainder and the rank follows from the
        // quotient; for example card(3, C) = 2 * 4 + 0 = 8 and card(13, S) = 12 * 4 + 3 = 51.
        return (rank - 1) * 4 + suit;
    }

    /** Lays cards on a pile, bottom first, the top faceUp of them face up. */
    static void lay(KlondikeGame game, int pile, int faceUp, int... cards) {
        // Clearing first lets a test replace whatever a deal put on the pile.
        game.getPile(pile).clear();
        for (int card : cards) {
            game.getPile(pile).push(card);
        }
        // Set after pushing, because the face-up count covers the top cards; lay(game, 1, 1, x, y)
        // leaves x face down and y face up.
        game.getPile(pile).setFaceUpCount(faceUp);
    }

    /**
     * Index 0 is the bottom card, so that arrays compare in the same order in which lay() pushed
     * them.
     */
    static int[] cards(CardPile pile) {
        int[] cards = new int[pile.getCardCount()];
        for (int i = 0; i < cards.length; i++) {
            cards[i] = pile.getCard(i);
        }
        return cards;
    }

    @Test
    public void newDealLaysOutTableauAndStock() {
        KlondikeGame game = deal(3, false);
        Set<Integer> seen = new HashSet<Integer>();
        for (int i = 0; i <= 12; i++) {
            for (int card : cards(game.getPile(i))) {
                seen.add(card);
            }
        }
        // 52 distinct values across piles 0 to 12 mean that each card was dealt exactly once.
        assertEquals(52, seen.size());
        for (int i = 1; i <= 7; i++) {
            assertEquals(i, game.getPile(i).getCardCount());
            assertEquals(1, game.getPile(i).getFaceUpCount());
        }
        assertEquals(24, game.getPile(0).getCardCount());
        assertEquals(0, game.getPile(0).getFaceUpCount());
    }

    /**
     * With draw one, one draw moves the stock's top card to the waste. With draw three, three
     * cards go from 24 to 21 and the one that was third from the top (index 21, since the top is
     * index 23) ends on the waste's top.
     */
    @Test
    public void drawsFromStockAndRecyclesWaste() {
        KlondikeGame game = deal(1, false);
        int top = game.getPile(0).getTopCard();
        assertTrue(game.drawCard());
        assertEquals(23, game.getPile(0).getCardCount());
        assertEquals(top, game.getPile(12).getTopCard());

        game = deal(3, false);
        CardPile stock = game.getPile(0);
        CardPile waste = game.getPile(12);
        top = stock.getTopCard();
        int third = stock.getCard(21);
        assertTrue(game.drawCard());
        assertEquals(21, stock.getCardCount());
        assertEquals(3, waste.getCardCount());
        assertEquals(third, waste.getTopCard());
        while (stock.getCardCount() > 0) {
            assertTrue(game.drawCard());
        }
        // An empty stock takes the waste back, first drawn card on top.
        assertTrue(game.drawCard());
        // The recycled stock is face down again and has its original order, so that the first card
        // drawn is on top.
        assertEquals(24, stock.getCardCount());
        assertEquals(0, waste.getCardCount());
        assertEquals(top, stock.getTopCard());
        assertEquals(0, stock.getFaceUpCount());
    }

    /**
     * Draw-one Vegas gives no recycle, so the 25th draw fails with all 24 cards on the waste.
     * Draw-three Vegas allows two recycles: passes 0 and 1 end in a successful recycle, and pass 2
     * ends in a refusal.
     */
    @Test
    public void vegasRefusesRecyclesPastItsLimit() {
        KlondikeGame game = deal(1, true);
        for (int i = 0; i < 24; i++) {
            assertTrue(game.drawCard());
        }
        assertFalse(game.drawCard());
        assertEquals(24, game.getPile(12).getCardCount());

        game = deal(3, true);
        for (int pass = 0; pass < 3; pass++) {
            while (game.getPile(0).getCardCount() > 0) {
                assertTrue(game.drawCard());
            }
            assertEquals(pass < 2, game.drawCard());
        }
        assertEquals(0, game.getPile(0).getCardCount());
    }

    /**
     * Pile 1 has a hidden 3 under the face-up 7 of spades, pile 5 is empty and the waste holds the
     * 6 of hearts. Refused moves must leave the move count at 0, and the four legal moves below
     * bring it to 4.
     */
    @Test
    public void tableauTakesNextLowerRankOfOtherColour() {
        KlondikeGame game = new KlondikeGame();
        lay(game, 1, 1, card(3, C), card(7, S));
        lay(game, 2, 1, card(8, H));
        lay(game, 3, 1, card(8, C));
        lay(game, 4, 1, card(9, H));
        lay(game, 6, 1, card(13, D));
        lay(game, 7, 1, card(9, C));
        lay(game, 12, 1, card(6, H));
        assertFalse(game.moveCards(1, 3, 1));  // same colour
        assertFalse(game.moveCards(1, 4, 1));  // rank gap
        assertFalse(game.moveCards(1, 5, 1));  // only a king to an empty pile
        assertFalse(game.moveCards(1, 2, 2));  // lifts the hidden card
        assertFalse(game.moveCards(2, 0, 1));  // onto the stock
        assertFalse(game.moveCards(2, 12, 1)); // onto the waste
        assertFalse(game.moveCards(0, 2, 1));  // the stock only draws
        assertEquals(0, game.getMoveCount());
        assertTrue(CardUtils.isRed(card(8, H)) && CardUtils.isRed(card(13, D)));
        assertFalse(CardUtils.isRed(card(7, S)) || CardUtils.isRed(card(9, C)));

        // The 7 of spades goes onto the red 8, then the waste's 6 of hearts goes onto it, making a
        // three-card run.
        assertTrue(game.moveCards(1, 2, 1));
        assertTrue(game.moveCards(12, 2, 1));
        assertTrue(game.moveCards(2, 7, 3));   // the run 8 7 6 onto the black 9
        assertArrayEquals(new int[] {card(9, C), card(8, H), card(7, S), card(6, H)},
                cards(game.getPile(7)));
        // An empty tableau pile accepts the king of diamonds.
        assertTrue(game.moveCards(6, 5, 1));
        assertEquals(4, game.getMoveCount());
    }

    /**
     * Pile 8 starts with the ace of hearts and pile 9 is empty. The waste holds two face-up cards,
     * the ace of clubs under the 2 of hearts, which shows that only the top waste card may move
     * even when more are face up.
     */
    @Test
    public void foundationTakesAceThenSameSuitUpward() {
        KlondikeGame game = new KlondikeGame();
        lay(game, 1, 1, card(2, S));
        lay(game, 2, 1, card(3, H));
        lay(game, 8, 1, card(1, H));
        lay(game, 12, 2, card(1, C), card(2, H));
        assertFalse(game.moveCards(1, 9, 1));  // only an ace to an empty foundation
        assertFalse(game.moveCards(1, 8, 1));  // other suit
        assertFalse(game.moveCards(2, 8, 1));  // rank gap
        assertFalse(game.moveCards(12, 8, 2)); // the waste gives only its top card
        assertTrue(game.moveCards(12, 8, 1));
        assertTrue(game.moveCards(2, 8, 1));
        assertTrue(game.moveCards(12, 9, 1));
        lay(game, 3, 2, card(4, H), card(3, S));
        // Even when the run's bottom card would fit, a two-card move to a foundation is refused,
        // so pile 8 keeps ace, 2 and 3.
        assertFalse(game.moveCards(3, 8, 2));  // a run goes up one card at a time
        assertEquals(3, game.getPile(8).getCardCount());
    }

    /**
     * Moving the 5 of spades onto the 6 of hearts uncovers the 2 of diamonds. The move records
     * that it revealed a card, and undo uses that flag to turn the 2 face down again before the 5
     * returns.
     */
    @Test
    public void uncoveredCardTurnsUpAndUndoTurnsItDown() {
        KlondikeGame game = new KlondikeGame();
        lay(game, 1, 1, card(2, D), card(5, S));
        lay(game, 2, 1, card(6, H));
        assertTrue(game.moveCards(1, 2, 1));
        assertEquals(1, game.getPile(1).getFaceUpCount());
        assertTrue(game.getLastMove().revealed);

        assertTrue(game.undo());
        assertArrayEquals(new int[] {card(2, D), card(5, S)}, cards(game.getPile(1)));
        assertEquals(1, game.getPile(1).getFaceDownCount());
        assertEquals(1, game.getPile(2).getCardCount());
        // Only one move was made, so undo has emptied the history.
        assertFalse(game.canUndo());
    }

    /**
     * Undoing a draw restores the stock's order and leaves it face down with an empty waste.
     * Undoing a recycle rebuilds the waste card for card and lowers the recycle count.
     */
    @Test
    public void undoTakesBackDrawAndRecycle() {
        KlondikeGame game = deal(3, true);
        int[] stock = cards(game.getPile(0));
        assertTrue(game.drawCard());
        assertTrue(game.undo());
        assertArrayEquals(stock, cards(game.getPile(0)));
        assertEquals(0, game.getPile(0).getFaceUpCount());
        assertEquals(0, game.getPile(12).getCardCount());

        while (game.getPile(0).getCardCount() > 0) {
            game.drawCard();
        }
        int[] waste = cards(game.getPile(12));
        assertTrue(game.drawCard());
        assertEquals(1, game.getRecycleCount());
        assertTrue(game.undo());
        assertArrayEquals(waste, cards(game.getPile(12)));
        assertEquals(0, game.getPile(0).getCardCount());
        // The undone recycle is given back to the Vegas allowance.
        assertEquals(0, game.getRecycleCount());
    }

    @Test
    public void hintsPlayTheBestMoveThenDraw() {
        KlondikeGame game = new KlondikeGame();
        // Pile 1 has a hidden 5 of spades under the ace of clubs, pile 2 the 6 of hearts, and the
        // stock two cards that fit nowhere.
        lay(game, 1, 1, card(5, S), card(1, C));
        lay(game, 2, 1, card(6, H));
        lay(game, 0, 0, card(10, H), card(11, D));
        // The best move is the ace to the first foundation, pile 8, rather than a draw.
        Move hint = game.getHintFinder().firstMove();
        assertEquals(1, hint.fromPile);
        assertEquals(8, hint.toPile);

        assertTrue(game.playNextHint());
        assertEquals(card(1, C), game.getPile(8).getTopCard());
        assertEquals(1, game.getPile(1).getFaceUpCount());
        // A tap on the uncovered five plays it where the hints put it.
        assertTrue(game.moveHintTo(1, 1));
        assertEquals(card(5, S), game.getPile(2).getTopCard());
        // With the 5 played there is no board move left, so the next hint draws instead, and both
        // stock cards land on the waste.
        assertNull(game.getHintFinder().firstMove());
        assertTrue(game.playNextHint());
        assertEquals(2, game.getPile(12).getCardCount());
    }

    /**
     * Standard scoring here: a card to a foundation is worth 10, a turned-up card 5, a waste card
     * to the tableau 5, and a card back from a foundation -15. Undo restores the earlier score.
     */
    @Test
    public void standardAndVegasScores() {
        KlondikeGame game = new KlondikeGame();
        lay(game, 1, 1, card(9, H), card(1, S));
        lay(game, 2, 1, card(13, S));
        lay(game, 3, 1, card(2, H));
        lay(game, 12, 1, card(12, H));
        assertTrue(game.moveCards(1, 8, 1));   // 10 to a foundation, 5 for the turned-up card
        assertEquals(15, game.getScore());
        assertTrue(game.moveCards(12, 2, 1));  // 5 from the waste
        assertEquals(20, game.getScore());
        assertTrue(game.moveCards(8, 3, 1));   // -15 back from a foundation
        assertEquals(5, game.getScore());
        assertTrue(game.undo());
        assertEquals(20, game.getScore());

        // Vegas starts at -52 and counts 5 for each card on a foundation.
        game.setVegas(true);
        // After the undo one card, the ace of spades, is on a foundation: -52 + 5 = -47. The
        // cumulative bonus of 100 then gives 53.
        assertEquals(-47, game.getScore());
        game.setVegasCumulative(true);
        game.setCumulativeBonus(100);
        assertEquals(53, game.getScore());
    }

    /**
     * Each foundation holds its suit's ace to 10, and tableau piles 1 to 4 each hold a king, queen
     * and jack in alternating suits, all face up. Hints play the twelve remaining cards up one at
     * a time, and the game must stay auto-collectable after every move.
     */
    @Test
    public void settledGamePlaysOutToAWinWithTimeBonus() {
        KlondikeGame game = new KlondikeGame();
        game.setTimed(true);
        // Each pair places one suit's king and jack and the other suit's queen on a pile, so that
        // the cards needed next are spread across the piles.
        int[][] runs = {{H, S}, {S, H}, {C, D}, {D, C}};
        for (int suit = 0; suit < 4; suit++) {
            int[] foundation = new int[10];
            for (int rank = 1; rank <= 10; rank++) {
                foundation[rank - 1] = card(rank, suit);
            }
            lay(game, 8 + suit, 10, foundation);
            int a = runs[suit][0], b = runs[suit][1];
            lay(game, 1 + suit, 3, card(13, a), card(12, b), card(11, a));
        }
        int moves = 0;
        // The cap of 20 keeps a failing hint loop from running forever.
        while (!game.isWon() && moves < 20 && game.playNextHint()) {
            moves++;
            assertTrue(game.isAutoCollectable());
        }
        assertTrue(game.isWon());
        // Twelve moves at 10 points make 120, and the time bonus is integer-divided: 700000 / 30 =
        // 23333.
        assertEquals(12, moves);
        // 10 a card, plus 700000 / 30 for a win within 30 seconds.
        assertEquals(120 + 23333, game.getScore());
    }

    /**
     * Draw one, with the stock holding the 7 of spades on top, then the 9 of diamonds and the 9 of
     * hearts, none of which fit the lone 5 of spades. The game counts as stuck only once a whole
     * pass of the stock has shown nothing playable, that is after the third draw, and being stuck
     * ends the game.
     */
    @Test
    public void stuckWhenAPassOfTheStockBringsNoMove() {
        KlondikeGame game = new KlondikeGame();
        game.setDrawCount(1);
        lay(game, 1, 1, card(1, H), card(5, S));
        lay(game, 0, 0, card(9, H), card(9, D), card(7, S));
        assertTrue(game.drawCard());
        assertTrue(game.drawCard());
        assertFalse(game.isNoMovesLeft());
        assertTrue(game.drawCard());
        assertTrue(game.isNoMovesLeft());
        assertTrue(game.isGameEnded());
    }
}
