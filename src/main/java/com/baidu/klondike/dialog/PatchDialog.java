/*
 * A Dialog with a nine-patch background from the dialog2 region and an 80-unit title band.
 * setTitleHeight() is called after c(), so the close button's Y is computed against a nonzero m().
 */
package com.baidu.klondike.dialog;

import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.d;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.util.NinePatches;

public abstract class PatchDialog extends Dialog {
	private c background;

	public PatchDialog(GameScreen game) {		
		super(game);

		loadBackground(game.getAssets());

		c(475.0f, 360.0f);
		setTitleHeight(80.0f);
	}

	private void loadBackground(Assets assets) {
		background = NinePatches.create(assets.getUiAtlas().a("dialog2"), 10, 10, 60, 30);
	}

	@Override
	protected void drawContent(d batch) {
		// Extends the patch 3 units left, 9 below and 2 to the right of the dialog's bounds.
		background.a(batch, j() - 3, k() - 9, 5 + l(), 9 + m());
	}
}
