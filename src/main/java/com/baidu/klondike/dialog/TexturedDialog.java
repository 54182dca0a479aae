/*
 * A Dialog with a background drawn from the dialog1 region at its natural size, not stretched, and
 * a 50-unit title band.
 */
package com.baidu.klondike.dialog;

import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.e;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.util.Draw;

public abstract class TexturedDialog extends Dialog {
	private e.a_2 background;

	public TexturedDialog(GameScreen game) {		
		super(game);

		loadBackground(game.getAssets());

		c(470.0f, 674.0f);
		setTitleHeight(50.0f);
	}

	private void loadBackground(Assets assets) {
		background = assets.getUiAtlas().a("dialog1");
	}

	@Override
	protected void drawContent(d batch) {
		// The region is drawn 3 units left of j() and 9 below k() and is not fitted to l() or m().
		Draw.draw(batch, background, j() - 3, k() - 9);
	}
}
