/*
 * A label counterpart of Button with the same ClickHandler wiring. It adds a drawBackground() hook
 * that runs before the text is drawn.
 */
package com.baidu.klondike.ui;

import com.badlogic.gdx.graphics.g2d.d;

public class ButtonLabel extends WrappingLabel implements ClickFilter {
	private com.badlogic.gdx.f.a.c.b clickListener;

	public ButtonLabel(CharSequence text, com.badlogic.gdx.graphics.g2d.a_2 font) {
		this(text, font, null);
	}

	public ButtonLabel(CharSequence text, com.badlogic.gdx.graphics.g2d.a_2 font, com.badlogic.gdx.graphics.b fontColor) {
		super(text, font, fontColor);

		b(1);

		addClickListener();
	}

	private void addClickListener() {
		a(clickListener = new ClickHandler(this));
	}

	public boolean isPressed() {
		return clickListener.b();
	}

	@Override
	public boolean consumesClick() {
		return false;
	}
	
	@Override
	public void a(d batch, float parentAlpha) {
		// The background goes first so the label text is drawn on top of it.
		drawBackground (batch, parentAlpha);
		super.a(batch, parentAlpha);
	}

	/**
	 * Empty by default; DialogButton fills it in.
	 */
	protected void drawBackground (d batch, float parentAlpha) {
	}
}
