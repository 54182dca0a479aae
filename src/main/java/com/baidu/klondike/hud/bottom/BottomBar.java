/*
 * Builds the bottom bar of five image buttons, each with a text label under it, and turns their
 * clicks into game actions. The constructor passes 0, 0, 480, 74 for its own bounds, adds five
 * BottomButton children for indexes 0 to 4, then five labels in the same slots, and registers
 * itself through a((d) this). a_ handles events: for a DismissAction whose d() is a BottomButton,
 * that button's index picks settings, daily challenge, game, hint or undo. Drawing paints the
 * cropped background strip first and the children over it.
 */
package com.baidu.klondike.hud.bottom;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c_2;
import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.i;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.Strings;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.ui.DismissAction;
import com.baidu.klondike.ui.WrappingLabel;
import com.baidu.klondike.util.Draw;
import com.baidu.klondike.util.Textures;

/**
 * 底部功能按钮。
 *
 */
public class BottomBar extends e implements d {

    /** 底栏背景图。 */
    private com.badlogic.gdx.graphics.g2d.e.a_2 background;

    /** 游戏主屏幕。 */
    private GameScreen game;

    /**
     * 创建底栏。
     * @param game 游戏主屏幕。
     */
    public BottomBar(GameScreen game) {
        // The game is kept because every action method uses it for the button sound and most also
        // for dialogs, the board or analytics.
        this.game = game;

        loadBackground(game.getAssets());

        // 设置位置和大小。
        a(0, 0, 480, 74);
        a(i.childrenOnly);
        b(false);

        // 创建功能按钮。
        b(new BottomButton(game, 0, 0));
        // Index and slot number are equal for each button, so button n sits at x = n * 96 and n is
        // also the case it triggers in a_.
        b(new BottomButton(game, 1, 1));
        b(new BottomButton(game, 2, 2));
        b(new BottomButton(game, 3, 3));
        b(new BottomButton(game, 4, 4));

        // 创建按钮下面的文字。
        b(createButton(game, Strings.labelSettingsMenu, 0));
        // Each label takes the same slot index as its button, so the label order must match the
        // icon switch in BottomButton and the switch in a_.
        b(createButton(game, Strings.labelDaily, 1));
        b(createButton(game, Strings.labelGame, 2));
        b(createButton(game, Strings.labelHint, 3));
        b(createButton(game, Strings.labelUndo, 4));

        // 注册所有命令。
        a((d)this);
    }

    /**
     * 加载底栏背景图。
     *
     * @param assets 效果资源。
     */
    private void loadBackground(Assets assets) {
        // 获取贴图。
        background = assets.getUiAtlas().a("bottom");
        // 从贴图中剔除透明的边缘。
        background = Textures.crop(background, 1, 0, background.g - 2, background.h);
    }

    /**
     * 创建一个文字按钮。
     *
     * @param game 游戏主屏幕。
     * @param t 按钮文字。
     * @param index 按钮索引。
     * @return 本按钮。
     */
    private static WrappingLabel createButton(GameScreen game, CharSequence t, int index) {
        com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont1();
        // Each label gets x = index * 96 and width 96, the same slot as its button, with y -2 and
        // height 20; index 3, for example, gives x 288.
        WrappingLabel button = new WrappingLabel(t, font);

        // 设置按钮位置、大小和宽度。
        button.a(index * 96, -2, 96, 20);
        button.setTextHeight(12);

        button.b(1);

        // 设置按钮不能处理命令，让其父节点来处理。
        button.a(i.disabled);

        return button;
    }

    @Override
    public boolean a_(c_2 e) {
        // Any other event type, or a DismissAction whose d() is not a BottomButton, returns false.
        if (e instanceof DismissAction) {
            b_2 button = e.d();
            if (button instanceof BottomButton) {
                switch (((BottomButton)button).getIndex()) {
                // Cases follow the constructor order: 0 opens dialog 3, 1 opens dialog 2, 2 opens
                // dialog 1, 3 is hint, 4 is undo; every case plays the button sound first, and the
                // undo case reports to analytics only when the board's canUndo() is true.
                case 0:
                    openSettings();
                    break;
                case 1:
                    openDailyChallenge();
                    break;
                case 2:
                    openGame();
                    break;
                // The hint case calls clearHint() on the game stage before reporting showHint to
                // the analytics tracker.
                case 3:
                    showHint();
                    break;
                case 4:
                    undo();
                    break;
                }
                // true is returned for any BottomButton, even one whose index matches no case.
                return true;
            }
        }
        return false;
    }

    /**
     * 打开设置界面。
     */
    private void openSettings() {
        // 取消弹出窗口。
        game.getSoundEffects().playButton();

        // 显示设置界面。
        game.showDialog(3);

        // 设置输入状态。
        game.getAnalyticsTracker().openSettings();
    }

    /**
     * 打开每日挑战。
     */
    private void openDailyChallenge() {
        // 取消弹出窗口。
        game.getSoundEffects().playButton();

        // 显示每日挑战界面。
        game.showDialog(2);

        // 设置输入状态。
        game.getAnalyticsTracker().openDailyChallenge();
    }

    /**
     * 打开游戏。
     */
    private void openGame() {
        // 取消弹出窗口。
        game.getSoundEffects().playButton();

        // 显示游戏界面。
        game.showDialog(1);

        // 设置输入状态。
        game.getAnalyticsTracker().openGame();
    }

    /**
     * 显示提示。
     */
    private void showHint() {
        // 取消弹出窗口。
        game.getSoundEffects().playButton();

        // 清除提示效果。
        game.getGameStage().clearHint();

        // 显示提示。
        game.getAnalyticsTracker().showHint();
    }

    /**
     * 撤销。
     */
    private void undo() {
        // 取消弹出窗口。
        game.getSoundEffects().playButton();

        // The button sound plays even when undo is refused. The same canUndo check greys the icon.
        if (game.getBoard().canUndo()) {
            // 允许撤销。

            // 撤销。
            game.getAnalyticsTracker().undo();
        }
    }

    /**
     * The background is drawn before super.a so the buttons and labels appear over it; it uses
     * background.h rather than m() for its height.
     */
    @Override
    public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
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
    private void drawBackground(com.badlogic.gdx.graphics.g2d.d batch) {
        // 绘制背景。
        Draw.draw(batch, background, j(), k(), l(), background.h);
    }

}
