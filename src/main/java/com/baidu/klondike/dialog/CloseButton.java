/*
 * A button that closes the top dialog of the dialog stage when clicked.
 */
package com.baidu.klondike.dialog;

import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.e;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.util.Draw;
import com.baidu.klondike.ui.Button;

public class CloseButton extends Button {
	private e.a_2 normalRegion;
	private e.a_2 pressedRegion;
	private Dialog dialog;

	public CloseButton(Assets assets, Dialog dialog) {
		this.dialog = dialog;
		loadRegions(assets);
		c(40.0f, 40.0f);
	}

	private void loadRegions(Assets assets) {
		e atlas = assets.getUiAtlas();
		normalRegion = atlas.a("close");
		pressedRegion = atlas.a("close_pressed");
	}

	/**
	 * Closing happens inside this filter call, and returning true makes ClickHandler skip
	 * dispatching a DismissAction for this click.
	 */
	@Override
	public boolean consumesClick() {
		dialog.close();
		return true;
	}

	@Override
	public void a(d batch, float parentAlpha) {
		// Both regions are drawn offset by 3 on each axis from j() and k().
		Draw.draw(batch, isPressed() ? pressedRegion : normalRegion, j() + 3, k() + 3);
	}
}
