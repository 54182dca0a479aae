/*
 * A group that lays the mask region over the whole parent beneath each visible child, so stacked
 * dialogs dim the ones below them. The group is sized by c(480, 800), and onResize() passes b()
 * and c() half and 0.6 of the parent's spare e() and f(). For example, a parent e() of 540 with
 * l() 480 gives 30.
 */
package com.baidu.klondike.dialog;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.f.a.i;
import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.utils.v;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.util.Draw;
import com.baidu.klondike.util.Textures;
import com.baidu.klondike.ui.ResizableActor;

public class ScreenMask extends ResizableActor {
	private e.a_2 maskRegion;

	public ScreenMask(GameScreen game) {
		loadRegion(game.getAssets());

		c(480.0f, 800.0f);

		a(i.childrenOnly);
		b(false);
	}

	private void loadRegion(Assets assets) {
		maskRegion = assets.getUiAtlas().a("mask");
		// Crops with an inset of 1 on each side and a size reduced by 2 in each direction.
		maskRegion = Textures.crop(maskRegion, 1, 1, maskRegion.g - 2, maskRegion.h - 2);
	}

	@Override
	public void onResize() {
		h parent = f();
		b((parent.e() - l()) * 0.5f);
		c((parent.f() - m()) * 0.6f);
	}

	@Override
	public void a(d batch, float parentAlpha) {
		assert !e_();

		parentAlpha *= s().s;

		v children = v();
		b_2[] actors = (b_2[]) children.f();

		// Its own position is zeroed and each child shifted by it while drawing, so drawMask() at
		// (0, 0) covers the parent exactly. Both positions are restored afterwards.
		float cx = j();
		float cy = k();
		b(0.0f);
		c(0.0f);

		for (int i = 0, n = children.b; i < n; i++) {
            b_2 child = actors[i];
            
            if (!child.i()) {
            	continue;
            }

            // 每个可见子控件下方先绘制一层全屏遮罩
            drawMask(batch);

			float x = child.j();
			float y = child.k();
			child.b(x + cx);
			child.c(y + cy);
			
			child.a(batch, parentAlpha);
			
			child.b(x);
			child.c(y);
		}

		b(cx);
		c(cy);

		children.g();
	}

	private void drawMask(d batch) {
		h parent = f();

		Draw.draw(batch, maskRegion, 0.0f, 0.0f, parent.e(), parent.f());
	}
}
