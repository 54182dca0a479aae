/*
 * Draws a check box from five regions of the UI atlas. The base frame depends on the enabled and
 * pressed state, and a check mark is laid over it when checked. A click does not change checked
 * here; only setChecked() and toggle() do, so callers must flip it themselves.
 */
package com.baidu.klondike.dialog;

import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.e;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.util.Draw;
import com.baidu.klondike.ui.Button;

public class CheckBox extends Button {
	private e.a_2 normalRegion;
	private e.a_2 pressedRegion;
	private e.a_2 disabledRegion;
	private e.a_2 checkedRegion;
	private e.a_2 checkedDisabledRegion;
	private boolean checked;
	private boolean enabled = true;
	/**
	 * A caller-chosen tag returned by getIndex(), which lets one handler tell several boxes apart.
	 */
	private int index;

	public CheckBox(Assets assets, int index) {
		this.index = index;
		loadRegions(assets);
		c(37.0f, 37.0f);
	}
	
	private void loadRegions(Assets assets) {
		e atlas = assets.getUiAtlas();
		normalRegion = atlas.a("checkbox");
		pressedRegion = atlas.a("checkbox_pressed");
		disabledRegion = atlas.a("checkbox_disabled");
		checkedRegion = atlas.a("checkbox_checked");
		checkedDisabledRegion = atlas.a("checkbox_checked_disabled");
	}

	public int getIndex() {
		return index;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
	public void toggle() {
		checked = !checked;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void a(d batch, float parentAlpha) {
		float x = j();
		float y = k();
		
		// When disabled, the disabled frame is drawn whether or not the box is pressed.
		if (enabled) {
			if (isPressed()) {
				Draw.draw(batch, pressedRegion, x - 1, y);
			} else {
				Draw.draw(batch, normalRegion, x - 1, y);
			}
		} else {
			Draw.draw(batch, disabledRegion, x - 1, y);
		}
		
		// The mark is drawn at y + 5 when enabled (9 - 4) but at y + 9 when disabled, so the two
		// marks sit four units apart vertically.
		if (checked) {
			if (enabled) {
				Draw.draw(batch, checkedRegion, x + 5, y + 9 - 4);
			} else {
				Draw.draw(batch, checkedDisabledRegion, x + 5, y + 9);
			}
		}
	}
}
