/*
 * Builds the top information bar: a cropped background strip with a battery indicator, "Score:"
 * and "Moves:" captions, and live score, time, move and clock labels as children. The constructor
 * passes 480 and 40 to c(), and onResize passes 0 and f().f() - m() to a() again after each
 * resize. Drawing paints the background first, then the children through super.a.
 */
package com.baidu.klondike.hud.top;

import com.badlogic.gdx.f.a.i;
import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.e;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.ui.ResizableActor;
import com.baidu.klondike.ui.WrappingLabel;
import com.baidu.klondike.util.Draw;
import com.baidu.klondike.util.Textures;

/**
 * 顶端（游戏信息）栏。
 *
 */
public class TopBar extends ResizableActor {

    /** 顶栏背景图。 */
    private e.a_2 background;

    /**
     * 创建顶栏。
     * @param game 游戏主屏幕。
     */
    public TopBar(GameScreen game) {
        loadBackground(game.getAssets());

        // 设置顶栏的大小（y坐标由命令处理函数设置）。
        c(480, 40);

        // 自身不处理命令。
        a(i.disabled);
        b(false);

        // 创建电量标签。
        b(new BatteryIndicator(game));

        // 创建分数和步数标签。
        b(createLabel(game, "Score:", 8));
        // The captions at x 8 and 250 come before ScoreLabel at 68 and MovesLabel at 318.
        b(createLabel(game, "Moves:", 250));

        // 创建游戏信息标签。
        b(new ScoreLabel(game));
        b(new TimeLabel(game));
        b(new MovesLabel(game));

        // 创建时钟标签。
        b(new ClockLabel(game));
    }

    /**
     * 加载背景图。
     *
     * @param assets 效果资源。
     */
    private void loadBackground(Assets assets) {
        // The strip loses one column at each side but keeps every row: the crop starts at 1, 0
        // with background.g - 2 and background.h.
        background = assets.getUiAtlas().a("top");
        // 从贴图中剔除透明的边缘。
        background = Textures.crop(background, 1, 0, background.g - 2, background.h);
    }

    /**
     * 创建一个标签。
     *
     * @param game 游戏主屏幕。
     * @param t 标签文字。
     * @param x 标签x坐标。
     * @return 本标签。
     */
    private static WrappingLabel createLabel(GameScreen game, CharSequence t, float x) {
        com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont1();
        WrappingLabel label = new WrappingLabel(t, font);

        // 设置标签宽度及位置。
        label.setTextHeight(16);
        // setTextHeight(16) is called first, so the width read from x().a is taken after that
        // call.
        label.a(x, 0, label.x().a, 40);

        return label;
    }

    @Override
    public void onResize() {
        // 设置顶栏的y坐标（贴紧展示区顶端）。
        a(0, f().f() - m());
    }

    /**
     * The background is shifted down by the amount background.h exceeds m(): with h 48 and m() 40
     * it starts at k() - 8, so k() - 8 + 48 equals k() + m().
     */
    @Override
    public void a(d batch, float parentAlpha) {
        // 绘制背景。
        drawBackground(batch);

        // 绘制子节点。
        super.a(batch, parentAlpha);
    }

    /**
     * 绘制背景。
     *
     * @param batch 绘制工具。
     */
    private void drawBackground(d batch) {
        // 绘制背景。
        Draw.draw(batch, background, j(), k() - (background.h - m()), l(), background.h);
    }

}
