package com.baidu.klondike.ui;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.Gdx;

/**
 * 按屏幕比例调整尺寸的舞台
 *
 */
public abstract class AspectGroup extends h {
	private float designWidth;
	private float designHeight;

	/**
	 * 构造函数
	 * 
	 * @param batch 图形绘制器
	 * @param width 设计宽度
	 * @param height 设计高度
	 */
	public AspectGroup(com.badlogic.gdx.graphics.g2d.d batch, float width, float height) {
		super(fitWidth(width, height), fitHeight(width, height), false, batch);

		designWidth = width;
		designHeight = height;
	}
	
	/**
	 * 重新计算尺寸
	 */
	public void resize() {
		a(fitWidth(designWidth, designHeight), fitHeight(designWidth, designHeight), false);
		
		for (b_2 child : d()) {
			if (child instanceof Resizable) {
				((Resizable)child).onResize();
			}
		}
	}

	/**
	 * Larger of w and h * Gdx.b.c() / Gdx.b.d(). For example, 480 and 800 with 1080/1920 gives
	 * max(480, 450) = 480. A zero h gives w, or 480 if both are zero.
	 */
	private static float fitWidth(float w, float h) {
		return (h == 0.0f) ? ((w == 0.0f) ? 480.0f : w) : Math.max(w, Gdx.b.c() * (h / Gdx.b.d()));
	}

	/**
	 * A zero w gives h, or 800. For example, 480 / 1080 * 1920 = 853.3, which beats 800.
	 */
	private static float fitHeight(float w, float h) {
		return (w == 0.0f) ? ((h == 0.0f) ? 800.0f : h) : Math.max(h, w / Gdx.b.c() * Gdx.b.d());
	}
}
