/*
 * A label whose constructors each build a new style from a font and an optional colour, passing
 * null when it is omitted.
 */
package com.baidu.klondike.ui;

public class WrappingLabel extends com.badlogic.gdx.f.a.b.a_2 {
	public WrappingLabel(com.badlogic.gdx.graphics.g2d.a_2 font) {
		this(null, font, null);
	}

	public WrappingLabel(com.badlogic.gdx.graphics.g2d.a_2 font, com.badlogic.gdx.graphics.b fontColor) {
		this(null, font, fontColor);
	}

	public WrappingLabel(CharSequence text, com.badlogic.gdx.graphics.g2d.a_2 font) {
		this(text, font, null);
	}

	public WrappingLabel(CharSequence text, com.badlogic.gdx.graphics.g2d.a_2 font, com.badlogic.gdx.graphics.b fontColor) {
		super(text, new com.badlogic.gdx.f.a.b.a_2.a_3(font, fontColor));
	}

	/**
	 * If b().a.e() is 0, float division gives infinity or NaN and that value is passed to g().
	 */
	public void setTextHeight(float height) {
		// Divided by b().a.e(). For example, height 200 with a value of 2 gives 100.
		float scale = height / b().a.e();
		g(scale);
	}
}
