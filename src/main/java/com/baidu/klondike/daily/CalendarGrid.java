/*
 * Lays out one month's days as a Sunday-first grid of seven columns, reusing 31 DayButton and
 * DayLabel pairs created once. setYear only stores the year, while setMonth finds the weekday of
 * the 1st and places every day, so the year must be set first. The per-day setters take 1-based
 * day numbers and forward to the matching button and label. The row and column of the last day are
 * kept for the caller that sizes the progress bar.
 */
package com.baidu.klondike.daily;

import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.i;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.util.CalendarUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarGrid extends e {

  private int year;
  private int month;

  private int dayCount; // 当月天数
  private int lastRow; // 用于progressbar，找到progressbar的位置
  private int lastColumn; // 用于progressbar，找到progressbar的最左边的位置
  /**
   * Reused on each layout; only year, month and day 1 are set before the weekday is read.
   */
  private GregorianCalendar calendar = new GregorianCalendar();
  private DayButton[] dayButtons;
  private DayLabel[] dayLabels;

  public CalendarGrid(GameScreen game) {
    c(390, 310);
    b(false);
    a(i.childrenOnly);

    // Sized for the longest month; index day - 1 holds the cell for day number day.
    dayButtons = new DayButton[31];
    for (int i = 0; i < dayButtons.length; i++) {
      DayButton b = new DayButton(game, i + 1);
      dayButtons[i] = b;
      b(b);
    }
    dayLabels = new DayLabel[31];
    for (int i = 0; i < dayLabels.length; i++) {
      DayLabel l = new DayLabel(game, i + 1);
      dayLabels[i] = l;
      b(l);
    }
  }

  public void setYear(int year) {
    this.year = year;
  }

  public void setMonth(int month) {
    this.month = month;
    updateCalendar();
  }

  public int getDayCount() {
    return dayCount;
  }

  public int getLastRow() {
    return lastRow;
  }

  public int getLastColumn() {
    return lastColumn;
  }

  /**
   * day must be 1 to 31, or the array index throws.
   */
  public void setDayCompleted(int day, boolean completed) {
    dayButtons[day - 1].setCompleted(completed);
    dayLabels[day - 1].setCompleted(completed);
  }

  public void setDaySelected(int day, boolean selected) {
    dayButtons[day - 1].setSelected(selected);
  }

  public void setDayEnabled(int day, boolean enabled) {
    dayButtons[day - 1].setEnabled(enabled);
    dayLabels[day - 1].setLabelColor(enabled);
  }

  private void updateCalendar() {
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month);
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
    layoutDays(dayOfWeek);
  }

  /**
   * dayOfWeek uses Calendar numbering, SUNDAY 1 to SATURDAY 7, and advances with each day,
   * wrapping to Sunday on a new row after Saturday.
   */
  private void layoutDays(int dayOfWeek) {
    int day = 1;
    int dayCount = CalendarUtils.daysInMonth(year, month);
    this.dayCount = dayCount;
    int row = 0;

    for (int i = 0; i < dayCount; i++) {
      // Example: a month starting on Wednesday (4) puts day 1 at x 3 * 56 + 2 = 170 and y 258, and
      // each later row sits 51 lower.
      float x = (dayOfWeek - 1) * 56 + 2;
      float y = 258 - row * 51;

      DayButton button = dayButtons[i];
      button.a(true);
      button.a(x, y);
      // Clears the flags left over from the month shown before, so the caller must re-apply
      // completed, selected and enabled after setMonth.
      button.reset();

      DayLabel label = dayLabels[i];
      label.a(true);
      label.a(x, y);
      label.reset();

      // 用于progressbar的长度对齐
      if (day == dayCount) {
        // Example: a 31-day month starting on Friday ends with day 31 on a Sunday in row index 5,
        // giving lastRow 6 and lastColumn 1.
        lastRow = row + 1;
        lastColumn = dayOfWeek;
      }

      day++;

      if (dayOfWeek != Calendar.SATURDAY) {
        dayOfWeek++;
      } else {
        row++;
        dayOfWeek = Calendar.SUNDAY;
      }
    }

    for (int i = dayCount; i < 31; i++) {
      dayButtons[i].a(false);
      dayLabels[i].a(false);
    }
  }
}
