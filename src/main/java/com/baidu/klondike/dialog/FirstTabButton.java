/*
 * Draws one tab label tied to a shared TabSelector and handles its clicks. A click moves the
 * selector to this button's tabIndex, and each draw compares tabIndex with getCurrentTab. For the
 * current tab, b().b is set to selectedColor and no background is drawn; for any other tab, b().b
 * is null and dialog_tab1, or dialog_tab1_pressed while pressed, is drawn at j(), k() - 5.
 */
package com.baidu.klondike.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.util.Colors;
import com.baidu.klondike.util.Draw;
import com.baidu.klondike.ui.ButtonLabel;

public class FirstTabButton extends ButtonLabel {
    /**
     * Static, so every instance shares one Color object; it is assigned to b().b only while this
     * tab is current.
     */
    private static Color selectedColor = Colors.rgb(0x0d, 0x2c, 0x1b);

    private TextureAtlas.AtlasRegion tabTexture;
    private TextureAtlas.AtlasRegion pressedTabTexture;

    private TabSelector selector;
    private int tabIndex;

    public FirstTabButton(TabSelector selector, Assets assets, CharSequence text, int tabIndex) {
        super(text, assets.getFont2());

        this.selector = selector;
        this.tabIndex = tabIndex;

        loadTextures(assets);
        
        c(112, 45);
        setTextHeight(20);
    }

    private void loadTextures(Assets assets) {
        TextureAtlas uiAtlas = assets.getUiAtlas();
        tabTexture = uiAtlas.a("dialog_tab1");
        pressedTabTexture = uiAtlas.a("dialog_tab1_pressed");
    }

    @Override
    public boolean consumesClick() {
        // setCurrentTab is called only when the index differs, so clicking the tab that is already
        // current makes no call, yet the click is still consumed.
        if (selector.getCurrentTab() != tabIndex) {
            selector.setCurrentTab(tabIndex);
        }
        return true;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
        if (selector.getCurrentTab() != tabIndex) {
            b().b = null;
        } else {
            b().b = selectedColor;
        }
        super.a(batch, parentAlpha);
    }

    @Override
    protected void drawBackground(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
        if (selector.getCurrentTab() != tabIndex) {
            Draw.draw(batch, isPressed() ? pressedTabTexture : tabTexture,
                    j(), k() - 5.0f);
        }
    }
}
