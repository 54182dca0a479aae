/*
 * Displays the board score, as a plain number or, when isVegas() is true, as a signed dollar
 * amount, and rebuilds the text only when the score or the mode changes.
 */
package com.baidu.klondike.hud.top;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.ui.WrappingLabel;

/**
 * 得分标签。
 */
public class ScoreLabel extends WrappingLabel {

    /** 该标签的文字内容。 */
    private StringBuilder text = new StringBuilder(5);

    /** 记录上一次更新显示的分数。 */
    private int lastScore = -1;

    /** 记录上一次更新显示的金钱模式。 */
    private boolean lastMoneyMode = false;

    /** 游戏主屏幕。 */
    private GameScreen game;

    /**
     * 创建得分标签。
     *
     * @param game 游戏主屏幕。
     */
    public ScoreLabel(GameScreen game) {
        super(game.getAssets().getFont3());

        this.game = game;

        a(68, 0, 72, 40);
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
        // 获取当前分数。
        int score = game.getBoard().getScore();

        // 获取当前金钱模式。
        boolean moneyMode = game.getBoard().isVegas();

        // Both values are compared because switching mode with an unchanged score still changes
        // the format.
        if (score == lastScore && moneyMode == lastMoneyMode) {
            // 分数和金钱模式未发生变化，不进行任何处理。
            return;
        }

        // 记录当前得分及金钱模式。
        lastScore = score;
        lastMoneyMode = moneyMode;

        // 清空保存内容。
        text.setLength(0);

        // In Vegas mode the sign goes before the dollar sign and the magnitude after it: 25 shows
        // "+$25", -10 shows "-$10", and 0 shows "+$0".
        if (!moneyMode) {
            // 填入得分。
            text.append(score);
        } else {
            // 填入得分符号。
            if (score >= 0) {
                text.append('+');
            } else {
                text.append('-');
                // Only the local copy is negated; lastScore already holds the signed value for the
                // next comparison.
                score = -score;
            }

            // 填入货币符号。
            text.append('$');

            // 填入得分。
            text.append(score);
        }

        // 更新显示内容。
        a(text);
    }

}
