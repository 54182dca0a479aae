/*
 * Shows the win effect: a mask image stretched under a skeletal animation loaded from
 * animation/win.atlas and animation/win.json. The constructor loads the mask from the shared UI
 * atlas and builds the skeleton, its animation state and a renderer. playAnimation sets "1" on
 * track 0 and then "2" with looping on. Each frame, a(float) advances the state only while i() is
 * true, and the draw override paints the mask, applies the state to the skeleton, calls
 * skeleton.b() and renders. c() forwards only to atlas.c().
 */
package com.baidu.klondike.hud;

import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.e;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.ui.ResizableGroup;
import com.baidu.klondike.util.Draw;
import com.baidu.klondike.util.Textures;

/**
 * 胜利动画控件。
 */
public class WinAnimation extends ResizableGroup implements com.badlogic.gdx.utils.c {

    /** 动画贴图集。 */
    private e atlas;

    /** 动画状态。 */
    private com.a.a.b animationState;

    /** 骨骼。 */
    private com.a.a.j skeleton;

    /** 渲染器。 */
    private com.a.a.m renderer;

    /** 遮挡层贴图。 */
    private e.a_2 maskRegion;

    /**
     * 创建胜利动画控件。
     * @param game 游戏主屏幕。
     */
    public WinAnimation(GameScreen game) {
        // The mask comes from the UI atlas shared through the assets, while the animation atlas
        // below is created here with new, so only that atlas is passed on in c().
        loadMask(game.getAssets());
        atlas = new e("animation/win.atlas");

        // The skeleton data is read from win.json by a reader given the animation atlas; the
        // skeleton and the animation state are both built from this same data object.
        com.a.a.k skeletonData = new com.a.a.l(atlas).a(Gdx.e.b("animation/win.json"));
        skeleton = new com.a.a.j(skeletonData);
        animationState = new com.a.a.b(new com.a.a.c(skeletonData));
        renderer = new com.a.a.m();
    }

    /**
     * 加载遮挡层贴图。
     *
     * @param assets 效果资源。
     */
    private void loadMask(Assets assets) {
        // 获取贴图。
        maskRegion = assets.getUiAtlas().a("mask");

        // 从贴图中剔除透明的边缘。
        maskRegion = Textures.crop(maskRegion, 1, 1, maskRegion.g - 2, maskRegion.h - 2);
    }

    @Override
    public void onResize() {
        h stage = f();
        c(stage.e(), stage.f());
        // The skeleton is placed at half of l() across and 40 below half of m(); with l() 480 and
        // m() 800 that gives (240, 360).
        skeleton.a(l() / 2, m() / 2 - 40);
    }

    /**
     * 播放动画。
     */
    public void playAnimation() {
        // The first call names "1" on track 0 with looping off; the second names "2" on the same
        // track with looping on and an extra 0 argument.
        animationState.a(0, "1", false);
        animationState.a(0, "2", true, 0);
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        // When i() is false the state is not advanced, but the draw override still applies it and
        // renders, so the current pose stays on screen.
        if (i()) {
            // 更新动画状态。
            animationState.a(delta);
        }
    }

    @Override
    public void a(final d batch, float parentAlpha) {
        // 绘制遮挡层。
        drawMask(batch);

        // 更新骨骼变换。
        animationState.a(skeleton);
        // On every draw the state is applied and skeleton.b() is called before the renderer runs,
        // so the renderer gets the skeleton after both steps.
        skeleton.b();

        // 渲染动画。
        renderer.a(batch, skeleton);
    }

    /**
     * 绘制遮挡层。
     *
     * @param batch 绘制工具。
     */
    private void drawMask(final d batch) {
        // The mask is drawn first, across j(), k(), l() and m(), so the animation is painted over
        // it.
        Draw.draw(batch, maskRegion, j(), k(), l(), m());
    }

    @Override
    public void c() {
        atlas.c();
    }

}
