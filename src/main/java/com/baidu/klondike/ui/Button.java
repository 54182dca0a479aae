/*
 * A base actor that registers a ClickHandler on itself and reads its pressed state from that
 * handler. By default it lets every click dispatch a DismissAction.
 */
package com.baidu.klondike.ui;

import com.badlogic.gdx.f.a.b_2;

public class Button extends b_2 implements ClickFilter {
	private com.badlogic.gdx.f.a.c.b clickListener;

	public Button() {
		initListener();
	}

	private void initListener() {
		a(clickListener = new ClickHandler(this));
	}

	public boolean isPressed() {
		return clickListener.b();
	}

	/**
	 * Returning false lets ClickHandler dispatch a DismissAction; subclasses override this to
	 * handle the click themselves.
	 */
	@Override
	public boolean consumesClick() {
		return false;
	}
}
