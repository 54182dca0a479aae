/*
 * Keeps one ActivityController for KlondikeActivity and gives tests a player's view of it:
 * launching, taps, drags, the back key, waits, relaunches, alarms and notification taps, plus
 * lookups of on-screen actors and a text dump of the screen. Every input goes through touch or
 * dispatchKeyEvent and is followed by idle, which runs the main looper for simulated time so
 * frames and timers advance. Screen positions come from bounds, which scales stage units to the
 * 480x800 screen with y down. The closed flag, set by play, blocks input until relaunch.
 */
package com.baidu.klondike;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.i;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.baidu.klondike.dialog.CheckBox;
import com.baidu.klondike.dialog.Dialog;
import com.baidu.klondike.dialog.DialogStage;
import com.baidu.klondike.hud.Board;
import com.baidu.klondike.hud.CardActor;
import com.baidu.klondike.hud.CardStack;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * Stands in for the phone's screen and finger: starts KlondikeActivity under Robolectric, runs its
 * frames in simulated time, sends touches and keys to it, and prints the screen as text.
 */
public class GameDriver {
    /**
     * Pixel size of the simulated screen; bounds scales stage units to it and flips y against
     * HEIGHT.
     */
    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;
    /**
     * Indexed by rank minus 1 and by suit number, so rank 1 and suit 0 give "Ac".
     */
    private static final String[] RANKS = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    private static final String SUITS = "cdhs";

    /**
     * A new controller replaces this one at every launch, and activity() and game() always read
     * the latest.
     */
    private ActivityController<KlondikeActivity> controller;
    /** The app was exited: its activity was finishing and went through pause, stop and destroy. */
    private boolean closed;

    public static GameDriver start() {
        return start(null);
    }

    public static GameDriver start(Intent intent) {
        GameDriver driver = new GameDriver();
        // The intent is null for a plain start; tapNotification passes the notification's saved
        // intent.
        driver.launch(intent);
        return driver;
    }

    private void launch(Intent intent) {
        // setup() takes the activity through create, start and resume under Robolectric.
        controller = Robolectric.buildActivity(KlondikeActivity.class, intent).setup();
        // Up to 300 steps of 0.1 s (30 s of simulated time) while the game is loading, then 3 s
        // more so the first frames after loading run.
        for (int i = 0; i < 300 && game().isLoading(); i++) {
            idle(0.1f);
        }
        idle(3f);
    }

    public KlondikeActivity activity() {
        return controller.get();
    }

    public ActivityController<KlondikeActivity> controller() {
        return controller;
    }

    public GameScreen game() {
        // KlondikeActivity keeps the screen in a private field, read here by reflection.
        return (GameScreen) field(activity(), KlondikeActivity.class, "game");
    }

    public KlondikeGame board() {
        return game().getBoard();
    }

    /** Runs the main looper, and so the game's frames, for this much simulated time. */
    public void idle(float seconds) {
        // Seconds become whole milliseconds, truncated, so 0.016 turns into 16 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    public void tap(float x, float y) {
        // Down and up share one down time, so both events belong to the same gesture.
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        // The 50 ms hold sits between down and up, and the 0.6 s afterwards lets the tap's frames
        // run before the caller checks anything.
        idle(0.05f);
        touch(down, MotionEvent.ACTION_UP, x, y);
        idle(0.6f);
    }

