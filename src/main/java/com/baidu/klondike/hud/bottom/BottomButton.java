/*
 * Draws one bottom-bar button: a normal or pressed background chosen by isPressed(), with an icon
 * centred over it. The index picks the icon from the UI atlas, and BottomBar reads it through
 * getIndex() to choose the action. The undo button, index 4, also loads a disabled icon, shown
 * whenever the board's canUndo() is false.
 */
package com.baidu.klondike.hud.bottom;

import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.e;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.ui.Button;
import com.baidu.klondike.util.Draw;

/**
 * 底栏按钮。
 *
 */
public class BottomButton extends Button {

    /** 游戏主屏幕。 */
    private GameScreen game;

    /** 按钮背景图。 */
    private e.a_2 backgroundRegion;

    /** 按钮按下状态背景图。 */
    private e.a_2 pressedRegion;

    /** 按钮图标。 */
    private e.a_2 iconRegion;

    /** 禁用状态图标。 */
    private e.a_2 disabledIconRegion;

    /** 按钮索引。 */
    private int index;

    /**
     * 创建底栏按钮。
     * @param game 游戏主屏幕。
     * @param index 按钮索引。
     * @param i 按钮位置序号。
     */
    public BottomButton(GameScreen game, int index, int i) {
        this.game = game;
        this.index = index;

        // index is assigned before loadTextures because the icon switch reads it.
        loadTextures(game.getAssets());

        // 设置位置和大小。
        a(i * 96, 0, 96, 64);
    }

    /**
     * 加载贴图。
     *
     * @param assets 效果资源。
     */
    private void loadTextures(Assets assets) {
        e atlas = assets.getUiAtlas();

        // 加载背景图。
        backgroundRegion = atlas.a("bottom_button");
        pressedRegion = atlas.a("bottom_button_pressed");

        // 加载图标。
        switch (index) {
        case 0:
            iconRegion = atlas.a("icon_settings");
            break;
        case 1:
            iconRegion = atlas.a("icon_daily_challenge");
            break;
        case 2:
            iconRegion = atlas.a("icon_game");
            break;
        case 3:
            iconRegion = atlas.a("icon_hint");
            break;
        // Only index 4 loads disabledIconRegion, and getIcon returns it only for index 4; an index
        // outside 0 to 4 leaves iconRegion null.
        case 4:
            iconRegion = atlas.a("icon_undo");
            disabledIconRegion = atlas.a("icon_undo_disabled");
            break;
        }
    }

    public int getIndex(){
        return index;
    }
    
    @Override
    public void a(d batch, float parentAlpha) {
        // 绘制背景
        Draw.draw(batch, isPressed() ? pressedRegion : backgroundRegion, j(), k());

        // 绘制图标。
        e.a_2 icon = getIcon();
        // The icon is centred across l() and, vertically, inside m() less a 20-unit band at the
        // bottom: with l() 96, m() 64, icon.g 40 and icon.h 30 it lands at j() + 28, k() + 27.
        Draw.draw(batch, icon, j() + (l() - icon.g) / 2, k() + 20 + (m() - 20 - icon.h) / 2);
    }

    /**
     * 获取按钮图标。
     *
     * @return 图标贴图区域。
     */
    private e.a_2 getIcon() {
        // The check runs on every draw, so the undo icon follows canUndo() with no event needed;
        // BottomBar.undo uses the same check.
        if (index == 4 && !game.getBoard().canUndo()) {
            // 撤销按钮禁用。
            return disabledIconRegion;
        } else {
            return iconRegion;
        }
    }

}
