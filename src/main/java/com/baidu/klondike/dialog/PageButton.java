/*
 * Draws one arrow button of a paged view and handles its clicks through a PageNavigator: direction
 * -1 means previous and any other value means next. A click calls goPrevious or goNext only when
 * the navigator reports that side as both visible and able to move, and the click is consumed
 * either way. Drawing skips the button when its side is not visible, uses the disabled texture
 * when it is visible but cannot move, and otherwise uses the pressed or normal texture.
 */
package com.baidu.klondike.dialog;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.util.Draw;
import com.baidu.klondike.ui.Button;

public class PageButton extends Button {
    public TextureAtlas.AtlasRegion normalTexture;
    public TextureAtlas.AtlasRegion pressedTexture;
    public TextureAtlas.AtlasRegion disabledTexture;

    private PageNavigator navigator;
    /**
     * Only -1 selects the previous textures and methods; 1, 0 or any other value is treated as
     * next.
     */
    private int direction;

    public PageButton(PageNavigator navigator, Assets assets, int direction) {
        this.navigator = navigator;
        this.direction = direction;
        loadTextures(assets);

        c(48, 48);
    }

    private void loadTextures(Assets assets) {
        TextureAtlas uiAtlas = assets.getUiAtlas();

        if (direction == -1) {
            normalTexture = uiAtlas.a("previous");
            pressedTexture = uiAtlas.a("previous_pressed");
            disabledTexture = uiAtlas.a("previous_disabled");
        } else {
            normalTexture = uiAtlas.a("next");
            pressedTexture = uiAtlas.a("next_pressed");
            disabledTexture = uiAtlas.a("next_disabled");
        }
    }

    @Override
    public boolean consumesClick() {
        if (direction == -1) {
            if (navigator.isPreviousVisible() && navigator.canGoPrevious()) {
                navigator.goPrevious();
            }
        } else {
            if (navigator.isNextVisible() && navigator.canGoNext()) {
                navigator.goNext();
            }
        }
        // Returns true even when the move was refused, so a click on a hidden or disabled arrow is
        // still consumed.
        return true;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
        TextureAtlas.AtlasRegion texture;
        if (direction == -1) {
            if (!navigator.isPreviousVisible()) {
                return;
            }

            if (navigator.canGoPrevious()) {
                if (isPressed()) {
                    texture = pressedTexture;
                } else {
                    texture = normalTexture;
                }
            } else {
                texture = disabledTexture;
            }
        } else {
            if (!navigator.isNextVisible()) {
                return;
            }

            if (navigator.canGoNext()) {
                if (isPressed()) {
                    texture = pressedTexture;
                } else {
                    texture = normalTexture;
                }
            } else {
                texture = disabledTexture;
            }
        }

        // Offsets the texture by half the gap between l() and its g, and between m() and its h;
        // for example l() 48 and g 32 put it at j() + 8.
        Draw.draw(batch, texture,
                j() + (l() - texture.g) / 2,
                k() + (m() - texture.h) / 2);
    }
}