    public void drag(float x1, float y1, float x2, float y2) {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x1, y1);
        // Ten moves, 16 ms apart, along a straight line: from x 100 to 200, step 3 is at 130, and
        // step 10 lands on the end point before the up.
        for (int step = 1; step <= 10; step++) {
            idle(0.016f);
            touch(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 10, y1 + (y2 - y1) * step / 10);
        }
        touch(down, MotionEvent.ACTION_UP, x2, y2);
        idle(0.6f);
    }

    public void back() {
        // Both a down and an up are sent, so the key makes a full press.
        activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0.6f);
    }

    /** The player leaves the app and comes back: the activity is paused, stopped and destroyed, then started anew. */
    public void relaunch() {
        relaunch(null);
    }

    private void relaunch(Intent intent) {
        // When play has already torn the activity down, it is not destroyed a second time.
        if (!closed) {
            controller.pause().stop().destroy();
        }
        closed = false;
        launch(intent);
    }

    /** The phone's clock reaches the earliest reminder alarm, which fires through the receiver. */
    public void fireAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) service(Context.ALARM_SERVICE));
        ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        if (next != null) {
            // The clock jumps to the alarm's time first, so the receiver runs at that time; the
            // short idle lets its work finish.
            SystemClock.setCurrentTimeMillis(next.triggerAtTime);
            alarms.fireAlarm(next);
            idle(0.1f);
        }
    }

    /** The player taps the last notification shown: the app starts from its intent. */
    public void tapNotification() {
        List<Notification> shown = notifications();
        if (!shown.isEmpty()) {
            // The newest notification's PendingIntent carries the intent the app is relaunched
            // with.
            relaunch(shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent());
        }
    }

    private static Object service(String name) {
        return RuntimeEnvironment.getApplication().getSystemService(name);
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) service(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void touch(long downTime, int action, float x, float y) {
        View view = activity().getView();
        // The event carries the current uptime and no meta state, and it is recycled right after
        // dispatch.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Plays one step of a script: tap X Y; drag X1 Y1 X2 Y2; back; wait SECONDS; relaunch; alarm;
     * notification. An app that finishes is then closed as the phone closes it.
     */
    public void play(String step) {
        // Steps are words split on whitespace, e.g. "drag 100 200 300 400" or "wait 2.5".
        String[] words = step.trim().split("\\s+");
        // After closing, only inputs are dropped; wait, relaunch, alarm and notification still
        // run.
        if (closed && words[0].matches("tap|drag|back")) {
            return; // a closed app takes no touches or keys
        }
        switch (words[0]) {
            case "tap":
                tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                break;
            case "drag":
                drag(Float.parseFloat(words[1]), Float.parseFloat(words[2]),
                        Float.parseFloat(words[3]), Float.parseFloat(words[4]));
                break;
            case "back":
                back();
                break;
            case "wait":
                idle(Float.parseFloat(words[1]));
                break;
            case "relaunch":
                relaunch();
                break;
            case "alarm":
                fireAlarm();
                break;
            case "notification":
                tapNotification();
                break;
            default:
                throw new IllegalArgumentException("Unknown step: " + step);
        }
        // A step that makes the activity finish tears it down once here, and closed stays set
        // until relaunch.
        if (!closed && activity().isFinishing()) {
            controller.pause().stop().destroy();
            closed = true;
        }
    }

    // ---- finding things on the screen ----

    /** The screen centre of an actor, in pixels with y down. */
    public float[] center(b_2 actor) {
        float[] box = bounds(actor);
        // A box at 100,200 of size 60x40 gives the centre 130,220.
        return new float[] {box[0] + box[2] / 2, box[1] + box[3] / 2};
    }

    public void tap(b_2 actor) {
        float[] c = center(actor);
        tap(c[0], c[1]);
    }

    public void tapText(String text) {
        b_2 label = findText(text);
        if (label == null) {
            throw new AssertionError("No \"" + text + "\" on the screen:\n" + screen());
        }
        tap(label);
    }

    /** The visible label showing exactly this text, topmost first (dialogs over the board). */
    public b_2 findText(String text) {
        List<b_2> actors = visibleActors();
        // visibleActors is in drawing order, so walking it backwards finds dialog labels before
        // board labels.
        for (int n = actors.size() - 1; n >= 0; n--) {
            String shown = text(actors.get(n));
            if (text.equals(shown)) {
                return actors.get(n);
            }
        }
        return null;
    }

    public <T> T find(Class<T> type) {
        // Unlike findText, this returns the first match in drawing order, the bottom-most one.
        for (b_2 actor : visibleActors()) {
            if (type.isInstance(actor)) {
                return type.cast(actor);
            }
        }
        return null;
    }

    public CardActor card(int card) {
        // Needs a visible Board; find returns null otherwise.
        return find(Board.class).getCard(card);
    }

    /** Centre of a card on the screen. */
    public float[] cardCenter(int card) {
        return center(card(card));
    }

    /**
     * Arranges the current game one move from a win: every card face up on its foundation but the
     * king of suit 3 (card 51), alone on T1. The board view follows the piles.
     */
    public void arrangeOneMoveFromWin() {
        KlondikeGame board = board();
        // All 13 piles are cleared first, so the 52 pushes below are the only cards on the board.
        for (int pile = 0; pile < 13; pile++) {
            board.getPile(pile).clear();
        }
        for (int card = 0; card < 52; card++) {
            // Piles 8 to 11 are F1 to F4 in screen()'s names, so each card goes to the foundation
            // of its suit; card 51 goes to pile 1, T1.
            board.getPile(card == 51 ? 1 : 8 + CardUtils.getSuit(card)).push(card);
        }
        game().getGameStage().startGame(false);
    }

    /** Arranges the game one move from a win, drags the last king home, and waits until the win screen is up. */
    public void playWinningMove() {
        arrangeOneMoveFromWin();
        // The short wait lets the board view settle before card 51's position is read.
        idle(0.5f);
        float[] from = cardCenter(51);
        // Pile 11 is F4, which is 8 plus suit 3, the foundation for card 51.
        float[] to = center(game().getGameStage().getPile(11));
        drag(from[0], from[1], to[0], to[1]);
        // The long wait gives the win time to play out until the win screen is up.
        idle(11f);
    }

    /** The dialog on top, or null when none is open. */
    public Dialog topDialog() {
        DialogStage dialogs = game().getDialogStage();
        // Dialogs count only while the dialog stage is the current stage; otherwise this is null
        // even if the stage still holds dialogs.
        return game().getStage() == dialogs ? dialogs.getTopDialog() : null;
    }

    // ---- the screen as text ----

    public String screen() {
        if (closed) {
            // A closed app has no game to read, so only the phone's alarms and notifications are
            // listed.
            return "App closed\n" + phoneLines();
        }
        StringBuilder out = new StringBuilder();
        DialogStage dialogs = game().getDialogStage();
        boolean dialogsOpen = game().getStage() == dialogs;
        out.append("Stage: ").append(dialogsOpen ? "dialogs" : "board");
        if (dialogsOpen) {
            out.append(" (").append(dialogs.getDialogCount()).append(" open, top ")
                    .append(dialogs.getTopDialog() == null ? "none" : dialogs.getTopDialog().getClass().getSimpleName())
                    .append(')');
        }
        out.append('\n');
        // Card stacks print as hint lines, text actors as quoted text with newlines escaped, and
        // touchable actors without text (but not cards) by class name, with [x] or [ ] for
        // checkboxes; anything else is skipped without a position.
        for (b_2 actor : visibleActors()) {
            if (actor instanceof CardStack) {
                out.append(hint((CardStack) actor));
                continue;
            }
            String text = text(actor);
            if (text != null && !text.isEmpty()) {
                out.append("  \"").append(text.replace("\n", "\\n")).append('"');
            } else if (takesTouches(actor) && !(actor instanceof CardActor)) {
                out.append("  ").append(actor.getClass().getSimpleName());
                if (actor instanceof CheckBox) {
                    out.append(((CheckBox) actor).isChecked() ? " [x]" : " [ ]");
                }
            } else {
                continue;
            }
            float[] box = bounds(actor);
            // A line then ends like "  \"Daily\" @ 20,740 100x40", the format that value() and
            // numberShown parse.
            out.append(String.format(" @ %.0f,%.0f %.0fx%.0f%n", box[0], box[1], box[2], box[3]));
        }
        KlondikeGame board = board();
        if (board != null) {
            // The names follow the board's pile numbers 0 to 12.
            String[] names = {"stock", "T1", "T2", "T3", "T4", "T5", "T6", "T7", "F1", "F2", "F3", "F4", "waste"};
            for (int p = 0; p < 13; p++) {
                CardPile pile = board.getPile(p);
                // Each name is padded to 6 characters, and then the cards follow with the
                // face-down ones in brackets.
                out.append(String.format("%-6s", names[p]));
                for (int n = 0; n < pile.getCardCount(); n++) {
                    String name = cardName(pile.getCard(n));
                    // Indexes below getFaceDownCount are the face-down cards, so they are printed
                    // first, in brackets.
                    out.append(' ').append(n < pile.getFaceDownCount() ? "[" + name + "]" : name);
                }
                out.append('\n');
            }
            out.append("Score: ").append(board.getScore()).append("  Time: ").append(board.getElapsedSeconds())
                    .append("  Moves: ").append(board.getMoveCount()).append('\n');
        }
        // The phone lines are added even when there is no board.
        return out + phoneLines();
    }

    /**
     * A hint ghost: its cards (face-down ones in brackets) and the cards' area, 64x96 for one,
     * growing by 30 per card to the right or by 31 per card downward from its top card.
     */
    private String hint(CardStack stack) {
        // The stack's private fields are read by reflection; a stack that is not fanned has its
        // cards printed face down in brackets.
        com.badlogic.gdx.utils.g cards = (com.badlogic.gdx.utils.g) field(stack, CardStack.class, "cards");
        boolean faceDown = !(Boolean) field(stack, CardStack.class, "fanned");
        boolean right = (Boolean) field(stack, CardStack.class, "spreadRight");
        StringBuilder out = new StringBuilder("  hint");
        for (int n = 0; n < cards.b; n++) {
            out.append(' ').append(faceDown ? "[" + cardName(cards.b(n)) + "]" : cardName(cards.b(n)));
        }
        // extra is the card count minus 1, never below 0. Three cards going down give extra 2, a
        // 64x158 box and a drop of 62 below the origin; three cards spreading right give a 124x96
        // box with no drop.
        int extra = Math.max(cards.b, 1) - 1;
        float[] box = bounds(stack, right ? 0 : 31 * extra, 64 + (right ? 30 * extra : 0), 96 + (right ? 0 : 31 * extra));
        return out.append(String.format(" @ %.0f,%.0f %.0fx%.0f%n", box[0], box[1], box[2], box[3])).toString();
    }

    /** The reminder alarms that are set, earliest first, and the notifications that are showing. */
    private static String phoneLines() {
        StringBuilder out = new StringBuilder();
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) service(Context.ALARM_SERVICE)).getScheduledAlarms();
        // Sorted by trigger time so the listing reads earliest first; %tF %<tR prints the date and
        // the hour and minute of the same argument.
        alarms.sort(Comparator.comparingLong(alarm -> alarm.triggerAtTime));
        for (ScheduledAlarm alarm : alarms) {
            out.append(String.format("Reminder at %tF %<tR%n", alarm.triggerAtTime));
        }
        for (Notification shown : notifications()) {
            // Each notification prints as its title and its text, taken from its extras.
            out.append("Notification: ").append(shown.extras.getCharSequence(Notification.EXTRA_TITLE)).append(": ")
                    .append(shown.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        return out.toString();
    }

    public static String cardName(int card) {
        // getRank is used as 1 to 13 and getSuit as 0 to 3, matching the table sizes.
        return RANKS[CardUtils.getRank(card) - 1] + SUITS.charAt(CardUtils.getSuit(card));
    }

    /** Every visible actor of the current stages, in drawing order. */
    public List<b_2> visibleActors() {
        List<b_2> out = new ArrayList<>();
        // The game stage is always walked first and the dialog stage only while it is current, so
        // dialog actors come last and count as topmost.
        for (b_2 child : game().getGameStage().h().v()) {
            collect(child, out);
        }
        if (game().getStage() == game().getDialogStage()) {
            for (b_2 child : game().getDialogStage().h().v()) {
                collect(child, out);
            }
        }
        return out;
    }

    private static void collect(b_2 actor, List<b_2> out) {
        // An actor whose i() is false is skipped together with all of its children.
        if (!actor.i()) {
            return;
        }
        out.add(actor);
        // Only instances of e are walked into, each parent before its children, which keeps
        // drawing order.
        if (actor instanceof e) {
            for (b_2 child : ((e) actor).v()) {
                collect(child, out);
            }
        }
    }

    private static String text(b_2 actor) {
        if (actor instanceof com.badlogic.gdx.f.a.b.a_2) {
            // Only a_2 actors have text here; their private text field is turned into a String.
            return field(actor, com.badlogic.gdx.f.a.b.a_2.class, "text").toString();
        }
        return null;
    }

    private static boolean takesTouches(b_2 actor) {
        com.badlogic.gdx.utils.Array<?> listeners =
                (com.badlogic.gdx.utils.Array<?>) field(actor, b_2.class, "listeners");
        // Counts as touchable when h() is not i.disabled and the private listener list is not
        // empty.
        return actor.h() != i.disabled && listeners.size > 0;
    }

    /** Left, top, width and height on the screen, in pixels with y down. */
    public float[] bounds(b_2 actor) {
        // Uses no drop and the actor's own l() and m() as width and height.
        return bounds(actor, 0, actor.l(), actor.m());
    }

    /** The same for a box of this width and height whose bottom is drop below the actor's origin. */
    private float[] bounds(b_2 actor, float drop, float width, float height) {
        float x = 0;
        float y = 0;
        // Adds j() and k() of the actor and of every ancestor, reached through the private parent
        // field, to get its offset in stage units.
        for (b_2 a = actor; a != null; a = (b_2) field(a, b_2.class, "parent")) {
            x += a.j();
            y += a.k();
        }
        Stage stage = actor.f();
        // If stage.e() is 240 and f() is 400, both scales are 2; then y 100, height 50 and no drop
        // give a top of 800 - 300 = 500.
        float sx = WIDTH / stage.e();
        float sy = HEIGHT / stage.f();
        return new float[] {x * sx, HEIGHT - (y - drop + height) * sy, width * sx, height * sy};
    }

    private static Object field(Object target, Class<?> owner, String name) {
        try {
            // getDeclaredField looks only at the named class, not its superclasses, so callers
            // pass the declaring class (b_2 for parent and listeners); any reflection failure
            // becomes an IllegalStateException.
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
