/*
 * Shows the local time as HH:MM in grey, rebuilding the text on every a(float) call. One Calendar
 * and one StringBuilder are kept in fields and reused by updateText each frame.
 */
package com.baidu.klondike.hud.top;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.ui.WrappingLabel;
import com.baidu.klondike.util.Colors;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 时间标签。
 */
public class ClockLabel extends WrappingLabel {

    /** 日历。 */
    private Calendar calendar = new GregorianCalendar();

    /** 该标签的文字内容。 */
    private StringBuilder text = new StringBuilder(5);

    /**
     * 创建时间标签。
     *
     * @param game 游戏主屏幕。
     */
    public ClockLabel(GameScreen game) {
        // Colors.rgb(150, 150, 150) gives the grey text; the other value labels pass only the
        // font.
        super(game.getAssets().getFont3(), Colors.rgb(150, 150, 150));
        a(420, 0, 60, 40);
        b(1);
        setTextHeight(16);
    }

    /**
     * @see com.badlogic.gdx.f.a.b_2#a(float)
     */
    @Override
    public void a(float delta) {
        // Unlike the other top labels there is no last-value check, so the text is rebuilt and
        // a(text) is called every frame.
        super.a(delta);

        // 更新文字内容。
        updateText();
    }

    /**
     * 更新文字内容。
     */
    private void updateText() {
        // 获取当前日期
        calendar.setTimeInMillis(System.currentTimeMillis());
        // HOUR_OF_DAY runs 0 to 23, so the clock is 24-hour; each part below 10 gets a leading
        // zero, turning 9 and 5 into "09:05".
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // 清空保存内容。
        text.setLength(0);

        // 填入小时数。
        if (hour < 10) {
            text.append('0');
        }
        text.append(hour);

        // 填入间隔符。
        text.append(':');

        // 填入分钟数。
        if (minute < 10) {
            text.append('0');
        }
        text.append(minute);

        a(text);
    }

}
