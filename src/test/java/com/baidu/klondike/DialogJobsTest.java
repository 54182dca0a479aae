/*
 * Checks the app's dialogs end to end through GameDriver: the How To Play tabs and tutorial
 * checkbox, the statistics screen and its confirmed reset, the high score lists, the ways a dialog
 * closes, and the exit flow. Every test starts a fresh app with GameDriver.start(), taps labels by
 * their text, and reads results from topDialog, the screen dump and shared preferences. The helper
 * value pairs a title with its value by matching bottom edges in that dump, so most checks depend
 * on the line format GameDriver.screen prints.
 */
package com.baidu.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.klondike.statistics.ResetStatsDialog;
import com.baidu.klondike.statistics.StatisticsScreen;
import com.baidu.klondike.win.WinScreen;
import com.baidu.klondike.dialog.CheckBox;
import com.baidu.klondike.dialog.CloseButton;
import com.baidu.klondike.hud.StockClickArea;
import com.baidu.klondike.ui.exit.ExitDialog;
import com.baidu.klondike.ui.help.HowToPlayPanel;
import com.baidu.klondike.ui.menu.GameMenu;
import com.baidu.klondike.ui.scores.HighScoresPanel;
import com.baidu.klondike.ui.settings.SettingsPanel;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogJobsTest {
    /**
     * The leading quote matches the way screen() prints label text, so each constant is found only
     * at the start of a visible label, which shows which tab's page is up.
     */
    private static final String RULES = "\"1) The goal is";
    private static final String SCORING = "\"1) Moving a card from the tableau";
    private static final String VEGAS = "\"1) You have -$52";

    @Test
    public void howToPlayShowsThePageOfEachTabAndStoresTheTutorialChoice() {
        GameDriver d = GameDriver.start();
        d.tapText("Settings");
        d.tapText("How To Play");
        assertTrue(d.topDialog() instanceof HowToPlayPanel);
        // The Rules page is the one shown when the panel opens; the other two must be absent.
        assertPage(d, RULES, SCORING, VEGAS);
        d.tapText("Scoring");
        assertPage(d, SCORING, RULES, VEGAS);
        d.tapText("Vegas");
        assertPage(d, VEGAS, RULES, SCORING);

        // The checkbox starts checked; one tap clears it and must store false under show_guide in
        // the "settings" preferences.
        assertTrue(d.find(CheckBox.class).isChecked());
        d.tap(d.find(CheckBox.class));
        // The default of true in getBoolean means a missing key also fails this check.
        assertFalse(prefs("settings").getBoolean("show_guide", true));
        d.back();
        // Reopening the panel must read the stored choice back into the checkbox.
        d.tapText("How To Play");
        assertPage(d, RULES, SCORING, VEGAS);
        assertFalse(d.find(CheckBox.class).isChecked());
    }

    @Test
    public void statisticsShowWhatWasRecordedAndResetClearsThemOnlyWhenConfirmed() {
        GameDriver d = GameDriver.start();
        // One stock tap and then a Random Game leave the first game unfinished, and it still
        // counts as played.
        d.tap(d.find(StockClickArea.class));
        d.tapText("Game");
        d.tapText("Random Game"); // the unfinished game is recorded
        d.idle(1);
        d.tap(d.find(StockClickArea.class));
        // Waiting 65 seconds pushes the win's time past a minute, so the time text has a minutes
        // part.
        d.idle(65);
        d.playWinningMove();
        // A Vegas game from KlondikeGameTest.deal with one card drawn is recorded straight into
        // the statistics and never won.
        KlondikeGame vegas = KlondikeGameTest.deal(1, true);
        vegas.drawCard();
        d.game().getGameStatistics().recordGame(vegas);
        int seconds = d.board().getElapsedSeconds();
        d.tapText("New Game");
        d.tapText("Statistics");
        assertTrue(d.topDialog() instanceof StatisticsScreen);

        // Builds the time text the screen should show, e.g. 67 seconds gives "1:07".
        String time = seconds / 60 + ":" + String.format("%02d", seconds % 60);
        assertTrue(seconds > 60);
        // One win of two games gives 50%; fastest and average win time are the same single win;
        // both move rows show 2.
        assertRows(d, "1", "50%", "2", time, time, "2", "2");
        d.tapText("3 Cards");
        // No 3 Cards game was recorded, so every row shows a dash.
        assertRows(d, "-", "-", "-", "-", "-", "-", "-");
        d.tapText("Vegas");
        assertEquals("0%", value(d, "Win Rate"));
        assertEquals("$52", value(d, "Total Money Cost"));
        assertEquals("$0", value(d, "Total Money Won Back"));
        assertEquals("-", value(d, "Cumulative Highest Score"));

        d.tapText("1 Card");
        // The first Reset opens the confirmation; Cancel must leave the counts untouched.
        d.tapText("Reset");
        assertTrue(d.topDialog() instanceof ResetStatsDialog);
        d.tapText("Cancel");
        assertTrue(d.topDialog() instanceof StatisticsScreen);
        assertEquals("2", value(d, "Games Played"));
        // The first tap opens the confirmation again and the second hits its own Reset button,
        // which findText picks as the topmost label.
        d.tapText("Reset");
        d.tapText("Reset");
        assertTrue(d.topDialog() instanceof StatisticsScreen);
        assertRows(d, "-", "-", "-", "-", "-", "-", "-");
        // Checks that the stored draw-one count was cleared, not only the rows on screen.
        assertEquals(0, d.game().getGameStatistics().getDrawOnePlayed());
    }

    @Test
    public void highScoresListTheTimedAndUntimedScoresWithDatesAndMarkTheOneJustWon() {
        long march5 = new GregorianCalendar(2017, 2, 5, 12, 0).getTimeInMillis();
        // Seeded before start so the app loads them at launch; the keys ending in 1 hold the first
        // place of each list.
        prefs("high_scores").edit().putInt("timed_score_1", 99999).putLong("timed_date_1", march5)
                .putInt("untimed_score_1", 5000).putLong("untimed_date_1", march5).commit();
        GameDriver d = GameDriver.start();
        d.playWinningMove();
        int score = d.board().getScore();
        assertTrue(d.findText("Highest Score") != null && d.findText("99999") != null);

        d.tapText("High Scores");
        assertTrue(d.topDialog() instanceof HighScoresPanel);
        assertEquals("March 5, 2017", value(d, "1. 99999"));
        // Entry 1 of the timed list is the second place, the win just played; it is formatted the
        // same way the panel shows its dates.
        long date = d.game().getScorePrefs().getTimedScores().get(1).date;
        assertEquals(new SimpleDateFormat("MMMM d, yyyy", Locale.US).format(date), value(d, "2. " + score));
        // A highlighted rank of 1 marks that second row.
        assertEquals(1, highlighted(d));

        d.tapText("Untimed");
        assertEquals("March 5, 2017", value(d, "1. 5000"));
        assertNull(d.findText("2. " + score));
        // The win is only in the timed list, so nothing is highlighted here and the rank is -1.
        assertEquals(-1, highlighted(d));
    }

    @Test
    public void closeButtonOutsideTapAndBackCloseTheTopDialogButTheWinScreenStaysUntilNewGame() {
        GameDriver d = GameDriver.start();
        d.tapText("Settings");
        d.tapText("Statistics");
        d.tap(d.find(CloseButton.class));
        assertTrue(d.topDialog() instanceof SettingsPanel);
        d.tapText("High Scores");
        assertTrue(d.topDialog() instanceof HighScoresPanel);
        // This point is above the High Scores dialog, so the outside tap closes only that dialog.
        d.tap(240, 20); // above the dialog
        assertTrue(d.topDialog() instanceof SettingsPanel);
        d.tapText("Statistics");
        d.tapText("Reset");
        assertTrue(d.topDialog() instanceof ResetStatsDialog);
        // This point lies on the statistics dialog, outside the confirmation, so only the
        // confirmation closes.
        d.tap(240, 190); // on the statistics dialog below
        assertTrue(d.topDialog() instanceof StatisticsScreen);
        d.back();
        assertTrue(d.topDialog() instanceof SettingsPanel);
        d.back();
        assertNull(d.topDialog());
        // Once no dialog is open, the game stage is the current stage again.
        assertTrue(d.game().getStage() == d.game().getGameStage());

        d.playWinningMove();
        assertTrue(d.topDialog() instanceof WinScreen);
        // Neither back nor an outside tap closes the win screen.
        d.back();
        d.tap(240, 20);
        assertTrue(d.topDialog() instanceof WinScreen);
        d.tapText("New Game");
        assertTrue(d.topDialog() instanceof GameMenu);
        d.tapText("Random Game");
        assertNull(d.topDialog());
        // The stock, pile 0, holds 52 cards minus the 28 dealt to the tableau (1+2+...+7), which
        // is 24.
        assertEquals(24, d.board().getPile(0).getCardCount());
    }

    @Test
    public void exitAsksFirstThenEndsTheActivity() {
        GameDriver d = GameDriver.start();
        // Back with no dialog open opens the exit dialog instead of ending the app.
        d.back();
        assertTrue(d.topDialog() instanceof ExitDialog);
        d.tapText("Cancel");
        assertNull(d.topDialog());
        assertFalse(d.activity().isFinishing());

        d.tapText("Settings");
        d.tapText("Exit");
        assertTrue(d.topDialog() instanceof ExitDialog);
        // The second "Exit" is the dialog's button, found first because findText searches topmost
        // first.
        d.tapText("Exit");
        assertTrue(d.activity().isFinishing());
    }

    private static android.content.SharedPreferences prefs(String name) {
        // These are the preferences the app itself reads, so values written here are seen at the
        // next launch.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void assertPage(GameDriver d, String shown, String... hidden) {
        String screen = d.screen();
        // Each string is its own failure message, so a failed check names the page text that was
        // wrong.
        assertTrue(shown, screen.contains(shown));
        for (String page : hidden) {
            assertFalse(page, screen.contains(page));
        }
    }

    private static void assertRows(GameDriver d, String... values) {
        // Titles are listed in the same order as the values each caller passes.
        String[] titles = {"Games Won", "Win Rate", "Games Played", "Fastest Win", "Average Time to Win",
                "Fewest Moves", "Average Moves to Win"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], values[i], value(d, titles[i]));
        }
    }

    /** The text of the next label that shares its bottom edge with the label showing title. */
    private static String value(GameDriver d, String title) {
        // Group 1 is the text, group 2 the top and group 3 the height, so the bottom is top plus
        // height: "@ 40,300 120x30" gives 330. Only a label later in drawing order than the title
        // can match, and a later copy of the title moves the bottom to its own.
        Pattern line = Pattern.compile("  \"(.*)\" @ -?\\d+,(-?\\d+) \\d+x(\\d+)");
        Integer bottom = null;
        for (String row : d.screen().split("\n")) {
            Matcher m = line.matcher(row);
            if (!m.matches()) {
                continue;
            }
            int edge = Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(3));
            if (m.group(1).equals(title)) {
                bottom = edge;
            } else if (bottom != null && edge == bottom) {
                return m.group(1);
            }
        }
        throw new AssertionError("No value right of \"" + title + "\":\n" + d.screen());
    }

    private static int highlighted(GameDriver d) {
        try {
            // Reads the panel's private highlightedRank; the top dialog must be a HighScoresPanel,
            // otherwise getInt throws IllegalArgumentException.
            Field field = HighScoresPanel.class.getDeclaredField("highlightedRank");
            field.setAccessible(true);
            return field.getInt(d.topDialog());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
