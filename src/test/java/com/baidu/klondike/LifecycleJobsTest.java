/*
 * Runs the full app under Robolectric to test saving and restoring a game across pause and
 * relaunch, analytics session reporting, and the Flurry events logged along the way. The tests
 * read the recorded event list from a mark taken before the action, flattened by events() into
 * "name key=value" strings, and read state from the "session" and "misc" shared preferences.
 * Activity lifecycle steps come from the driver's controller. The static helpers winByTap, prefs
 * and events are package-visible for use by other tests.
 */
package com.baidu.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.klondike.hud.StockClickArea;
import com.flurry.android.FlurryAgent;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App lifecycle jobs (jobs.md group F), each started as the program starts. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleJobsTest {

    /**
     * An unfinished daily game that is saved on pause must come back after relaunch with its
     * layout, moves, score, clock, draw count, timed flag, daily flag and date, and with its undo
     * history.
     */
    @Test
    public void pauseSavesAnUnfinishedDailyGameAndTheNextStartRestoresIt() throws Exception {
        GameDriver d = GameDriver.start();
        d.game().dealDaily(2017, 4, 12);
        // Idling before and after the moves lets the game clock pass a whole second, which the
        // assert on seconds relies on.
        d.idle(1);
        playHintOrDraw(d);
        String beforeLastMove = piles(d);
        playHintOrDraw(d);
        d.idle(1.5f);
        KlondikeGame board = d.board();
        String saved = piles(d);
        int moves = board.getMoveCount();
        int score = board.getScore();
        int seconds = board.getElapsedSeconds();
        assertTrue(seconds >= 1);

        d.relaunch();
        KlondikeGame restored = d.board();
        assertEquals(saved, piles(d));
        assertEquals(moves, restored.getMoveCount());
        assertEquals(score, restored.getScore());
        // The clock may advance during relaunch, so only a lower bound is checked.
        assertTrue(restored.getElapsedSeconds() >= seconds);
        assertEquals(board.getDrawCount(), restored.getDrawCount());
        assertTrue(restored.isTimed());
        assertTrue(d.game().isDailyChallenge());
        assertEquals("2017-4-12", d.game().getDailyYear() + "-" + d.game().getDailyMonth() + "-"
                + d.game().getDailyDay());
        // Undo after the restore returning to the layout before the last move shows that the move
        // history was saved too.
        d.tapText("Undo");
        assertEquals(beforeLastMove, piles(d));
    }

    /**
     * Winning and then pausing writes no save file and requests an interstitial. A save file with
     * unreadable content is then ignored, and the next start deals a fresh game.
     */
    @Test
    public void aWonGameIsNotSavedButAsksForTheInterstitialAndAnUnreadableSaveGivesANewDeal()
            throws Exception {
        GameDriver d = GameDriver.start();
        winByTap(d);
        int mark = FlurryAgent.getLoggedEvents().size();
        d.controller().pause();
        assertFalse(d.activity().getFileStreamPath("game.sav").exists());
        // The interstitial event is logged only after the driver idles past the pause.
        d.idle(0.1f);
        assertTrue(events(mark).contains("ad show_interstitial_on_loaded=immediate_facebook_3"));

        d.controller().stop().destroy();
        // The old driver is destroyed before the bad file is written, so its own pause cannot
        // overwrite it.
        try (OutputStream out = RuntimeEnvironment.getApplication().openFileOutput("game.sav", 0)) {
            out.write("not a saved game".getBytes("UTF-8"));
        }
        d = GameDriver.start();
        assertEquals(0, d.board().getMoveCount());
        assertEquals(24, d.board().getPile(0).getCardCount());
        for (int pile = 1; pile <= 7; pile++) {
            assertEquals(pile, d.board().getPile(pile).getCardCount());
        }
    }

    /**
     * Pause stores the pause time and move count in the "session" preferences, and resume removes
     * the pause time. A relaunch reports the previous session as a home exit and resets the games
     * count. Back followed by Exit then reports a back exit and clears the start time.
     */
    @Test
    public void sessionRecordsPausesAndReportsAHomeExitThenABackExit() {
        int mark = FlurryAgent.getLoggedEvents().size();
        GameDriver d = GameDriver.start();
        SharedPreferences session = prefs("session");
        long started = session.getLong("start_time", 0);
        assertTrue(started > 0);
        d.tap(d.find(StockClickArea.class));
        d.controller().pause();
        assertTrue(session.getLong("pause_time", 0) >= started);
        assertEquals(1, session.getInt("moves", 0));
        assertEquals(2, session.getInt("result", -1));
        d.controller().resume();
        assertFalse(session.contains("pause_time"));
        d.tapText("Game");
        d.tapText("Random Game");
        // Abandoning a game with one move counts as one game played, and it counts as
        // winning_played, because the start deal was a winning one.
        assertEquals(1, session.getInt("games_played", 0));
        assertEquals(1, session.getInt("winning_played", 0));

        d.relaunch();
        List<String> events = events(mark);
        for (String event : new String[] {"exit way=home", "exit reason=winning_normal",
                "exit winning_time=1-10", "exit winning_moves=1", "session_length session_length=1",
                "session games_played=1", "session games_win_rate=0", "session winning_played=1"}) {
            assertTrue(event + " in " + events, events.contains(event));
        }
        assertFalse(events.contains("exit way=back"));
        // The relaunch reported the previous session, then reset its games count to 0 for the new
        // one.
        assertEquals(0, session.getInt("games_played", 0));

        mark = FlurryAgent.getLoggedEvents().size();
        d.back();
        d.tapText("Exit");
        d.controller().pause().stop().destroy();
        events = events(mark);
        assertTrue(events.toString(), events.contains("exit way=back"));
        assertTrue(events.contains("session_length session_length=1"));
        assertEquals(0, session.getLong("start_time", 0));
    }

    /**
     * Exiting from Settings reports way=settings. A pause lasting more than ten minutes is
     * reported as a home exit when the app resumes. A process that starts again without a pause is
     * reported as a crash, not as a home exit.
     */
    @Test
    public void sessionReportsASettingsExitALongPauseAsAHomeExitAndARunThatNeverPausedAsACrash() {
        GameDriver d = GameDriver.start();
        int mark = FlurryAgent.getLoggedEvents().size();
        d.tapText("Settings");
        d.tapText("Exit");
        // The first "Exit" tap opens a confirmation, and the second confirms it.
        d.tapText("Exit");
        d.controller().pause().stop().destroy();
        assertTrue(events(mark).contains("exit way=settings"));

        d = GameDriver.start();
        d.controller().pause();
        // Backdating the stored pause time by 11 minutes simulates a long pause without waiting.
        prefs("session").edit().putLong("pause_time", System.currentTimeMillis() - 11 * 60000).commit();
        mark = FlurryAgent.getLoggedEvents().size();
        d.controller().resume();
        assertTrue(events(mark).contains("exit way=home"));
        mark = FlurryAgent.getLoggedEvents().size();
        // The previous driver was resumed and never paused again, so this start finds a session
        // with no pause time.
        GameDriver.start();
        List<String> events = events(mark);
        assertTrue(events.toString(), events.contains("exit way=crash"));
        assertFalse(events.contains("exit way=home"));
    }

    /**
     * The first start logs the newbie enter event. Abandoning a game that had a move logs new_game
     * and counts toward the day-1 games, while restarting a game with no move logs no give_up.
     */
    @Test
    public void analyticsEventsReachFlurryWithNewbieEventsAtTheFirstGameAndEachGameLeft() {
        int mark = FlurryAgent.getLoggedEvents().size();
        GameDriver d = GameDriver.start();
        assertTrue(events(mark).contains("newbie enter_game=0"));
        d.tapText("Settings");
        d.back();
        d.tap(d.find(StockClickArea.class));
        d.tapText("Game");
        d.tapText("Random Game");
        d.tapText("Game");
        d.tapText("Restart");
        List<String> events = events(mark);
        assertTrue(events.toString(), events.contains("button bottom_bar=settings"));
        assertTrue(events.contains("newbie new_game=1"));
        // A game left with no move is not a game played.
        assertFalse(events.contains("newbie give_up=2"));
        assertEquals(1, prefs("misc").getInt("day_1_played_games", 0));
    }

    /** Lays out a game one king short of won, and plays the king by tapping it. */
    static void winByTap(GameDriver d) {
        // 51 is card(13, S) in KlondikeGameTest's encoding, and the idle lets the arranged layout
        // settle before the tap.
        d.arrangeOneMoveFromWin();
        d.idle(1);
        d.tap(d.card(51));
        assertTrue(d.board().isWon());
    }

    /** Plays the first hinted move by tapping its card, or draws from the stock. */
    private static void playHintOrDraw(GameDriver d) {
        // The tapped card is the bottom of the hinted run: with 5 cards on the pile and a 2-card
        // hint, index 5 - 2 = 3.
        Move move = d.board().getHintFinder().firstMove();
        int moves = d.board().getMoveCount();
        if (move == null) {
            d.tap(d.find(StockClickArea.class));
        } else {
            CardPile pile = d.board().getPile(move.fromPile);
            d.tap(d.card(pile.getCard(pile.getCardCount() - move.cardCount)));
        }
        // Checks that the tap or the draw was taken as a move.
        assertNotEquals(moves, d.board().getMoveCount());
    }

    private static String piles(GameDriver d) {
        String screen = d.screen();
        return screen.substring(screen.indexOf("stock"), screen.indexOf("Score:", screen.indexOf("stock")));
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Flurry events logged since mark, each as "name key=value". */
    static List<String> events(int mark) {
        // Each parameter of an event becomes one entry, so an event without parameters adds
        // nothing, and one with two parameters adds two.
        List<String> out = new ArrayList<>();
        List<Map.Entry<String, Map<String, String>>> logged = FlurryAgent.getLoggedEvents();
        // The entries before mark belong to earlier actions and are skipped, so each test sees
        // only what its own actions logged.
        for (Map.Entry<String, Map<String, String>> event : logged.subList(mark, logged.size())) {
            for (Map.Entry<String, String> param : event.getValue().entrySet()) {
                out.add(event.getKey() + " " + param.getKey() + "=" + param.getValue());
            }
        }
        return out;
    }
}
