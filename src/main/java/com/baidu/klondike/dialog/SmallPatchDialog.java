/*
 * A Dialog with a nine-patch background from the dialog3 region and a 52-unit title band.
 * setTitleHeight() runs after c() so the close button's Y uses the new m().
 */
package com.baidu.klondike.dialog;

import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.d;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.util.NinePatches;

public abstract class SmallPatchDialog extends Dialog {
	private c background;

	public SmallPatchDialog(GameScreen game) {		
		super(game);

		loadBackground(game.getAssets());

		c(398.0f, 294.0f);
		setTitleHeight(52.0f);
	}

	private void loadBackground(Assets assets) {
		background = NinePatches.create(assets.getUiAtlas().a("dialog3"), 10, 10, 60, 20);
	}

	@Override
	protected void drawContent(d batch) {
		// Extends the patch 3 units left, 9 below and 2 to the right of the dialog's bounds.
		background.a(batch, j() - 3, k() - 9, 5 + l(), 9 + m());
	}
}
