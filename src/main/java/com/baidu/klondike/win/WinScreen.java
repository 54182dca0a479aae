/*
 * Builds the win dialog: a centered score panel, time and move rows, a high-score line and four
 * buttons, of which onOpen shows just one of the three secondary ones per mode. onOpen reads the
 * finished board and picks one of three modes: daily challenge, plain game or Vegas, with daily
 * checked first. It fills the panel with a zero-padded score or a signed money delta and compares
 * the score with the stored best to choose a new-best or best-so-far message, which Vegas hides.
 * Button dismissals go through a_, which maps indices 0 to 3 to new game, statistics, high scores
 * and daily ranking. All text is built in one shared StringBuilder, so each value reaches its
 * label before the next is formatted.
 */
package com.baidu.klondike.win;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c_2;
import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.graphics.g2d.e;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.KlondikeGame;
import com.baidu.klondike.ScorePrefs;
import com.baidu.klondike.Strings;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.dialog.DialogButton;
import com.baidu.klondike.dialog.PatchDialog;
import com.baidu.klondike.ui.DismissAction;
import com.baidu.klondike.ui.WrappingLabel;
import com.baidu.klondike.util.Colors;
import com.baidu.klondike.util.Draw;

import java.util.List;

/**
 * Shows the results after the game when the player wins.
 */
public class WinScreen extends PatchDialog implements d {
    private static com.badlogic.gdx.graphics.b whiteColor = Colors.rgb(235, 235, 235);
    /**
     * Gold marks the new-best titles and the high-score value; white is used for the other labels
     * and for the best-so-far titles.
     */
    private static com.badlogic.gdx.graphics.b goldColor = Colors.rgb(239, 220, 62);

    private e.a_2 separatorLine;

    /**
     * Shared by setScore, setMoneyDelta, setTime, setMoves and the best-so-far methods; each one
     * clears it first and hands it straight to a label or the score display.
     */
    private StringBuilder textBuilder = new StringBuilder(6);

    private WinScoreDisplay scoreDisplay;

    private WrappingLabel timeTitle;
    private WrappingLabel movesTitle;
    private WrappingLabel highScoreTitle;
    private WrappingLabel timeValue;
    private WrappingLabel movesValue;
    private WrappingLabel highScoreValue;

    /**
     * Kept as fields so onOpen can toggle them; the New Game button is not stored.
     */
    private DialogButton statisticsButton;
    private DialogButton highScoresButton;
    private DialogButton dailyButton;

    public WinScreen(GameScreen game) {
        super(game);

        setTitleRegion(game.getAssets());
        setCloseButtonVisible(false);

        // create score display
        scoreDisplay = new WinScoreDisplay(game);
        b(scoreDisplay);

        // time, stays on the left in all cases
        timeTitle = createTimeTitle(game);
        b(timeTitle);

        // game moves, stays on the right in all cases
        movesTitle = createMovesTitle(game);
        b(movesTitle);

        // high score title label; text will vary depending on whether it's usual winning game or
        // daily game, or vegas game
        highScoreTitle = createHighScoreTitle(game);
        b(highScoreTitle);

        // various value labels
        timeValue = createTimeValue(game);
        b(timeValue);

        movesValue = createMovesValue(game);
        b(movesValue);

        highScoreValue = createHighScoreValue(game);
        b(highScoreValue);

        // the four buttons: "New Game", "Statistics", "High Scores", "Daily Ranking"
        b(createButton(game, Strings.labelNewGame, 0, true, 250, 22));
        // The third argument must match the cases in a_: 1 statistics, 2 high scores, 3 daily. New
        // Game uses 0 and is the only primary button, getting 250 where the others get 40.
        statisticsButton = createButton(game, Strings.labelStatistics2, 1, false, 40, 22);
        b(statisticsButton);
        highScoresButton = createButton(game, Strings.labelHighScores2, 2, false, 40, 22);
        b(highScoresButton);
        dailyButton = createButton(game, Strings.labelDaily2, 3, false, 40, 22);
        b(dailyButton);

        // listen for button clicks
        a((d) this);
    }

    private void setTitleRegion(Assets assets) {
        e atlas = assets.getUiAtlas();
        setTitleRegion(atlas.a("title_win"));
        separatorLine = atlas.a("line");
    }

    private static WrappingLabel createTimeTitle(GameScreen game) {
        com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont1();
        WrappingLabel element = new WrappingLabel("Time:", font, whiteColor);
        element.a(34, 268, 57, 18);
        element.setTextHeight(18);
        return element;
    }

    private static WrappingLabel createTimeValue(GameScreen game) {
        com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont3();
        WrappingLabel element = new WrappingLabel(font, whiteColor);
        element.a(95, 268, 100, 18);
        element.setTextHeight(18);
        return element;
    }

    private static WrappingLabel createMovesTitle(GameScreen game) {
        com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont1();
        WrappingLabel element = new WrappingLabel("Moves:", font, whiteColor);
        element.a(244, 268, 72, 18);
        element.setTextHeight(18);
        return element;
    }

