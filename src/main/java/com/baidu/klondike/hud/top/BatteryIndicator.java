/*
 * Draws a battery icon whose level bar scales with the app's battery level and adds a charging
 * mark while the app reports charging. Both values are read from game.getApp() on each draw, so
 * nothing is cached between frames.
 */
package com.baidu.klondike.hud.top;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.e;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.util.Draw;

/**
 * 电池状态指示器。
 */
public class BatteryIndicator extends b_2 {

    /** 游戏主屏幕。 */
    private GameScreen game;

    /** 电池贴图。 */
    private e.a_2 batteryRegion;

    /** 电池电量贴图。 */
    private e.a_2 levelRegion;

    /** 充电图标贴图。 */
    private e.a_2 chargingRegion;

    /**
     * 创建电池状态指示器。
     *
     * @param game 游戏主屏幕。
     */
    public BatteryIndicator(GameScreen game) {
        this.game = game;
        loadTextures(game.getAssets());
        a(382, 9, 35, 21);
    }

    /**
     * 加载贴图。
     *
     * @param assets 效果资源。
     */
    private void loadTextures(Assets assets) {
        e atlas = assets.getUiAtlas();
        batteryRegion = atlas.a("battery");
        levelRegion = atlas.a("battery_level");
        chargingRegion = atlas.a("battery_charging");
    }

    @Override
    public void a(d batch, float parentAlpha) {
        float x = j();
        float y = k();
        // power scales the level bar: it is drawn 3 in from the corner, 25 * power wide and 15
        // high, so a power of 0.6 gives width 15.
        float power = game.getApp().getBatteryLevel();
        
        // 绘制电池。
        Draw.draw(batch, batteryRegion, x, y);

        // 绘制电量。
        Draw.draw(batch, levelRegion, x + 3, y + 3, 25 * power, 15);
        
        // The charging mark is drawn last so it sits over the level bar, 11 in and 3 up from the
        // corner.
        if(game.getApp().isCharging()){
            // 绘制充电图标。
            Draw.draw(batch, chargingRegion, x + 11, y + 3);
        }
    }

}
