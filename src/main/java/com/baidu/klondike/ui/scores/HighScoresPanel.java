/*
 * Shows the top ten scores in two tabs, timed (mode 0) and untimed (mode 1), each row pairing a
 * rank and score label with a date label. setCurrentTab stores the mode and runs refreshScores,
 * which fills or switches off the ten label pairs and picks at most one row to highlight.
 * drawContent then draws a background behind all ten rows, using the highlight region for that
 * row. The two formatters share a single StringBuilder.
 */
package com.baidu.klondike.ui.scores;

import com.badlogic.gdx.f.a.c_2;
import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.graphics.g2d.e;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.KlondikeGame;
import com.baidu.klondike.ScorePrefs;
import com.baidu.klondike.Strings;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.dialog.SecondTabButton;
import com.baidu.klondike.dialog.TabSelector;
import com.baidu.klondike.dialog.TexturedDialog;
import com.baidu.klondike.util.Colors;
import com.baidu.klondike.util.Draw;
import com.baidu.klondike.ui.WrappingLabel;

import java.util.GregorianCalendar;
import java.util.List;

/**
 * The high scores panel.
 */
public class HighScoresPanel extends TexturedDialog implements d, TabSelector {

  /**
   * Indexed by Calendar.MONTH, which counts from 0, so 0 gives January and 11 gives December.
   */
  private static final String[] MONTH_NAMES = { "January", "February",
      "March", "April", "May", "June", "July", "August", "September",
      "October", "November", "December" };

  /**
   * createRankLabel gives rank index 0 GOLD_COLOR, 1 GRAY_COLOR and 2 ORANGE_COLOR. Every lower
   * rank uses LIGHT_GRAY_COLOR, which date labels use too.
   */
  private static com.badlogic.gdx.graphics.b GOLD_COLOR = Colors.rgb(239, 220, 62);
  private static com.badlogic.gdx.graphics.b GRAY_COLOR = Colors.rgb(180, 180, 180);
  private static com.badlogic.gdx.graphics.b ORANGE_COLOR = Colors.rgb(236, 114, 53);
  private static com.badlogic.gdx.graphics.b LIGHT_GRAY_COLOR = Colors.rgb(226, 226, 226);

  private e.a_2 rowBackground;
  private e.a_2 highlightBackground;

  private WrappingLabel[] scoreLabels;
  private WrappingLabel[] dateLabels;

  private int mode;
  /**
   * Row index to draw with highlightBackground, or -1 when no row is highlighted.
   */
  private int highlightedRank;

  private GregorianCalendar calendar = new GregorianCalendar();
  /**
   * Both formatters clear and return this same builder, so each result stays valid only until the
   * next format call.
   */
  private StringBuilder textBuilder = new StringBuilder(6);

  public HighScoresPanel(GameScreen game) {
    super(game);
    loadRegions(game.getAssets());
    b(createTabButton(game, Strings.labelTimed2, 0));
    b(createTabButton(game, Strings.labelUntimed2, 1));
    scoreLabels = new WrappingLabel[10];
    for (int i = 0; i < 10; i++) {
      WrappingLabel label = createRankLabel(game, i);
      scoreLabels[i] = label;
      b(label);
    }
    dateLabels = new WrappingLabel[10];
    for (int i = 0; i < 10; i++) {
      WrappingLabel label = createDateLabel(game, i);
      dateLabels[i] = label;
      b(label);
    }
    a((d) this);
  }

  private void loadRegions(Assets assets) {
    com.badlogic.gdx.graphics.g2d.e atlas = assets.getUiAtlas();
    setTitleRegion(atlas.a("title_high_scores"));

    rowBackground = atlas.a("high_scores_bg");
    highlightBackground = atlas.a("high_scores_current");
  }

  private SecondTabButton createTabButton(GameScreen game, CharSequence id, int index) {
    SecondTabButton button = new SecondTabButton(this, game.getAssets(), id, index);
    // The first argument is 23 for the timed tab and 237 for the untimed tab.
    button.a(23 + index * 214, 570);
    return button;
  }

  private static WrappingLabel createRankLabel(GameScreen game, int index) {
    com.badlogic.gdx.graphics.g2d.a_2 rankFont = game.getAssets().getFont3();
    com.badlogic.gdx.graphics.b color;
    switch (index) {
      case 0:
        color = GOLD_COLOR;
        break;
      case 1:
        color = GRAY_COLOR;
        break;
      case 2:
        color = ORANGE_COLOR;
        break;
      default:
        color = LIGHT_GRAY_COLOR;
        break;
    }
    WrappingLabel label = new WrappingLabel(rankFont, color);
    // The second argument steps down 54 per row, from 514 at index 0 to 28 at index 9, matching
    // the 54-pixel row spacing in drawContent.
    label.a(40, 514 - index * 54, 180, 24);
    label.setTextHeight(24);
    return label;
  }