    private static WrappingLabel createMovesValue(GameScreen game) {
        com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont3();
        WrappingLabel element = new WrappingLabel(font, whiteColor);
        element.a(304, 268, 100, 18);
        element.setTextHeight(18);
        // Only the moves value gets this call with 16.
        element.b(16);
        return element;
    }

    /**
     * Created without text, because the show methods set its text, color and position later.
     */
    private static WrappingLabel createHighScoreTitle(GameScreen game) {
        com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont1();
        WrappingLabel element = new WrappingLabel(font, whiteColor);
        element.a(84, 116, 200, 18);
        element.setTextHeight(18);
        return element;
    }

    private static WrappingLabel createHighScoreValue(GameScreen game) {
        com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont3();
        WrappingLabel element = new WrappingLabel(font, goldColor);
        element.a(236, 114, 100, 22);
        element.setTextHeight(22);
        return element;
    }

    private static DialogButton createButton(GameScreen game, CharSequence text, int stage,
           boolean main, float width, float height) {
        DialogButton button = new DialogButton(game.getAssets(), text, stage);
        button.setPrimary(main);
        button.a(width, height);
        return button;
    }

    /**
     * Zero-pads to five digits: 42 gives 00042 and 123 gives 00123. Scores of 10000 and above are
     * not padded, so 123456 gives six characters and the display adds a label.
     */
    private void setScore(int score) {
        textBuilder.setLength(0);
        if (score < 10000) {
            textBuilder.append('0');
            if (score < 1000) {
                textBuilder.append('0');

                if (score < 100) {
                    textBuilder.append('0');

                    if (score < 10) {
                        textBuilder.append('0');
                    }
                }
            }
        }
        textBuilder.append(score);
        scoreDisplay.setText(textBuilder);
    }

    /**
     * Writes a sign, a dollar sign and at least three digits: 52 gives +$052, -7 gives -$007 and
     * 1500 gives +$1500.
     */
    private void setMoneyDelta(int money) {
        textBuilder.setLength(0);
        if (money >= 0) {
            textBuilder.append('+');
        } else {
            textBuilder.append('-');
            money = -money;
        }
        textBuilder.append('$');
        if (money < 100) {
            textBuilder.append('0');
            if (money < 10) {
                textBuilder.append('0');
            }
        }
        textBuilder.append(money);
        scoreDisplay.setText(textBuilder);
    }

    /**
     * Takes half the difference between the dialog's l() and the panel's l(), with y fixed at 158;
     * onOpen calls it only after the panel text is set.
     */
    private void centerScoreDisplay() {
        scoreDisplay.a((l() - scoreDisplay.l()) / 2, 158);
    }

    /**
     * Same m:ss form as the statistics screen: 75 gives 1:15.
     */
    private void setTime(int seconds) {
        int minuteCnt = seconds / 60;
        int secondCnt = seconds % 60;

        textBuilder.setLength(0);
        textBuilder.append(minuteCnt).append(':');
        if (secondCnt < 10)  textBuilder.append('0');
        textBuilder.append(secondCnt);
        timeValue.a(textBuilder);
    }

    /**
     * The text is set before the title is moved, because movesTitle's new x is read from
     * movesValue, minus movesTitle's l() and a gap of 4.
     */
    private void setMoves(int moveCount) {
        textBuilder.setLength(0);
        textBuilder.append(moveCount);
        movesValue.a(textBuilder);

        float startX = movesValue.j() + movesValue.l() - movesValue.x().a;
        float endX = startX - movesTitle.l() - 4;
        movesTitle.b(endX);
    }

    /**
     * New-best variants turn the title gold and hide the value, while the best-so-far variants use
     * white and show the number after the title.
     */
    private void showNewHighScore() {
        // show "New Highest Score"
        highScoreTitle.a(true);
        highScoreTitle.a("New Highest Score");
        highScoreTitle.b().b = goldColor;
        highScoreValue.a(false);
        layoutHighScore();
    }

    private void showHighScore(int score) {
        // show "Highest Score: <value>"
        highScoreTitle.a(true);
        highScoreTitle.a("Highest Score");
        highScoreTitle.b().b = whiteColor;

        highScoreValue.a(true);
        textBuilder.setLength(0);
        textBuilder.append(score);
        highScoreValue.a(textBuilder);

        layoutHighScore();
    }

    private void showNewDailyHighScore() {
        // show "New Daily High Score"
        highScoreTitle.a(true);
        highScoreTitle.a("New Daily High Score");
        highScoreTitle.b().b = goldColor;
        highScoreValue.a(false);
        layoutHighScore();
    }

    private void showDailyHighScore(int score) {
        // show "Daily High Score: <value>"
        highScoreTitle.a(true);
        highScoreTitle.a("Daily High Score");
        highScoreTitle.b().b = whiteColor;

        highScoreValue.a(true);
        textBuilder.setLength(0);
        textBuilder.append(score);
        highScoreValue.a(textBuilder);

        layoutHighScore();
    }

