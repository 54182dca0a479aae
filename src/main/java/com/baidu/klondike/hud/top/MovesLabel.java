/*
 * Displays the board's move count, rebuilding its text only when that count changes.
 */
package com.baidu.klondike.hud.top;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.ui.WrappingLabel;

/**
 * 移动步数标签。
 */
public class MovesLabel extends WrappingLabel {

    /** 该标签的文字内容。 */
    private StringBuilder text = new StringBuilder(3);

    /** 记录上一次更新显示的移动步数。 */
    private int lastMoves = -1;

    /** 游戏主屏幕。 */
    private GameScreen game;

    /**
     * 创建移动步数标签。
     *
     * @param game 游戏主屏幕。
     */
    public MovesLabel(GameScreen game) {
        super(game.getAssets().getFont3());

        this.game = game;

        a(318, 0, 50, 40);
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
        // 获取移动步数。
        int moves = game.getBoard().getMoveCount();
        // lastMoves starts at -1, so a first count of 0 or more differs and sets the text; after
        // that a(text) is called only when the count changes.
        if (moves == lastMoves) {
            // 移动步数未发生变化，不进行任何处理。
            return;
        }

        // 记录当前移动步数。
        lastMoves = moves;

        // 清空保存内容。
        text.setLength(0);

        // 填入移动步数。
        text.append(moves);

        // 更新显示内容。
        a(text);
    }

}
