/*
 * Drives the bottom bar's game menu through a GameDriver by tapping on-screen text, then checks
 * the resulting board, statistics and top dialog. Each test begins from the freshly started driver
 * held in the field. The helpers are built on one another: menu() opens the menu and taps a
 * button, toggle() flips a settings checkbox and opens Settings first when no dialog is showing,
 * drawFromStock() makes exactly one move, and piles() captures the layout text so that two deals
 * can be compared.
 */
package com.baidu.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.f.a.b_2;
import com.baidu.klondike.statistics.StatisticsScreen;
import com.baidu.klondike.dialog.CheckBox;
import com.baidu.klondike.hud.StockClickArea;
import com.baidu.klondike.ui.menu.GameMenu;
import com.baidu.klondike.ui.menu.ResetScoreDialog;
import com.baidu.klondike.ui.menu.RestartUnavailableDialog;
import com.baidu.klondike.ui.scores.HighScoresPanel;
import com.baidu.klondike.ui.settings.VegasApplyNowDialog;
import com.baidu.klondike.ui.settings.WinningUnavailableDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game menu (dialog 1), opened from the bottom bar's "Game" button and played by touches. */
@RunWith(RobolectricTestRunner.class)
public class GameMenuJobsTest {
    /**
     * Checkbox indices that toggle() matches against CheckBox.getIndex() in the settings dialog.
     */
    private static final int VEGAS = 3, CUMULATIVE = 4;

    /**
     * A new driver is started for every test, because JUnit creates a new instance of the class
     * for each test method.
     */
    private final GameDriver d = GameDriver.start();

    @Test
    public void randomGameDealsAFreshGameAndRecordsTheUnfinishedOne() {
        // The statistics object is read once and checked after later deals, so the counts it holds
        // must change in place.
        GameStatistics stats = d.game().getGameStatistics();
        // A deal left with no move at all is not counted as a game played, so the count stays at
        // 0.
        menu("Random Game");
        assertEquals(0, stats.getDrawOnePlayed());
        String dealt = piles();
        // After one draw the current game has been played, so the next Random Game adds exactly
        // one to the draw-one count.
        drawFromStock();
        menu("Random Game");
        assertNull(d.topDialog());
        assertEquals(1, stats.getDrawOnePlayed());
        assertNotEquals(dealt, piles());
        // A new deal puts pile n's n cards down with only the top one face up; 1 + 2 + ... + 7 =
        // 28 cards, which leaves 24 for the stock (pile 0).
        for (int pile = 1; pile <= 7; pile++) {
            assertEquals(pile, d.board().getPile(pile).getCardCount());
            assertEquals(1, d.board().getPile(pile).getFaceUpCount());
        }
        assertEquals(24, d.board().getPile(0).getCardCount());
        assertEquals(0, d.board().getMoveCount());
        assertFalse(d.game().isWinningDeal());
    }

    @Test
    public void winningGameDealsAWinningDealButNotInVegas() {
        // A winning deal also marks the game as timed, which shows up as the "Timed Winning"
        // label.
        menu("Winning Game");
        assertTrue(d.game().isWinningDeal());
        assertNotNull(d.findText("Timed Winning"));
        // Switching Vegas on mid-game asks whether to apply it now, and "NEW GAME" starts a Vegas
        // deal so that the Winning Game refusal can be tested.
        toggle(VEGAS);
        assertTrue(d.topDialog() instanceof VegasApplyNowDialog);
        d.tapText("NEW GAME");
        menu("Winning Game");
        assertTrue(d.topDialog() instanceof WinningUnavailableDialog);
    }

    @Test
    public void restartDealsTheSameCardsAgainButNotInVegasCumulative() {
        String dealt = piles();
        drawFromStock();
        // Restart brings back the layout captured before the draw and clears the move count, yet
        // the abandoned try is still counted once as played.
        menu("Restart");
        assertNull(d.topDialog());
        assertEquals(dealt, piles());
        assertEquals(0, d.board().getMoveCount());
        assertEquals(1, d.game().getGameStatistics().getDrawOnePlayed());

        toggle(VEGAS);
        toggle(CUMULATIVE);
        // Closes the settings dialog that toggle() left open, because menu() needs the game menu
        // on top.
        d.back();
        menu("Restart");
        assertTrue(d.topDialog() instanceof RestartUnavailableDialog);
    }

    @Test
    public void resetScoreInVegasCumulativeSetsTheCumulativeScoreToZero() {
        // Reset Score is offered only while Vegas cumulative is on, so it is absent here.
        d.tapText("Game");
        assertNull(d.findText("Reset Score"));
        d.back();
        toggle(VEGAS);
        toggle(CUMULATIVE);
        d.back();
        drawFromStock();
        menu("Random Game");
        // One Vegas game left with no card on a foundation adds its starting -52 to the cumulative
        // total.
        assertEquals(-52, d.game().getGameStatistics().getVegasCumulativeScore());
        menu("Reset Score");
        assertTrue(d.topDialog() instanceof ResetScoreDialog);
        d.tapText("CANCEL");
        assertEquals(-52, d.game().getGameStatistics().getVegasCumulativeScore());
        // The first tap reopens the reset dialog from the still-open menu, and RESET confirms it.
        d.tapText("Reset Score");
        d.tapText("RESET");
        assertNull(d.topDialog());
        assertEquals(0, d.game().getGameStatistics().getVegasCumulativeScore());
        // The reset clears only the cumulative total; the current game keeps its own Vegas score.
        assertEquals(-52, d.board().getScore());
    }

    @Test
    public void statisticsAndHighScoresOpenTheirs() {
        menu("Statistics");
        assertTrue(d.topDialog() instanceof StatisticsScreen);
        d.back();
        menu("High Scores");
        assertTrue(d.topDialog() instanceof HighScoresPanel);
    }

    /** Opens the game menu with the bottom bar's "Game" button and taps one of its buttons. */
    private void menu(String button) {
        // Checks that the menu really opened, so that the button tap lands in the menu and not on
        // the board.
        d.tapText("Game");
        assertTrue(d.topDialog() instanceof GameMenu);
        d.tapText(button);
    }

    /**
     * Opens Settings when no dialog is showing, otherwise uses the dialog on top, and taps the
     * first visible CheckBox whose index equals id; fails the test if there is none.
     */
    private void toggle(int id) {
        if (d.topDialog() == null) {
            d.tapText("Settings");
        }
        for (b_2 actor : d.visibleActors()) {
            if (actor instanceof CheckBox && ((CheckBox) actor).getIndex() == id) {
                d.tap(actor);
                return;
            }
        }
        throw new AssertionError("No checkbox " + id);
    }

    private void drawFromStock() {
        // The assert confirms that the tap was taken as a move, since the callers depend on the
        // game counting as played.
        d.tap(d.find(StockClickArea.class));
        assertEquals(1, d.board().getMoveCount());
    }

    /**
     * Returns the screen text from "stock" up to the first "Score:" after it, which is the card
     * layout without the score and other changing text.
     */
    private String piles() {
        String screen = d.screen();
        return screen.substring(screen.indexOf("stock"), screen.indexOf("Score:", screen.indexOf("stock")));
    }
}
