/*
 * A group that calls onResize() as soon as it gets a non-null parent, so it can position itself
 * against that parent on attachment. AspectGroup.resize() calls onResize() again on its Resizable
 * children.
 */
package com.baidu.klondike.ui;

import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.h;

/**
 * 可响应游戏屏幕大小变化的组
 *
 */
public abstract class ResizableActor extends e implements Resizable {
	@Override
	protected void a(h parent) {
		super.a(parent);
		if (parent != null) {
			onResize();
		}
	}
}
