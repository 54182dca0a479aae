/*
 * Drives the daily challenge calendar through GameDriver taps and checks what the screen text
 * shows: month titles, selected date labels, solved counts, day marks and the month paging limits,
 * then starting a day's game and recording its win. Each test starts a fresh app with
 * GameDriver.start() after setToday has fixed the clock. Results are read back through findText,
 * topDialog and shared preferences. The helpers day, numberShown and arrows pick calendar pieces
 * out of visibleActors.
 */
package com.baidu.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.badlogic.gdx.f.a.b_2;
import com.baidu.klondike.daily.DailyChallengeScreen;
import com.baidu.klondike.daily.DayButton;
import com.baidu.klondike.dialog.PageButton;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * DailyChallengeScreen reads today from System.currentTimeMillis(); instrumenting its package lets
 * Robolectric answer that from its clock, which the tests set to June 15, 2017 (inside the
 * calendar's 2016-2018 range).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.klondike.daily")
public class DailyJobsTest {

    @Before
    public void setToday() {
        // GregorianCalendar counts months from 0, so 5 is June; this runs before each test, so
        // every GameDriver.start() sees this date.
        SystemClock.setCurrentTimeMillis(new GregorianCalendar(2017, 5, 15, 12, 0).getTimeInMillis());
    }

    @Test
    public void calendarShowsTheMonthWithSolvedAndFutureDaysAndPagesWithinItsLimits() {
        GameDriver d = GameDriver.start();
        // Month 5 is June here too, as the later "June 3, 2017" check shows; the score 1234 marks
        // June 3 as solved and is the text checked after tapping that day.
        d.game().getDatePrefs().setInt(2017, 5, 3, 1234);
        // Ten solved May days give the "10/31" count checked after paging back.
        for (int day = 1; day <= 10; day++) {
            d.game().getDatePrefs().setInt(2017, 4, day, 100 + day);
        }
        d.tapText("Daily");
        assertSame(DailyChallengeScreen.class, d.topDialog().getClass());
        assertNotNull(d.findText("JUNE"));
        // The year 2017 has no label of its own on today's month, while 2016 and 2018 do appear
        // further down.
        assertNull(d.findText("2017"));
        assertNotNull(d.findText("June 15, 2017"));
        assertNotNull(d.findText("Unsolved"));
        // One solved day (June 3) out of June's 30 days.
        assertNotNull(d.findText("1/30"));
        assertFalse(numberShown(d, 3)); // a solved day shows its mark instead of its number
        assertTrue(numberShown(d, 4));

        // Day 20 is after today, so tapping it leaves June 15 selected.
        d.tap(day(d, 20)); // a future day
        assertNotNull(d.findText("June 15, 2017"));
        d.tap(day(d, 3));
        assertNotNull(d.findText("June 3, 2017"));
        assertNotNull(d.findText("Score:"));
        assertNotNull(d.findText("1234"));

        // Index 1 is the next-month arrow; June is today's month, so the page stays on June.
        d.tap(arrows(d).get(1)); // not past today's month
        assertNotNull(d.findText("JUNE"));
        d.tap(arrows(d).get(0));
        assertNotNull(d.findText("MAY"));
        assertNotNull(d.findText("10/31"));
        // Sixteen taps go from May 2017 back to January 2016; the seventeenth checks that paging
        // stops there.
        for (int month = 0; month < 17; month++) {
            d.tap(arrows(d).get(0));
        }
        assertNotNull(d.findText("JANUARY"));
        assertNotNull(d.findText("2016"));

        d.back();
        // Month 2 is March, so the clock is now past the calendar's end.
        SystemClock.setCurrentTimeMillis(new GregorianCalendar(2019, 2, 1, 12, 0).getTimeInMillis());
        d.tapText("Daily"); // after 2018 the calendar opens on its last day
        assertNotNull(d.findText("December 31, 2018"));
        // December 2018 is the last month, so the next arrow changes nothing.
        d.tap(arrows(d).get(1));
        assertNotNull(d.findText("DECEMBER"));
        assertNotNull(d.findText("2018"));
    }

    @Test
    public void startDealsThatDaysTimedGameAndAWinKeepsItsScoreAndMarksTheDay() {
        GameDriver d = GameDriver.start();
        d.tapText("Daily");
        d.tap(day(d, 10));
        assertNotNull(d.findText("June 10, 2017"));
        // Start closes every dialog, which is why topDialog is null below.
        d.tapText("Start");
        assertNull(d.topDialog());
        assertNotNull(d.findText("Daily Challenge"));
        KlondikeGame board = d.board();
        assertEquals(true, board.isTimed());
        // The expected deal is rebuilt from June 10's seed index (month 5), and all 13 piles are
        // compared card by card, so Start must have dealt exactly that game.
        SeedPicker seeds = new SeedPicker();
        seeds.loadSeeds();
        KlondikeGame expected = new KlondikeGame();
        expected.getShuffler().setSeed(seeds.dailySeedIndex(2017, 5, 10));
        expected.resetStock();
        expected.newGame();
        for (int pile = 0; pile < 13; pile++) {
            assertEquals(cards(expected.getPile(pile)), cards(board.getPile(pile)));
        }

        d.playWinningMove();
        int score = d.board().getScore();
        // The stored key uses a 1-based month, "2017-06-10", unlike the 0-based month passed to
        // dailySeedIndex.
        assertEquals(score, d.activity().getSharedPreferences("daily_challenge", 0).getInt("2017-06-10", 0));
        assertNotNull(d.findText("New Daily High Score"));
        d.tapText("Daily");
        assertSame(DailyChallengeScreen.class, d.topDialog().getClass());
        assertNotNull(d.findText("June 10, 2017"));
        assertNotNull(d.findText(String.valueOf(score)));
        assertNotNull(d.findText("1/30"));
        // After the win, day 10 shows its mark instead of its number, and the count reads 1/30.
        assertFalse(numberShown(d, 10));
    }

    private static List<Integer> cards(CardPile pile) {
        // Cards are collected in index order, so two piles compare equal only with the same cards
        // in the same order.
        List<Integer> cards = new ArrayList<Integer>();
        for (int i = 0; i < pile.getCardCount(); i++) {
            cards.add(pile.getCard(i));
        }
        return cards;
    }

    private static DayButton day(GameDriver d, int number) {
        // Returns the first DayButton in drawing order with that number; the AssertionError makes
        // a missing day fail with its number.
        for (b_2 actor : d.visibleActors()) {
            if (actor instanceof DayButton && ((DayButton) actor).getDayNumber() == number) {
                return (DayButton) actor;
            }
        }
        throw new AssertionError("No day " + number);
    }

    private static boolean numberShown(GameDriver d, int number) {
        float[] box = d.bounds(day(d, number));
        // Builds the exact line screen() prints for a text label, e.g. "\"4\" @ 120,300 50x50" for
        // a button at 120,300. It is true only when a label with the number covers the button's
        // whole 50x50 box.
        return d.screen().contains(String.format("\"%d\" @ %.0f,%.0f 50x50", number, box[0], box[1]));
    }

    /** The previous and the next month arrows. */
    private static List<b_2> arrows(GameDriver d) {
        // PageButtons are kept in drawing order; the tests rely on index 0 being the
        // previous-month arrow and index 1 the next.
        List<b_2> arrows = new ArrayList<b_2>();
        for (b_2 actor : d.visibleActors()) {
            if (actor instanceof PageButton) {
                arrows.add(actor);
            }
        }
        return arrows;
    }
}
