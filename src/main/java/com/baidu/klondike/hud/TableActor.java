/*
 * On resize, passes zero and two values from its stage to a(); when drawn, passes the assets'
 * background to batch.a with 74 added to k() and 114 subtracted from m().
 */
package com.baidu.klondike.hud;

import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.graphics.g2d.d;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.ui.ResizableGroup;

public class TableActor extends ResizableGroup {

	private Assets cardSet;
	
	public TableActor(GameScreen gameScreen) {
		cardSet = gameScreen.getAssets();
	}

	@Override
	public void onResize() {
		h stage = f();
		a(0f, 0f, stage.e(), stage.f());
	}

	@Override
	public void a(d batch, float parentAlpha) {
		// draw table background
		batch.a(cardSet.getBackground(), j(), 74f + k(),
				l(), m() - 114f);
	}

}
