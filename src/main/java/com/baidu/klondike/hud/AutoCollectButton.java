/*
 * A labelled HUD button for auto-collecting: a click plays the button sound and calls tryStartWait
 * on the game stage, and drawing swaps between two atlas regions while pressed. The held
 * GameScreen is its only route to assets, sound, stage and board.
 */
package com.baidu.klondike.hud;

import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.e;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.ui.ButtonLabel;
import com.baidu.klondike.util.Draw;

public class AutoCollectButton extends ButtonLabel {

    private GameScreen game;
    private e.a_2 normalRegion;
    private e.a_2 pressedRegion;

    public AutoCollectButton(GameScreen game) {
        super("AUTO COLLECT", game.getAssets().getFont1());
        this.game = game;
        loadRegions(game.getAssets());
        a(138.5f, 132.0f, 203.0f, 72.0f);
        setTextHeight(18.0f);
    }

    private void loadRegions(Assets assets) {
        e atlas = assets.getUiAtlas();
        normalRegion = atlas.a("auto_collect");
        pressedRegion = atlas.a("auto_collect_pressed");
    }

    @Override
    public boolean consumesClick() {
        // Plays the button sound before collecting starts; returning true marks the click as
        // handled.
        game.getSoundEffects().playButton();
        game.getGameStage().tryStartWait();
        return true;
    }

    @Override
    public void a(float delta) {
        // Passes true only while the board is not yet won and reports itself auto-collectable; a
        // won board always yields false.
        a(!game.getBoard().isWon() && game.getBoard().isAutoCollectable());
    }

    @Override
    protected void drawBackground(d batch, float parentAlpha) {
        // The pressed region replaces the normal one while isPressed holds, drawn 6 below k().
        Draw.draw(batch, isPressed() ? pressedRegion : normalRegion, j(), k() - 6.0f);
    }
}