    private void hideHighScore() {
        highScoreTitle.a(false);
        highScoreValue.a(false);
    }

    /**
     * Example: with l() at 400, a 150 title and a 40 value give a total of 200, so the title goes
     * to 100 and the value to 260. Without a value, the title alone is centered.
     */
    private void layoutHighScore() {
        // center the title and, if shown, the value together as one line
        float titleLength = highScoreTitle.x().a;
        float totalLength = titleLength;
        if (highScoreValue.i())  totalLength += 10 + highScoreValue.x().a;

        float labelX = (l() - totalLength) / 2;
        highScoreTitle.b(labelX);

        if (highScoreValue.i())   highScoreValue.b(labelX + highScoreTitle.x().a + 10);
    }

    /** Handles clicks on the dialog buttons. */
    @Override
    public boolean a_(c_2 event) {
        // Returns false for anything but a DismissAction from a DialogButton; any button dismissal
        // returns true, even one with an unknown index.
        if (!(event instanceof DismissAction))   return false;

        b_2 target = event.d();
        if (!(target instanceof DialogButton)) {
            return false;
        }
        switch (((DialogButton) target).getIndex()) {
            case 0:
                onNewGameButton();
                break;
            case 1:
                onStatisticsButton();
                break;
            case 2:
                onHighScoresButton();
                break;
            case 3:
                onDailyButton();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Plays the button sound before pushDialog, as each button handler here does.
     */
    private void onNewGameButton() {
        game.getSoundEffects().playButton();
        game.pushDialog(1);
    }

    private void onStatisticsButton() {
        // Statistics
        game.getSoundEffects().playButton();
        game.pushDialog(5);
        // The analytics tracker is told only after the stage switch.
        game.getAnalyticsTracker().onStatisticsShown();
    }

    private void onHighScoresButton() {
        // High Scores.
        game.getSoundEffects().playButton();
        game.pushDialog(6);
        game.getAnalyticsTracker().onHighScoresShown();
    }

    private void onDailyButton() {
        // Daily Ranking.
        game.getSoundEffects().playButton();
        game.pushDialog(2);
        game.getAnalyticsTracker().onDailyRankingShown();
    }

    @Override
    public void onOpen() {
        // getScore feeds the score display and the high-score checks,
        // while getElapsedSeconds feeds the time label.
        KlondikeGame board = game.getBoard();
        // Daily is read from the game rather than the board and is tested before vegas below, so a
        // daily Vegas game is handled as daily.
        boolean daily = game.isDailyChallenge();
        boolean vegas = board.isVegas();
        int score = board.getScore();
        int seconds = board.getElapsedSeconds();
        int moves = board.getMoveCount();

        // update score/ money
        if (!vegas) {
            setScore(score);
        } else {
            setMoneyDelta(score);
        }

        // update necessary labels, positioned on left/ right as needed
        centerScoreDisplay();
        setTime(seconds);
        setMoves(moves);

        // update high score label
        if (daily) {
            int bestScore = game.getDailyBestScore();
            // A score equal to the stored daily best counts as new, so a tie with an earlier best
            // also shows the new-best message.
            if (score == bestScore) {
                showNewDailyHighScore();
            } else {
                showDailyHighScore(bestScore);
            }
        } else if (!vegas) {
            List<ScorePrefs.ScoreEntry> topRanks;
            // isTimed selects the timed score list; otherwise the untimed list is used.
            if (board.isTimed()) {
                topRanks = game.getScorePrefs().getTimedScores();
            } else {
                topRanks = game.getScorePrefs().getUntimedScores();
            }
            // An empty list, or a top entry equal to this score, counts as a new best; otherwise
            // the top entry's score is shown, so a top of 5000 with a score of 4200 shows Highest
            // Score 5000.
            if (topRanks.size() == 0 || topRanks.get(0).score == board.getScore()) {
                showNewHighScore();
            } else {
                showHighScore(topRanks.get(0).score);
            }
        } else {
            // Vegas games that are not daily show no high-score line.
            hideHighScore();
        }

        // update buttons
        if (daily) {
            // One secondary button is shown per mode: Daily Ranking for a daily game, High Scores
            // for a plain game and Statistics for Vegas.
            highScoresButton.a(false);
            statisticsButton.a(false);
            dailyButton.a(true);
        } else if (!vegas) {
            // usual winning game
            highScoresButton.a(true);
            statisticsButton.a(false);
            dailyButton.a(false);
        } else {
            highScoresButton.a(false);
            statisticsButton.a(true);
            dailyButton.a(false);
        }
    }

    /**
     * The close button is hidden in the constructor, and every button plays the button sound
     * itself.
     */
    @Override
    public void close() {
        // intentionally empty
    }

    @Override
    protected void drawContent(com.badlogic.gdx.graphics.g2d.d batch) {
        super.drawContent(batch);

        // The separator goes at offset 15 in x and 107 in y, below the high-score labels placed at
        // 114 and 116.
        Draw.draw(batch, separatorLine, j() + 6.0F + 9.0F, k() + 107.0F);
    }
}
