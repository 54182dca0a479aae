/*
 * Shows a row of single-character labels, one per character of the text passed to setText, over a
 * nine-patch background, with a number tile drawn before the superclass draw call and a highlight
 * drawn after it at each position. setText grows the label list on demand, fills and shows the
 * first labels, hides the rest and records digitCount. Drawing reads digitCount, so no tiles
 * appear until setText has run.
 */
package com.baidu.klondike.win;

import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.graphics.g2d.c;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.ui.WrappingLabel;
import com.baidu.klondike.util.Draw;
import com.baidu.klondike.util.NinePatches;

/**
 * Displays the result of the game: either score or money.
 */
public class WinScoreDisplay extends e {
    private c background;
    private com.badlogic.gdx.graphics.g2d.e.a_2 numberBackground;
    private com.badlogic.gdx.graphics.g2d.e.a_2 highlightRegion;
    private com.badlogic.gdx.graphics.g2d.a_2 digitRegion;

    private com.badlogic.gdx.utils.Array<WrappingLabel> digitLabels;
    /**
     * Character count from the last setText call; it stays zero before the first call, so nothing
     * but the background is drawn by this class.
     */
    private int digitCount;

    public WinScoreDisplay(GameScreen game) {
        super();
        loadAssets(game.getAssets());

        b(false);

        digitLabels = new com.badlogic.gdx.utils.Array<WrappingLabel>(8);
        WrappingLabel label;
        // Five labels are made up front, and longer text adds more in setText.
        for (int i = 0; i < 5; i++) {
            label = createDigitLabel(i);
            b(label);
            digitLabels.a(label);
        }
    }

    private void loadAssets(Assets assets) {
        com.badlogic.gdx.graphics.g2d.e atlas = assets.getUiAtlas();
        background = NinePatches.create(atlas.a("win_score_bg"), 12, 12, 0, 0);

        numberBackground = atlas.a("win_score_num_bg");
        highlightRegion = atlas.a("win_score_num_highlight");
        digitRegion = assets.getFont2();
    }

    /**
     * back is the column index: column i starts at 9 + i * 43, so column 4 starts at 181.
     */
    private WrappingLabel createDigitLabel(int back) {
        WrappingLabel label = new WrappingLabel(digitRegion);
        label.a(9 + back * 43, 10, 43, 66);
        label.setTextHeight(48);
        label.b(1);
        return label;
    }

    public void setText(CharSequence text) {
        int digitCnt = text.length();

        // Example: a six-character text creates one extra label, for column 5.
        while (digitLabels.b < digitCnt) {
            WrappingLabel label = createDigitLabel(digitLabels.b);
            b(label);
            digitLabels.a(label);
        }

        WrappingLabel label;
        for (int i = 0; i < digitCnt; i++) {
            label = digitLabels.a(i);
            label.a(true);
            label.a(text.subSequence(i, i + 1));
        }

        for (int i = digitCnt; i < digitLabels.b; i++) {
            digitLabels.a(i).a(false);
        }

        // Passes 9 on each side plus 43 per character, together with 84: five characters give 233.
        c(9 + 9 + 43 * digitCnt, 84);
        this.digitCount = digitCnt;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
        float posX = j();
        float posY = k();

        // Drawn 2 past the edges on every side, before the tiles.
        background.a(batch, posX - 2, posY - 2, l() + 4, m() + 4);

        for (int i = 0; i < digitCount; i++) {
            Draw.draw(batch, numberBackground, posX + 9 + i * 43, posY + 10);
        }

        // Tiles are drawn before this call and highlights after it, so the highlights sit on top.
        super.a(batch, parentAlpha);

        for (int i = 0; i < digitCount; i++) {
            Draw.draw(batch, highlightRegion, posX + 9 + i * 43, posY + 10);
        }
    }
}
