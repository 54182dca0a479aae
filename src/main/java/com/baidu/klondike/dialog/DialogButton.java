package com.baidu.klondike.dialog;

import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.e;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.util.Draw;
import com.baidu.klondike.util.NinePatches;
import com.baidu.klondike.ui.ButtonLabel;

/**
 * A text button for dialogs. The regions array holds the normal, pressed, primary, primary-pressed
 * and disabled looks at indexes 0 to 4. When l() is exactly 180, the region is drawn as is; any
 * other l() uses a lazily built nine-patch for that state, extended 5 units below. A disabled
 * button draws its normal background and text, then region 4 over both. updateFontScale() runs
 * whenever the text, d() or the text height changes.
 */
public class DialogButton extends ButtonLabel {
	private e.a_2[] regions;
	private c[] patches;
	private boolean primary;
	private boolean enabled = true;
	private int index;

	public DialogButton(Assets assets, CharSequence text, int index) {
		super(text, assets.getFont2());
		this.index = index;
		loadRegions(assets);
		c(180.0f, 65.0f);
		setTextHeight(20.0f);
	}

	private void loadRegions(Assets assets) {
		e atlas = assets.getUiAtlas();

		regions = new e.a_2[5];
		regions[0] = atlas.a("dialog_button");
		regions[1] = atlas.a("dialog_button_pressed");
		regions[2] = atlas.a("dialog_button_primary");
		regions[3] = atlas.a("dialog_button_primary_pressed");
		regions[4] = atlas.a("dialog_button_disabled");
	}

	public int getIndex() {
		return index;
	}

	public boolean isPrimary() {
		return primary;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setPrimary(boolean primary) {
		this.primary = primary;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Resets h() to z(), then shrinks the text only when it would leave less than 24 units of
	 * margin. For example, with l() 180 and x().a 170 the gap is 10, so h() gets (180 - 24) * y()
	 * / 170. Nothing changes while either width is 0.
	 */
	private void updateFontScale() {
		h(z());

		float w = l();
		float prefWidth = x().a;
		if (w != 0.0f && prefWidth != 0.0f) {
			if (w - prefWidth < 24.0f) {
				h(((w - 24.0f) * y()) / prefWidth);
			}
		}
	}

	@Override
	public void a(CharSequence text) {
		super.a(text);
		updateFontScale();
	}

	@Override
	public void d(float width) {
		super.d(width);
		updateFontScale();
	}

	@Override
	public void setTextHeight(float height) {
		super.setTextHeight(height);
		updateFontScale();
	}

	@Override
	public void a(d batch, float parentAlpha) {
		super.a(batch, parentAlpha);
		
		if (!isEnabled()) {
			drawStateRegion(batch, 4);
		}
	}

	@Override
	protected void drawBackground(d batch, float parentAlpha) {
		// Pressed looks are used only when enabled, so a disabled button never shows regions 1 or
		// 3.
		if (isPressed() && isEnabled()) {
			drawStateRegion(batch, isPrimary() ? 3 : 1);
		} else {
			drawStateRegion(batch, isPrimary() ? 2 : 0);
		}
	}

	private void drawStateRegion(d batch, int state) {		
		// Exact float equality picks the unstretched region; any other l() takes the patch path.
		if (l() == 180.0f) {
			Draw.draw(batch, regions[state], j(), k() - 5);
		} else {
			getPatch(state).a(batch, j(), k() - 5, l(), 5 + m());
		}
	}

	/**
	 * Patches are built on first use per state and cached, with 30-unit insets on the left and
	 * right and none on the top and bottom.
	 */
	private c getPatch(int state) {
		if (patches == null) {
			patches = new c[5];
		}
		
		if (patches[state] == null) {
			patches[state] = NinePatches.create(regions[state], 30, 30, 0, 0);
		}
		
		return patches[state];
	}
}
