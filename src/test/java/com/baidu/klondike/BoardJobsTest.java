/*
 * Robolectric tests that drive the whole game through GameDriver. Each test writes settings into
 * SharedPreferences, starts a game, and lays a fixed position with arrange. It then taps or drags
 * on screen and checks the board model, the stored preferences and the topmost dialog. Cards are
 * ints from card(rank, suit), and pile indices are used as 0 stock, 1 to 7 tableau, 8 to 11
 * foundations by suit, and 12 waste. Starting a second game passes the running driver to
 * startWith, so the old activity is torn down and its save deleted first.
 */
package com.baidu.klondike;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.f;
import com.baidu.klondike.win.WinScreen;
import com.baidu.klondike.dialog.CloseButton;
import com.baidu.klondike.hud.AutoCollectButton;
import com.baidu.klondike.hud.StockClickArea;
import com.baidu.klondike.hud.WasteAnimator;
import com.baidu.klondike.hud.WinAnimation;
import com.baidu.klondike.hud.bottom.BottomButton;
import com.baidu.klondike.hud.top.BatteryIndicator;
import com.baidu.klondike.ui.exit.ExitDialog;
import com.baidu.klondike.ui.menu.GameMenu;
import com.baidu.klondike.ui.nomoves.NoUsefulMovesDialog;
import com.baidu.klondike.ui.rating.RatingPanel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoardJobsTest {
    // Suits 0 and 3 are red, 1 and 2 black.
    private static final int H = 0, S = 1, C = 2, D = 3;

    /**
     * Ranks run from 1 to 13, giving ids 0 to 51: card(1, H) is 0 and card(13, D) is 12 * 4 + 3 =
     * 51.
     */
    private static int card(int rank, int suit) {
        return (rank - 1) * 4 + suit;
    }

    private static SharedPreferences prefs(String name) {
        // Mode 0 is private. Tests read and write the files the game's stores use, such as
        // "settings", "misc" and "statistics".
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /** Starts the game with these settings on ("-key" turns one off), ending a running one first. */
    private static GameDriver startWith(GameDriver running, String... settings) {
        if (running != null) {
            // Tearing down in the Android order runs the old activity's onPause, onStop and
            // onDestroy before a new one starts.
            running.controller().pause().stop().destroy();
            // Without this delete, the next start would find the previous game's save file.
            running.activity().deleteFile("game.sav");
        }
        SharedPreferences.Editor editor = prefs("settings").edit();
        for (String key : settings) {
            // "-draw_three" stores draw_three as false and "timed_mode" stores it as true; keys
            // that are not listed keep whatever value they had.
            editor.putBoolean(key.replace("-", ""), !key.startsWith("-"));
        }
        // commit writes synchronously, so the values are in place before the new game reads them.
        editor.commit();
        return GameDriver.start();
    }

    /**
     * Lays a position on the dealt board: the foundations hold ace to foundationTop of each suit,
     * the stock these cards, tableau pile i + 1 the cards tops[i] face up, and every other card
     * lies face down under those piles in turn, or under the stock. The board view then re-lays the cards as it does
     * for a restored game.
     */
    private static void arrange(GameDriver d, int foundationTop, int[] stock, int[]... tops) {
        KlondikeGame board = d.board();
        boolean[] used = new boolean[52];
        // All 13 piles, stock through waste, are emptied so that every card can be placed again
        // exactly once.
        for (int pile = 0; pile <= 12; pile++) {
            board.getPile(pile).clear();
        }
        for (int suit = 0; suit < 4; suit++) {
            for (int rank = 1; rank <= foundationTop; rank++) {
                // foundationTop 0 leaves the foundations empty, and 12 leaves only the four kings
                // to place elsewhere.
                board.getPile(8 + suit).push(card(rank, suit));
                used[card(rank, suit)] = true;
            }
        }
        for (int c : stock) {
            used[c] = true;
        }
        for (int[] top : tops) {
            for (int c : top) {
                used[c] = true;
            }
        }
        int next = 0;
        for (int c = 0; c < 52; c++) {
            if (!used[c]) {
                // Up to 18 face down under each listed pile; the rest go under the stock.
                board.getPile(next < 18 * tops.length ? 1 + next % tops.length : 0).push(c);
                next++;
            }
        }
        for (int i = 0; i < tops.length; i++) {
            for (int c : tops[i]) {
                board.getPile(i + 1).push(c);
            }
            // Only the listed cards, pushed last, count as face up; everything beneath them stays
            // face down.
            board.getPile(i + 1).setFaceUpCount(tops[i].length);
        }
        // The stock cards are pushed after the face-down leftovers, so they are drawn first, with
        // the last listed card on top.
        for (int c : stock) {
            board.getPile(0).push(c);
        }
        board.getPile(0).setFaceUpCount(0);
        d.game().getGameStage().startGame(false);
        // Half a second of frames lets the re-laid cards settle before any test finds them by
        // their screen position.
        d.idle(0.5f);
    }

    private static void tapStock(GameDriver d) {
        d.tap(d.find(StockClickArea.class));
    }

    private static void tapCard(GameDriver d, int card) {
        float[] at = d.cardCenter(card);
        d.tap(at[0], at[1]);
    }

    private static void dragCard(GameDriver d, int card, int onto) {
        float[] from = d.cardCenter(card);
        float[] to = d.cardCenter(onto);
        d.drag(from[0], from[1], to[0], to[1]);
    }

    private static int[] cards(CardPile pile) {
        int[] cards = new int[pile.getCardCount()];
        for (int i = 0; i < cards.length; i++) {
            cards[i] = pile.getCard(i);
        }
        return cards;
    }

    private static String piles(GameDriver d) {
        String screen = d.screen();
        // Only the text between the first "stock" and the last "Score:" is compared, so changes
        // outside that span do not affect the before-and-after checks.
        return screen.substring(screen.indexOf("stock"), screen.lastIndexOf("Score:"));
    }

    /** The regions an actor draws on its own. */
    private static List<f> drawn(b_2 actor) {
        final List<f> regions = new ArrayList<>();
        // The anonymous batch overrides two a overloads to collect the region argument instead of
        // drawing it; regions passed through any other overload are not collected.
        actor.a(new SpriteBatch() {
            @Override
            public void a(f region, float x, float y) {
                regions.add(region);
            }

            @Override
            public void a(f region, float x, float y, float width, float height) {
                regions.add(region);
            }
        }, 1f);
        return regions;
    }

    private static f region(GameDriver d, String name) {
        // Regions are looked up in the UI atlas by name and compared with the collected ones using
        // equals.
        return d.game().getAssets().getUiAtlas().a(name);
    }

    @Test
    public void stockTapDrawsOneOrThreeRecyclesAndStopsAtTheVegasLimit() {
        GameDriver d = startWith(null, "-draw_three", "-vegas_mode");
        KlondikeGame board = d.board();
        int top = board.getPile(0).getTopCard();
        tapStock(d);
        assertArrayEquals(new int[] {top}, cards(board.getPile(12)));
        // A fresh deal leaves 24 cards in the stock, and drawing one leaves 23.
        assertEquals(23, board.getPile(0).getCardCount());
        assertEquals(1, board.getMoveCount());

        d = startWith(d, "draw_three", "vegas_mode");
        board = d.board();
        // The listed cards use eight ids, and the other 44 fit under the four kings, so the stock
        // holds exactly 2H to 5H with 5H on top.
        arrange(d, 0, new int[] {card(2, H), card(3, H), card(4, H), card(5, H)}, new int[] {card(13, S)},
                new int[] {card(13, C)}, new int[] {card(13, D)}, new int[] {card(13, H)});
        b_2 stockView = d.game().getGameStage().getPile(0);
        tapStock(d);
        assertArrayEquals(new int[] {card(5, H), card(4, H), card(3, H)}, cards(board.getPile(12)));
        // The second tap draws the last card, 2H, and the third sends the waste back to the stock.
        tapStock(d);
        tapStock(d);
        // The waste went back, first drawn card on top.
        assertArrayEquals(new int[] {card(2, H), card(3, H), card(4, H), card(5, H)}, cards(board.getPile(0)));
        assertEquals(0, board.getPile(12).getCardCount());
        assertFalse(drawn(stockView).contains(region(d, "stack_deck_forbidden")));
        // These three taps draw three, draw one, and recycle, which is the second recycle.
        for (int tap = 0; tap < 3; tap++) {
            tapStock(d);
        }
        // Draw 3 in Vegas recycles twice; the stock shows that no more are left.
        assertEquals(2, board.getRecycleCount());
        assertTrue(drawn(stockView).contains(region(d, "stack_deck_forbidden")));
        tapStock(d);
        tapStock(d);
        int moves = board.getMoveCount();
        // With no recycle left, this tap changes neither the piles nor the move count.
        tapStock(d);
        assertEquals(0, board.getPile(0).getCardCount());
        assertEquals(4, board.getPile(12).getCardCount());
        assertEquals(moves, board.getMoveCount());
    }

    @Test
    public void draggedCardMovesToALegalPileAndSlidesBackFromAnIllegalOne() {
        GameDriver d = startWith(null);
        KlondikeGame board = d.board();
        arrange(d, 0, new int[0], new int[] {card(8, H)}, new int[] {card(9, S)}, new int[] {card(5, D)});
        // This is the card just under 8H; once 8H moves, it should turn face up as the only
        // face-up card in its pile.
        int hidden = board.getPile(1).getCard(board.getPile(1).getCardCount() - 2);

        dragCard(d, card(8, H), card(9, S));
        assertEquals(card(8, H), board.getPile(2).getTopCard());
        assertEquals(hidden, board.getPile(1).getTopCard());
        assertEquals(1, board.getPile(1).getFaceUpCount());
        // The test expects 5 points and one move after a single tableau-to-tableau move.
        assertEquals(5, board.getScore());
        assertEquals(1, board.getMoveCount());

        float[] home = d.cardCenter(card(5, D));
        String before = piles(d);
        // A red five cannot go on a red eight, so the piles stay the same and the card returns to
        // its starting point within 0.01.
        dragCard(d, card(5, D), card(8, H));
        assertEquals(before, piles(d));
        assertArrayEquals(home, d.cardCenter(card(5, D)), 0.01f);
    }

    @Test
    public void tappedCardGoesWhereTheHintSaysOrShakesAndStays() {
        GameDriver d = startWith(null);
        KlondikeGame board = d.board();
        arrange(d, 0, new int[0], new int[] {card(1, H)}, new int[] {card(5, D)});

        tapCard(d, card(1, H));
        // Pile 8 is the hearts foundation, since hearts are suit 0.
        assertEquals(card(1, H), board.getPile(8).getTopCard());

        float[] home = d.cardCenter(card(5, D));
        String before = piles(d);
        tapCard(d, card(5, D));
        assertEquals(before, piles(d));
        assertArrayEquals(home, d.cardCenter(card(5, D)), 0.01f);
    }

    @Test
    public void hintShowsGhostsAndLeavesTheGameAsItWas() {
        GameDriver d = startWith(null, "-auto_hint");
        arrange(d, 0, new int[] {card(10, H)}, new int[] {card(8, H)}, new int[] {card(9, S)});
        String before = piles(d);
        d.tapText("Hint");
        // The hint runs while the piles stay unchanged and no dialog opens.
        assertTrue(d.find(WasteAnimator.class).v().b > 0);
        assertEquals(before, piles(d));
        assertNull(d.topDialog());
    }

    @Test
    public void undoTakesBackTheLastMoveAndDoesNothingWithNothingToUndo() {
        GameDriver d = startWith(null);
        KlondikeGame board = d.board();
        arrange(d, 0, new int[0], new int[] {card(8, H)}, new int[] {card(9, S)});
        BottomButton undo = null;
        for (b_2 actor : d.visibleActors()) {
            // The undo button is the bottom button with index 4.
            if (actor instanceof BottomButton && ((BottomButton) actor).getIndex() == 4) {
                undo = (BottomButton) actor;
            }
        }
        assertTrue(drawn(undo).contains(region(d, "icon_undo_disabled")));
        String start = piles(d);
        d.tapText("Undo");
        assertEquals(start, piles(d));
        assertEquals(0, board.getMoveCount());

        dragCard(d, card(8, H), card(9, S));
        assertFalse(drawn(undo).contains(region(d, "icon_undo_disabled")));
        d.tapText("Undo");
        assertEquals(start, piles(d));
        assertEquals(0, board.getScore());
        // The undo itself counts as a move, so the drag and the undo make 2, and the score returns
        // to 0.
        assertEquals(2, board.getMoveCount());
        assertFalse(board.canUndo());
    }

    @Test
    public void autoCollectShowsWhenAllIsFaceUpAndPlaysToAWin() {
        GameDriver d = startWith(null);
        KlondikeGame board = d.board();
        // The foundations hold ace to ten, and the twelve face cards are all listed, so no card is
        // face down. The one stock card is hidden until the tap turns it over, which is why the
        // button only appears then.
        arrange(d, 10, new int[] {card(11, D)}, new int[] {card(13, H), card(12, S), card(11, H)},
                new int[] {card(13, S), card(12, H), card(11, S)}, new int[] {card(13, C), card(12, D), card(11, C)},
                new int[] {card(13, D), card(12, C)});
        assertNull(d.find(AutoCollectButton.class));
        tapStock(d);
        AutoCollectButton button = d.find(AutoCollectButton.class);
        assertNotNull(button);
        d.tap(button);
        d.idle(2f);
        assertTrue(board.isWon());
        for (int pile = 8; pile <= 11; pile++) {
            assertEquals(13, board.getPile(pile).getCardCount());
        }
        assertNull(d.find(AutoCollectButton.class));
    }

    /** Lays all but the four kings on the foundations and plays them there by taps. */
    private static void winByTaps(GameDriver d) {
        // The foundations reach the queens and the kings stand alone on piles 1 to 4, so four taps
        // finish the game.
        arrange(d, 12, new int[0], new int[] {card(13, H)}, new int[] {card(13, S)}, new int[] {card(13, C)},
                new int[] {card(13, D)});
        for (int suit = 0; suit < 4; suit++) {
            tapCard(d, card(13, suit));
        }
    }

    @Test
    public void winRecordsItPlaysTheAnimationAndShowsTheWinScreenThenTheRatingPrompt() {
        // The stored count of 2 makes this the third win, which the test expects to lead to the
        // rating prompt.
        prefs("misc").edit().putInt("win_times", 2).commit();
        GameDriver d = startWith(null, "-draw_three", "-vegas_mode", "timed_mode");
        KlondikeGame board = d.board();
        winByTaps(d);
        assertTrue(board.isWon());
        assertEquals(1, prefs("statistics").getInt("draw_one_won", 0));
        assertEquals(3, d.game().getPlayerStats().getWinTimes());
        assertEquals(board.getScore(), d.game().getScorePrefs().getTimedScores().get(0).score);

        // The animation is still running after 7 seconds and is gone 3.5 seconds later.
        d.idle(7f);
        assertNotNull(d.find(WinAnimation.class));
        d.idle(3.5f);
        assertNull(d.find(WinAnimation.class));
        assertTrue(d.topDialog() instanceof RatingPanel);
        // Closing the rating panel shows the win screen that was beneath it.
        d.tap(d.find(CloseButton.class));
        assertTrue(d.topDialog() instanceof WinScreen);
        String screen = d.screen();
        // The four taps show as "4"; the time is shown as m:ss and the score as five digits padded
        // with zeros.
        assertTrue(screen, screen.contains("\"4\""));
        assertTrue(screen, screen.contains(String.format("\"%d:%02d\"", board.getElapsedSeconds() / 60, board.getElapsedSeconds() % 60)));
        assertTrue(screen, screen.contains(String.format("\"%05d\"", board.getScore())));
    }

    @Test
    public void vegasWinSetsNoHighScoreAndARatedPlayerIsNotAsked() {
        SharedPreferences.Editor misc = prefs("misc").edit();
        misc.putInt("win_times", 2).putBoolean("rated", true).commit();
        GameDriver d = startWith(null, "vegas_mode");
        winByTaps(d);
        d.idle(11f);
        assertTrue(d.topDialog() instanceof WinScreen);
        assertEquals(1, prefs("statistics").getInt("vegas_played", 0));
        // A Vegas win adds nothing to either the timed or the untimed high-score list.
        assertEquals(0, d.game().getScorePrefs().getTimedScores().size() + d.game().getScorePrefs().getUntimedScores().size());
    }

    @Test
    public void noUsefulMovesOpensOnceAndOnHintContinueClosesAndNewGameDeals() {
        GameDriver d = startWith(null, "-draw_three", "-vegas_mode");
        KlondikeGame board = d.board();
        // The eight listed cards offer no useful move, so the first stock tap opens the dialog.
        arrange(d, 0, new int[] {card(10, H)}, new int[] {card(2, H)}, new int[] {card(2, D)},
                new int[] {card(2, S)}, new int[] {card(2, C)}, new int[] {card(4, H)}, new int[] {card(4, D)},
                new int[] {card(7, H)});
        tapStock(d);
        assertTrue(d.topDialog() instanceof NoUsefulMovesDialog);
        d.tapText("CONTINUE");
        assertNull(d.topDialog());
        // A second stuck moment after CONTINUE does not reopen the dialog, even though the board
        // reports that no moves are left.
        tapStock(d);
        assertTrue(board.isNoMovesLeft());
        assertNull(d.topDialog());

        // Hint in a stuck game opens it again.
        d.tapText("Hint");
        assertTrue(d.topDialog() instanceof NoUsefulMovesDialog);
        d.tapText("NEW GAME");
        assertTrue(d.topDialog() instanceof GameMenu);
        d.tapText("Random Game");
        assertNull(d.topDialog());
        // A new random game is dealt: 24 cards in the stock and the move count back to 0.
        assertEquals(24, board.getPile(0).getCardCount());
        assertEquals(0, board.getMoveCount());
    }

    @Test
    public void topBarShowsScoreTimeMovesModeClockAndBattery() {
        GameDriver d = startWith(null, "-vegas_mode", "timed_mode");
        assertNotNull(d.findText("Timed Random"));
        arrange(d, 0, new int[0], new int[] {card(1, H)}, new int[] {card(5, D)});
        tapCard(d, card(1, H));
        // The test expects a score of 15 and a move count of 1 after the ace goes to its
        // foundation.
        assertNotNull(d.screen(), d.findText("15"));
        assertNotNull(d.findText("1"));
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm");
        String now = clock.format(new Date());
        d.idle(1.5f);
        int seconds = d.board().getElapsedSeconds();
        assertTrue(seconds >= 1);
        assertNotNull(d.screen(), d.findText(String.format("%d:%02d", seconds / 60, seconds % 60)));
        // The clock is read before and after the idle, so a change of minute in between does not
        // fail the check.
        assertTrue(d.findText(now) != null || d.findText(clock.format(new Date())) != null);
        assertTrue(drawn(d.find(BatteryIndicator.class)).contains(region(d, "battery")));

        d = startWith(d, "vegas_mode");
        assertNotNull(d.findText("Vegas"));
        // The Vegas mode label shows together with a starting balance of -$52.
        assertNotNull(d.screen(), d.findText("-$52"));
    }

    @Test
    public void backOnTheBoardAsksToExit() {
        GameDriver d = startWith(null);
        // Back with no dialog open asks to exit; Cancel closes the dialog, and Exit finishes the
        // activity.
        d.back();
        assertTrue(d.topDialog() instanceof ExitDialog);
        d.tapText("Cancel");
        assertNull(d.topDialog());
        d.back();
        d.tapText("Exit");
        assertTrue(d.activity().isFinishing());
    }
}