  private static WrappingLabel createDateLabel(GameScreen game, int index) {
    com.badlogic.gdx.graphics.g2d.a_2 dateFont = game.getAssets().getFont1();
    WrappingLabel label = new WrappingLabel(dateFont, LIGHT_GRAY_COLOR);
    label.a(200, 514 - index * 54, 220, 18);
    label.setTextHeight(18);
    label.b(16);
    return label;
  }

  @Override public int getCurrentTab() {
    return mode;
  }

  @Override public void setCurrentTab(int index) {
    this.mode = index;
    refreshScores();
  }

  /**
   * Rows are rebuilt from the list of the current mode each time the tab changes.
   */
  private void refreshScores() {
    final List<ScorePrefs.ScoreEntry> scores;
    if (mode == 0) {
      scores = game.getScorePrefs().getTimedScores();
    } else {
      scores = game.getScorePrefs().getUntimedScores();
    }

    highlightedRank = -1;
    KlondikeGame board = game.getBoard();
    // A row is highlighted only for a won, non-Vegas board whose timed flag matches the tab. The
    // search takes the first entry with an equal score, so with scores [1200, 950, 950] and a
    // board score of 950, highlightedRank becomes 1.
    if (board.isWon() && !board.isVegas() &&
        board.isTimed() == (mode == 0)) {
      int score = board.getScore();
      final int count = scores.size();
      for (int i = 0; i < count; i++) {
        if (scores.get(i).score == score) {
          highlightedRank = i;
          break;
        }
      }
    }

    // Capped at 10 because there are only ten label pairs, so longer lists show only their first
    // ten entries.
    int filledRows = Math.min(scores.size(), 10);
    for (int i = 0; i < filledRows; i++) {
      ScorePrefs.ScoreEntry score = scores.get(i);

      // score.date is read as milliseconds since the epoch.
      calendar.setTimeInMillis(score.date);
      int year = calendar.get(GregorianCalendar.YEAR);
      int month = calendar.get(GregorianCalendar.MONTH);
      int day = calendar.get(GregorianCalendar.DAY_OF_MONTH);

      scoreLabels[i].a(true);
      scoreLabels[i].a(formatRank(i, score.score));

      dateLabels[i].a(true);
      dateLabels[i].a(formatDate(year, month, day));
    }

    // Switches off the rows beyond the list, so 4 scores switch off rows 4 to 9. When there are 10
    // or more scores the loop does not run.
    for (int i = scores.size(), count = 10; i < count; i++) {
      scoreLabels[i].a(false);
      dateLabels[i].a(false);
    }
  }

  private CharSequence formatRank(int rank, int score) {
    StringBuilder builder = textBuilder;
    builder.setLength(0);
    // Adds 1 to the 0-based rank, so index 0 with score 1200 reads "1. 1200".
    builder.append(rank + 1).append(". ").append(score);
    return builder;
  }

  private CharSequence formatDate(int year, int month, int day) {
    StringBuilder builder = textBuilder;
    builder.setLength(0);
    // Produces the month name, a space, the day, a comma and space, then the year.
    builder.append(MONTH_NAMES[month]).append(' ').append(day).append(", ").append(year);
    return builder;
  }

  /**
   * Handles no events and always returns false.
   */
  @Override public boolean a_(c_2 event) {
    return false;
  }

  @Override public void onOpen() {
    KlondikeGame board = game.getBoard();
    // Vegas boards open on the timed tab, but refreshScores never highlights a Vegas result.
    if (board.isVegas() || board.isTimed()) {
      setCurrentTab(0);
    } else {
      setCurrentTab(1);
    }
  }

  @Override protected void drawContent(com.badlogic.gdx.graphics.g2d.d batch) {
    super.drawContent(batch);
    final float px = j();
    final float py = k();
    final int count = 10;
    for (int i = 0; i < count; i++) {
      e.a_2 background;
      if (i == highlightedRank) {
        background = highlightBackground;
      } else {
        background = rowBackground;
      }
      // Each background is drawn at px + 34.5 and 16 below its label's 514 - i * 54. All ten are
      // drawn even when fewer scores exist.
      Draw.draw(batch, background, 2.5f + px + 16 + 16, py + 498 - i * 54);
    }
  }
}
