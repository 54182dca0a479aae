/*
 * Displays elapsed game time as minutes:seconds, rebuilding the text only when the board's
 * whole-second count changes.
 */
package com.baidu.klondike.hud.top;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.ui.WrappingLabel;

/**
 * 时间标签。
 */
public class TimeLabel extends WrappingLabel {

    /** 该标签的文字内容。 */
    private StringBuilder text = new StringBuilder(5);

    /** 记录上一次更新显示的秒数。 */
    private int lastSeconds = -1;

    /** 游戏主屏幕。 */
    private GameScreen game;

    /**
     * 创建时间标签。
     *
     * @param game 游戏主屏幕。
     */
    public TimeLabel(GameScreen game) {
        super(game.getAssets().getFont3());

        this.game = game;

        a(140, 0, 80, 40);
        b(1);
        setTextHeight(18);
    }

    /**
     * @see com.badlogic.gdx.f.a.b_2#a(float)
     */
    @Override
    public void a(float delta) {
        super.a(delta);

        // 更新文字内容。
        updateText();
    }

    /**
     * 更新文字内容。
     */
    private void updateText() {
        // 获取用时秒数。
        int seconds = game.getBoard().getElapsedSeconds();
        // lastSeconds starts at -1, so a first count of 0 or more always differs and sets the
        // text.
        if (seconds == lastSeconds) {
            // 用时未发生变化，不进行任何处理。
            return;
        }

        // 记录当前秒数。
        lastSeconds = seconds;

        // 计算并记录当前分钟数。
        int minutes = seconds / 60;
        // seconds is reused for the remainder only after lastSeconds has saved the full count.
        // Minutes are neither padded nor capped at 60, so 125 shows "2:05" and 3725 shows "62:05".
        seconds = seconds % 60;

        // 清空保存内容。
        text.setLength(0);

        // 填入分钟数。
        text.append(minutes);

        // 填入间隔符。
        text.append(':');

        // 填入秒数。
        if (seconds < 10) {
            text.append('0');
        }
        text.append(seconds);

        // 更新显示内容。
        a(text);
    }

}
