/*
 * Dialog for choosing a daily challenge date. It shows one month at a time between January 2016
 * and December 2018, marks days that have a saved score as completed, and tracks one selected date
 * that may lie in a month other than the one displayed. onOpen fixes today's date and the starting
 * month. refreshMonth then redraws the grid, progress bar and trophy for the displayed month, and
 * refreshSelection fills the detail labels for the selected date. The arrows call goPrevious and
 * goNext, and taps on day buttons and on the Start button arrive through a_.
 */
package com.baidu.klondike.daily;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c_2;
import com.badlogic.gdx.f.a.d;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.dialog.PageButton;
import com.baidu.klondike.dialog.PageNavigator;
import com.baidu.klondike.dialog.TexturedDialog;
import com.baidu.klondike.ui.DismissAction;
import com.baidu.klondike.ui.WrappingLabel;
import com.baidu.klondike.util.Colors;
import com.baidu.klondike.util.NinePatches;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DailyChallengeScreen extends TexturedDialog implements d, PageNavigator {

  /**
   * Both arrays are indexed by the 0-based Calendar month, so 0 is January.
   */
  private static final String[] monthNamesUpper = {
      "JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE", "JULY", "AUGUST", "SEPTEMBER",
      "OCTOBER", "NOVEMBER", "DECEMBER"};
  private static final String[] monthNames = {
      "January", "February", "March", "April", "May", "June", "July", "August", "September",
      "October", "November", "December"};

  /**
   * year and month name the displayed month. The selected fields may point at a different month,
   * and the today fields are read again on each onOpen.
   */
  private int year;
  private int month;
  private int selectedYear;
  private int selectedMonth;
  private int selectedDay;
  private int todayYear;
  private int todayMonth;
  private int todayDay;

  private com.badlogic.gdx.graphics.g2d.c background2;
  private GregorianCalendar calendar = new GregorianCalendar();
  /**
   * Shared by formatScore and formatSelectedDate; each returns this builder itself, so a later
   * call overwrites what an earlier one returned.
   */
  private StringBuilder textBuilder = new StringBuilder(20);

  private TrophyIcon trophy;
  private WrappingLabel yearLabel;
  private WrappingLabel monthLabel;
  private CalendarGrid dayGrid;
  private ProgressBar progressBar;
  private WrappingLabel dateLabel; // 顶部添加的label
  private WrappingLabel statusLabel; // 底部第一个label
  private WrappingLabel scoreLabel; // 底部第二个label
  private CompletedIcon completedIcon;

  public DailyChallengeScreen(GameScreen game) {
    super(game);

    setTitleRegion(game.getAssets());

    PageButton previous = createArrowButton(game, -1, 28, 544);
    b(previous);
    PageButton next = createArrowButton(game, 1, 400, 544);
    b(next);

    trophy = createTrophy(game);
    b(trophy);

    yearLabel = createYearLabel(game);
    b(yearLabel);
    monthLabel = createMonthLabel(game);
    b(monthLabel);

    b(createWeekdayLabel(game, "Sun", 0));
    b(createWeekdayLabel(game, "Mon", 1));
    b(createWeekdayLabel(game, "Tue", 2));
    b(createWeekdayLabel(game, "Wed", 3));
    b(createWeekdayLabel(game, "Thu", 4));
    b(createWeekdayLabel(game, "Fri", 5));
    b(createWeekdayLabel(game, "Sat", 6));

    dayGrid = createDayGrid(game);
    b(dayGrid);

    progressBar = createProgressBar(game);
    b(progressBar);

    dateLabel = createDateLabel(game);
    b(dateLabel);
    statusLabel = createStatusLabel(game);
    b(statusLabel);
    scoreLabel = createScoreLabel(game);
    b(scoreLabel);
    completedIcon = createCompletedIcon(game);
    b(completedIcon);
    b(createPlayButton(game));

    a((d) this);
  }

  private void setTitleRegion(Assets assets) {
    com.badlogic.gdx.graphics.g2d.e atlas = assets.getUiAtlas();
    setTitleRegion(atlas.a("title_daily_challenge"));

    background2 = NinePatches.create(atlas.a("daily_bg"), 10, 10, 10, 10);
  }

  private PageButton createArrowButton(GameScreen game, int direction, float x, float y) {
    PageButton b = new PageButton(this, game.getAssets(), direction);
    b.a(x, y);
    return b;
  }

  private static TrophyIcon createTrophy(GameScreen game) {
    TrophyIcon i = new TrophyIcon(game);
    i.a(100, 551);
    return i;
  }

  private static WrappingLabel createYearLabel(GameScreen game) {
    com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont1();
    WrappingLabel l = new WrappingLabel(font);
    l.a(208, 580, 60, 12);
    l.setTextHeight(12f);
    l.b(1);
    return l;
  }

  private static WrappingLabel createMonthLabel(GameScreen game) {
    com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont1();
    WrappingLabel l = new WrappingLabel(font);
    l.a(148, 554, 180, 24);
    l.setTextHeight(24f);
    l.b(1);
    return l;
  }

  private static WrappingLabel createWeekdayLabel(GameScreen game, CharSequence weekdayName,
      int column) {
    com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont1();
    WrappingLabel l = new WrappingLabel(weekdayName, font);
    // The step of 56 is the same column step CalendarGrid uses for its day cells.
    l.a(51 + column * 56, 520, 36, 12);
    l.setTextHeight(12f);
    l.b(1);
    return l;
  }

  private static CalendarGrid createDayGrid(GameScreen game) {
    CalendarGrid g = new CalendarGrid(game);
    g.a(42, 198);
    return g;
  }

  private static ProgressBar createProgressBar(GameScreen game) {
    ProgressBar b = new ProgressBar(game);
    b.a(42, 198);
    return b;
  }

  private static WrappingLabel createDateLabel(GameScreen game) {
    com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont1();
    WrappingLabel l = new WrappingLabel(font);
    l.a(44, 146, 260, 18);
    l.setTextHeight(18f);
    return l;
  }

  private static WrappingLabel createStatusLabel(GameScreen game) {
    com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont1();
    WrappingLabel l = new WrappingLabel(font);
    l.a(44, 41, 200, 18);
    l.setTextHeight(18f);
    return l;
  }

  private static WrappingLabel createScoreLabel(GameScreen game) {
    com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont3();
    com.badlogic.gdx.graphics.b color = Colors.rgb(239, 220, 62);
    WrappingLabel l = new WrappingLabel(font, color);
    l.a(112, 42, 200, 20);
    l.setTextHeight(20f);
    return l;
  }

  private static CompletedIcon createCompletedIcon(GameScreen game) {
    CompletedIcon i = new CompletedIcon(game);
    i.a(56, 65);
    return i;
  }

  private static PlayButton createPlayButton(GameScreen game) {
    PlayButton b = new PlayButton(game);
    b.a(270, 50);
    return b;
  }

  /**
   * False only for January (month 0) of 2016 or of an earlier year.
   */
  @Override
  public boolean isPreviousVisible() {
    return year > 2016 || month > 0;
  }

  @Override
  public boolean canGoPrevious() {
    return year > 2016 || month > 0;
  }

  @Override
  public void goPrevious() {
    // Wraps from January (0) back to December (11) of the previous year.
    month--;
    if (month == -1) {
      month = 11;
      year--;
    }
    refreshMonth();
  }

  /**
   * False only for December (11) of 2018 or of a later year.
   */
  @Override
  public boolean isNextVisible() {
    return year < 2018 || month < 11;
  }

  /**
   * Allows moving forward only while the displayed month is before today's month. Example: if
   * today is in March 2017 (month 2), the arrow works from February 2017 but not from March 2017.
   */
  @Override
  public boolean canGoNext() {
    return todayYear == year && todayMonth > month || todayYear > year;
  }

  @Override
  public void goNext() {
    // Wraps from December (11) forward to January (0) of the next year.
    month++;
    if (month == 12) {
      month = 0;
      year++;
    }
    refreshMonth();
  }

  /**
   * Order matters here: setYear must come before setMonth, because setMonth lays the grid out
   * again and resets every day's completed, selected and enabled flags. The flags below are
   * therefore set only after that call.
   */
  private void refreshMonth() {
    // The year number is shown only for months outside the current year.
    if (todayYear == year) {
      yearLabel.a(false);
    } else {
      yearLabel.a(true);
      yearLabel.a(formatScore(year));
    }
    monthLabel.a(monthNamesUpper[month]);

    dayGrid.setYear(year);
    dayGrid.setMonth(month);

    int completedCount = 0;
    for (int i = 1; i <= dayGrid.getDayCount(); i++) {
      // A stored value above 0 counts as a solved day. The same count drives the progress bar and
      // the trophy.
      if (game.getDatePrefs().getInt(year, month, i) > 0) {
        dayGrid.setDayCompleted(i, true);
        completedCount++;
      }
    }

    if (todayYear == year && todayMonth == month) {
      // days after today can't be played yet
      for (int i = todayDay + 1; i <= dayGrid.getDayCount(); i++) {
        dayGrid.setDayEnabled(i, false);
      }
    } else if (todayYear < year || todayYear == year && todayMonth < month) {
      // a future month is disabled, except the first day of January 2016
      for (int i = 1; i <= dayGrid.getDayCount(); i++) {
        dayGrid.setDayEnabled(i, false);
      }
      if (year == 2016 && month == 0) {
        dayGrid.setDayEnabled(1, true);
      }
    }

    // The highlight is restored only when the selected date lies in the displayed month.
    if (selectedYear == year && selectedMonth == month) {
      dayGrid.setDaySelected(selectedDay, true);
    }

    // A sixth row exists only when the month runs past five weeks. With at most 31 days, that row
    // holds either just a Sunday (lastColumn 1) or a Sunday and a Monday, so each case gets its
    // own pair of values. Every pair, including the one for five-row months, sums to 430.
    if (dayGrid.getLastRow() == 6) {
      if (dayGrid.getLastColumn() == 1) {
        progressBar.b(96f);
        progressBar.d(334f);
      } else {
        progressBar.b(152f);
        progressBar.d(278f);
      }
    } else {
      progressBar.b(40f);
      progressBar.d(390f);
    }
    // setTotal runs before setProgress because the progress text built by setProgress uses both
    // values.
    progressBar.setTotal(dayGrid.getDayCount());
    progressBar.setProgress(completedCount);

    // The gold threshold equals the month's day count, so gold needs every day solved, while
    // bronze and silver stay at 10 and 20 in TrophyIcon.
    trophy.setGoldThreshold(dayGrid.getDayCount());
    trophy.setScore(completedCount);
  }

  private void refreshSelection() {
    dateLabel.a(formatSelectedDate());

    // A score above 0 shows the value and the completed icon. A score of 0 or less shows Unsolved
    // and passes false to scoreLabel.
    int score = game.getDatePrefs().getInt(selectedYear, selectedMonth, selectedDay);
    if (score > 0) {
      statusLabel.a("Score:");
      scoreLabel.a(true);
      scoreLabel.a(formatScore(score));
      completedIcon.setCompleted(true);
    } else {
      statusLabel.a("Unsolved");
      scoreLabel.a(false);
      completedIcon.setCompleted(false);
    }
  }

  private CharSequence formatScore(int score) {
    textBuilder.setLength(0);
    textBuilder.append(score);
    return textBuilder;
  }

  /**
   * Example: selectedMonth 2, selectedDay 5 and selectedYear 2017 produce "March 5, 2017".
   */
  private CharSequence formatSelectedDate() {
    textBuilder.setLength(0);
    textBuilder.append(monthNames[selectedMonth]);
    textBuilder.append(' ');
    textBuilder.append(selectedDay);
    textBuilder.append(", ");
    textBuilder.append(selectedYear);
    return textBuilder;
  }

  /**
   * Returns true only for a DismissAction whose actor from event.d() is a DayButton or a
   * PlayButton; every other event gets false.
   */
  @Override
  public boolean a_(c_2 event) {
    if (event instanceof DismissAction) {
      b_2 actor = event.d();

      if (actor instanceof DayButton) {
        int day = ((DayButton) actor).getDayNumber();
        selectDay(day);
        return true;
      }

      if (actor instanceof PlayButton) {
        startSelectedGame();
        return true;
      }
    }
    return false;
  }

  private void selectDay(int day) {
    if (selectedYear != year || selectedMonth != month) {
      // the previously selected day is not visible now
    } else if (selectedDay == day) {
      // the tapped day is the previously selected day, do nothing
      return;
    } else {
      // remove the previously selected day
      dayGrid.setDaySelected(selectedDay, false);
    }

    // The selection always moves to the displayed month, and the detail labels are then rebuilt
    // from the saved score.
    selectedYear = year;
    selectedMonth = month;
    selectedDay = day;
    dayGrid.setDaySelected(day, true);

    refreshSelection();
  }

  private void startSelectedGame() {
    // The dialog is closed before dealDaily starts the game for the selected date.
    game.getDialogStage().closeTopDialog();
    game.dealDaily(selectedYear, selectedMonth, selectedDay);
  }

  @Override
  public void onOpen() {
    // Today's date comes from GregorianCalendar in the default time zone and is read again on
    // every open.
    calendar.setTimeInMillis(System.currentTimeMillis());
    todayYear = calendar.get(Calendar.YEAR);
    todayMonth = calendar.get(Calendar.MONTH);
    todayDay = calendar.get(Calendar.DAY_OF_MONTH);

    // While a daily game is running, the dialog opens on that game's date. Otherwise it uses
    // today, clamped to January 1, 2016 before that range and to December 31, 2018 after it.
    if (game.isDailyChallenge()) {
      year = game.getDailyYear();
      month = game.getDailyMonth();
      selectedYear = game.getDailyYear();
      selectedMonth = game.getDailyMonth();
      selectedDay = game.getDailyDay();
    } else {
      if (todayYear < 2016) {
        year = 2016;
        month = 0;
        selectedYear = 2016;
        selectedMonth = 0;
        selectedDay = 1;
      } else if (todayYear > 2018) {
        year = 2018;
        month = 11;
        selectedYear = 2018;
        selectedMonth = 11;
        selectedDay = 31;
      } else {
        year = todayYear;
        month = todayMonth;
        selectedYear = todayYear;
        selectedMonth = todayMonth;
        selectedDay = todayDay;
      }
    }

    refreshMonth();
    refreshSelection();
  }

  @Override
  protected void drawContent(com.badlogic.gdx.graphics.g2d.d batch) {
    super.drawContent(batch);

    float x = j();
    float y = k();

    // panel behind the selected day details
    background2.a(batch, x + 11 + 18f, y + 26, 414, 152);

    // panel behind the calendar grid
    background2.a(batch, x + 11 + 18f, y + 185, 414, 330);
  }
}
