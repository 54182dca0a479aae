/*
 * Exercises each Settings checkbox by touch on a running game. After each tap it checks three
 * things: the value in the settings prefs file, the board's state and which dialog is on top.
 * toggle opens the Settings panel only when it isn't already on top, then taps the checkbox with
 * the matching index. drawFromStock closes every dialog and makes one move, because several
 * options apply at once only while the board has no move and ask once it has one. startDailyGame,
 * hintShown and the reflection helper set supply the remaining setups and probes.
 */
package com.baidu.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.e;
import com.baidu.klondike.statistics.StatisticsScreen;
import com.baidu.klondike.daily.PlayButton;
import com.baidu.klondike.dialog.CheckBox;
import com.baidu.klondike.hud.CardStack;
import com.baidu.klondike.hud.StockClickArea;
import com.baidu.klondike.ui.exit.ExitDialog;
import com.baidu.klondike.ui.help.HowToPlayPanel;
import com.baidu.klondike.ui.scores.HighScoresPanel;
import com.baidu.klondike.ui.settings.CumulativeOffDialog;
import com.baidu.klondike.ui.settings.CumulativeUnavailableDialog;
import com.baidu.klondike.ui.settings.DrawModeDialog;
import com.baidu.klondike.ui.settings.DrawModeNewGameDialog;
import com.baidu.klondike.ui.settings.SettingsPanel;
import com.baidu.klondike.ui.settings.TimedAlwaysDialog;
import com.baidu.klondike.ui.settings.TimedNotAppliedDialog;
import com.baidu.klondike.ui.settings.TimedUnavailableDialog;
import com.baidu.klondike.ui.settings.VegasApplyNowDialog;
import com.baidu.klondike.ui.settings.VegasNowOrNextDialog;
import com.baidu.klondike.ui.settings.WinningUnavailableDialog;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings (dialog 3): each checkbox from the start by touches, with the dialogs it opens, and the links. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * These are checkbox indexes as returned by CheckBox.getIndex, matched in checkBox.
     */
    private static final int SOUND = 0, DRAW3 = 1, WINNING = 2, VEGAS = 3, CUMULATIVE = 4, TIMED = 5, HINT = 6, NOTIFY = 7;

    /**
     * JUnit builds a new instance for each test, so every test starts on a freshly started game.
     */
    private final GameDriver d = GameDriver.start();

    @Test
    public void soundIsStoredAndTurningItOffStopsTheRepeatingSound() throws Exception {
        int[] plays = {0};
        set(d.game().getAssets(), "autoSound", new com.badlogic.gdx.b.b() {
            @Override
            public long a() {
                return ++plays[0];
            }
        });
        d.game().getSoundEffects().startAutoSound(); // the repeating sound, as Board arms it while auto-collecting
        // Four idle seconds must call a() at least once.
        d.idle(4);
        assertTrue(plays[0] > 0);
        toggle(SOUND);
        // Turning sound off opens no dialog, so the panel stays on top.
        assertTrue(d.topDialog() instanceof SettingsPanel);
        assertFalse(prefs().getBoolean("sound", true));
        int before = plays[0];
        // No call in six more seconds shows the repeating sound has stopped.
        d.idle(6);
        assertEquals(before, plays[0]);
        // After a relaunch, the checkbox is drawn from the stored value.
        d.relaunch();
        d.tapText("Settings");
        assertFalse(checkBox(SOUND).isChecked());
    }

    @Test
    public void drawThreeAppliesAtOnceBeforeAMoveAndAsksAfterOne() {
        // Before any move, the change applies at once and the board draws three.
        toggle(DRAW3);
        assertTrue(prefs().getBoolean("draw_three", false));
        assertEquals(3, d.board().getDrawCount());
        drawFromStock();
        toggle(DRAW3);
        assertTrue(d.topDialog() instanceof DrawModeDialog);
        // After a move the choice is asked, and APPLY NOW switches the board to one card and
        // leaves it dirty.
        d.tapText("APPLY NOW");
        assertFalse(prefs().getBoolean("draw_three", true));
        assertEquals(1, d.board().getDrawCount());
        assertTrue(d.board().isDirty());
        toggle(DRAW3);
        assertTrue(d.topDialog() instanceof DrawModeDialog);
        // NEXT TIME stores the new value but leaves the board drawing one.
        d.tapText("NEXT TIME");
        assertTrue(prefs().getBoolean("draw_three", false));
        assertEquals(1, d.board().getDrawCount());

        toggle(VEGAS);
        assertTrue(d.topDialog() instanceof VegasApplyNowDialog);
        d.tapText("NEW GAME");
        assertTrue(d.board().isVegas());
        drawFromStock();
        // In a Vegas game with a move, the dialog offers a new game instead. The new game starts
        // with 0 moves and the new value stored.
        toggle(DRAW3);
        assertTrue(d.topDialog() instanceof DrawModeNewGameDialog);
        d.tapText("NEW GAME");
        assertFalse(prefs().getBoolean("draw_three", true));
        assertEquals(1, d.board().getDrawCount());
        assertEquals(0, d.board().getMoveCount());
    }

    @Test
    public void vegasAppliesBeforeAMoveAsksAfterOneAndLocksWinningDeals() {
        toggle(WINNING);
        assertTrue(prefs().getBoolean("winning_game", false));
        toggle(WINNING);
        // Vegas before any move applies to this game at once, and the game starts at a score of
        // -52.
        toggle(VEGAS);
        assertTrue(prefs().getBoolean("vegas_mode", false));
        assertTrue(d.board().isVegas());
        assertEquals(-52, d.board().getScore());
        // Winning deals can't be turned on while Vegas is on.
        toggle(WINNING);
        assertTrue(d.topDialog() instanceof WinningUnavailableDialog);
        d.tapText("OK");

        drawFromStock();
        toggle(VEGAS);
        assertTrue(d.topDialog() instanceof VegasApplyNowDialog);
        // CONTINUE stores Vegas off, but the game in play stays a Vegas game.
        d.tapText("CONTINUE");
        assertFalse(prefs().getBoolean("vegas_mode", true));
        assertTrue(d.board().isVegas());
        // Turning Vegas on again here opens no dialog.
        toggle(VEGAS);
        assertTrue(prefs().getBoolean("vegas_mode", false));
        toggle(VEGAS);
        d.tapText("NEW GAME");
        assertFalse(prefs().getBoolean("vegas_mode", true));
        assertFalse(d.board().isVegas());
        assertEquals(0, d.board().getMoveCount());

        startDailyGame();
        toggle(VEGAS);
        // In a daily challenge, the question asked is whether to apply the change now or next
        // time.
        assertTrue(d.topDialog() instanceof VegasNowOrNextDialog);
    }

    @Test
    public void cumulativeOnlyInVegasAndTurningItOffWithAScoreAsksAndResetsIt() {
        // Cumulative is refused outside Vegas.
        toggle(CUMULATIVE);
        assertTrue(d.topDialog() instanceof CumulativeUnavailableDialog);
        d.tapText("OK");
        toggle(VEGAS);
        toggle(CUMULATIVE);
        assertTrue(prefs().getBoolean("vegas_cumulative", false));
        assertTrue(d.board().isVegasCumulative());

        drawFromStock();
        d.tapText("Game");
        d.tapText("Random Game");
        // The abandoned game's -52 becomes the cumulative score, and the new game adds its own:
        // -52 + -52 = -104.
        assertEquals(-52, d.game().getGameStatistics().getVegasCumulativeScore());
        assertEquals(-104, d.board().getScore());
        toggle(CUMULATIVE);
        assertTrue(d.topDialog() instanceof CumulativeOffDialog);
        // While a cumulative score exists, turning the option off asks first. TURN OFF zeroes that
        // score, and the board keeps only this game's -52.
        d.tapText("TURN OFF");
        assertFalse(prefs().getBoolean("vegas_cumulative", true));
        assertEquals(0, d.game().getGameStatistics().getVegasCumulativeScore());
        assertEquals(-52, d.board().getScore());

        toggle(CUMULATIVE); // left on when Vegas goes off: a three-card game opens its own statistics tab
        toggle(VEGAS);
        toggle(DRAW3);
        d.tapText("Statistics");
        assertEquals(1, ((StatisticsScreen) d.topDialog()).getCurrentTab());
    }

    @Test
    public void timedIsStoredAndAppliedOutsideVegasAndDailyGames() {
        // Timed starts on: one toggle stores false and the board stops being timed.
        toggle(TIMED);
        assertFalse(prefs().getBoolean("timed_mode", true));
        assertFalse(d.board().isTimed());
        toggle(TIMED);
        assertTrue(d.board().isTimed());

        toggle(VEGAS);
        // Timed is refused while Vegas is on.
        toggle(TIMED);
        assertTrue(d.topDialog() instanceof TimedUnavailableDialog);
        d.tapText("OK");
        drawFromStock();
        // Vegas is turned off with CONTINUE, so the game in play stays Vegas. Timed then stores
        // false but is reported as not applied.
        toggle(VEGAS);
        d.tapText("CONTINUE");
        toggle(TIMED);
        assertTrue(d.topDialog() instanceof TimedNotAppliedDialog);
        assertFalse(prefs().getBoolean("timed_mode", true));
        d.tapText("OK");
        toggle(TIMED);

        startDailyGame();
        // In a daily challenge, turning timed off stores false while the board stays timed.
        toggle(TIMED);
        assertTrue(d.topDialog() instanceof TimedAlwaysDialog);
        assertFalse(prefs().getBoolean("timed_mode", true));
        assertTrue(d.board().isTimed());
    }

    @Test
    public void autoHintShowsAfterTenIdleSecondsOnlyWhenOn() {
        // A move restarts the idle count, so there is no hint at 9 s but one by 10.5 s.
        drawFromStock();
        d.idle(9);
        assertFalse(hintShown());
        d.idle(1.5f);
        assertTrue(hintShown());
        toggle(HINT);
        assertFalse(prefs().getBoolean("auto_hint", true));
        // With auto hint off, 12 idle seconds after a move show nothing.
        drawFromStock();
        d.idle(12);
        assertFalse(hintShown());
    }

    @Test
    public void notificationsOffSchedulesNoReminderOnLeaving() {
        AlarmManager alarms = (AlarmManager) d.activity().getSystemService(Context.ALARM_SERVICE);
        toggle(NOTIFY);
        assertFalse(prefs().getBoolean("notifications", true));
        // With notifications off, leaving schedules nothing; once they are turned back on, leaving
        // sets one alarm.
        d.controller().pause();
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        d.controller().resume();
        toggle(NOTIFY);
        d.controller().pause();
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void linksOpenStatisticsHighScoresHowToPlayAndExit() {
        // These are parallel arrays: links[n] must open a dialog of class opened[n].
        Class<?>[] opened = {StatisticsScreen.class, HighScoresPanel.class, HowToPlayPanel.class, ExitDialog.class};
        String[] links = {"Statistics", "High Scores", "How To Play", "Exit"};
        for (int n = 0; n < links.length; n++) {
            d.tapText("Settings");
            d.tapText(links[n]);
            assertTrue(links[n], opened[n].isInstance(d.topDialog()));
            // The Settings panel lies under the linked dialog, so two backs return to the board
            // before the next link.
            assertEquals(2, d.game().getDialogStage().getDialogCount());
            d.back();
            d.back();
        }
    }

    /** Opens Settings when it is not on top, then taps the checkbox with this id. */
    private void toggle(int id) {
        // Opening the panel only when needed keeps consecutive toggles in the same open panel.
        if (!(d.topDialog() instanceof SettingsPanel)) {
            d.tapText("Settings");
        }
        d.tap(checkBox(id));
    }

    private CheckBox checkBox(int id) {
        for (b_2 actor : d.visibleActors()) {
            if (actor instanceof CheckBox && ((CheckBox) actor).getIndex() == id) {
                return (CheckBox) actor;
            }
        }
        // The message carries the screen dump so the missing checkbox can be looked for in it.
        throw new AssertionError("No checkbox " + id + "\n" + d.screen());
    }

    private void drawFromStock() {
        // Dialogs are closed first so the tap reaches the stock.
        closeDialogs();
        int moves = d.board().getMoveCount();
        d.tap(d.find(StockClickArea.class));
        // This fails if the tap made no move, since callers depend on the board having one.
        assertNotEquals(moves, d.board().getMoveCount());
    }

    private void closeDialogs() {
        while (d.topDialog() != null) {
            d.back();
        }
    }

    private void startDailyGame() {
        closeDialogs();
        d.tapText("Daily");
        d.tap(d.find(PlayButton.class));
        assertTrue(d.game().isDailyChallenge());
    }

    private boolean hintShown() {
        // Returns true as soon as any e among h().v() holds a CardStack child, and false when none
        // does.
        for (b_2 actor : d.game().getGameStage().h().v()) {
            if (actor instanceof e) {
                for (b_2 child : ((e) actor).v()) {
                    if (child instanceof CardStack) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private SharedPreferences prefs() {
        // The checkboxes write to this file, and the tests read keys such as sound, draw_three and
        // timed_mode from it.
        return d.activity().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, so a field declared in a
        // superclass throws NoSuchFieldException. setAccessible lets a private field be written.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
