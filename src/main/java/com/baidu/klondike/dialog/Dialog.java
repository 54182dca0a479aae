/*
 * Base for modal dialogs. It places itself from its own width and height on an 800-high, 480-wide
 * layout and keeps a CloseButton in the top band. Drawing runs drawContent(), then the title, then
 * the children, so the close button lands above the background. close() always closes the stage's
 * top dialog, which is not necessarily this one.
 */
package com.baidu.klondike.dialog;

import com.badlogic.gdx.f.a.c_2;
import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.f;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.util.Draw;

public abstract class Dialog extends e {
	protected GameScreen game;
	private CloseButton closeButton;
	private com.badlogic.gdx.graphics.g2d.e.a_2 titleRegion;
	private float titleHeight;

	public Dialog(GameScreen game) {
		this.game = game;

		b(false);
		closeButton = new CloseButton(game.getAssets(), this);
		b(closeButton);

		addTouchBlocker();
	}

	/**
	 * A capture listener sees events before the dialog's children, so the close button cannot
	 * react while another dialog is on top.
	 */
	private void addTouchBlocker() {
		// Takes every touch event while this dialog is not game.getDialogStage().getTopDialog(). A
		// touch-up closes it, and the event goes to c() and counts as handled either way.
		addCaptureListener(new d() {				
			@Override
			public boolean a_(c_2 event) {
				if (event instanceof f && game.getDialogStage().getTopDialog() != Dialog.this) {
					if (((f)event).m() == f.a_2.touchUp) {
						close();
					}
					event.c();
					return true;
				} else {
					return false;
				}
			}
		});
	}

	@Override
	public void d(float width) {
		super.d(width);
		b((480 - width) * 0.5f);
		positionCloseButtonX();
	}

	@Override
	public void e(float height) {
		super.e(height);
		c((800 - height) * 0.6f);
		positionCloseButtonY();
	}

	public void setTitleRegion(com.badlogic.gdx.graphics.g2d.e.a_2 region) {
		titleRegion = region;
	}

	public void setTitleHeight(float height) {
		titleHeight = height;
		positionCloseButtonY();
	}

	public void setCloseButtonVisible(boolean visible) {
		closeButton.a(visible);
	}

	/**
	 * Skipped while l() is 0. With l() of 475 and a close-button l() of 40, b() gets 475 - 40 - 18
	 * = 417.
	 */
	private void positionCloseButtonX() {
		float width = l();
		if (width != 0.0f) {
			closeButton.b(width - closeButton.l() - 18.0f);
		}
	}

	/**
	 * Skipped while m() is 0, so setTitleHeight() called before the height is set places nothing;
	 * e() repositions the button later. For example, with m() of 360, titleHeight of 80 and a
	 * button m() of 40, c() gets 360 - 60 = 300.
	 */
	private void positionCloseButtonY() {
		float height = m();
		if (height != 0.0f) {
			closeButton.c(height - (titleHeight + closeButton.m()) * 0.5f);
		}
	}

	/**
	 * Hook for subclasses; the base does nothing.
	 */
	public void onOpen() {
		// no implementation required
	}
	
	public void close() {
		game.getDialogStage().closeTopDialog();
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
		drawContent(batch);
		drawTitle(batch);
		super.a(batch, parentAlpha);
	}

	private void drawTitle(com.badlogic.gdx.graphics.g2d.d batch) {
		if (titleRegion != null) {
			// Centres the title horizontally, and vertically within the top titleHeight band,
			// using the region's g and h.
			float x = j() + (l() - titleRegion.g) * 0.5f;
			float y = k() + m() - (titleHeight + titleRegion.h) * 0.5f;
			Draw.draw(batch, titleRegion, x, y);
		}
	}

	protected abstract void drawContent(com.badlogic.gdx.graphics.g2d.d batch);
}
