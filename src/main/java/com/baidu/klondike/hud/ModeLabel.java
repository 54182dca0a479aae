/*
 * Shows the name of the current game mode as text, over a nine-patch mode icon drawn at the
 * label's own bounds. Every update recomputes the mode from the screen and board flags, and
 * replaces the text only when the mode changes. Replacing the text resets the label's width from
 * the new text's x().a, keeping it at least 96.
 */
package com.baidu.klondike.hud;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.KlondikeGame;
import com.baidu.klondike.Strings;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.util.NinePatches;
import com.baidu.klondike.ui.WrappingLabel;

public class ModeLabel extends WrappingLabel {
    private GameScreen game;

    private com.badlogic.gdx.graphics.g2d.c modeIcon;

    private GameMode mode;

    public ModeLabel(GameScreen game) {
        super(game.getAssets().getFont1());
        this.game = game;

        loadIcons(game.getAssets());

        // The 96 passed here equals the minimum the text setter enforces.
        a(0, 74, 96, 27);
        b(1);
        setTextHeight(16.0F);
        a(com.badlogic.gdx.f.a.i.disabled);
    }

    private void loadIcons(Assets assets) {
        com.badlogic.gdx.graphics.g2d.e tiles = assets.getUiAtlas();
        com.badlogic.gdx.graphics.g2d.e.a_2 fn = tiles.a("mode");
        // The icon stretches only horizontally; its top and bottom borders are 0.
        modeIcon = NinePatches.create(fn, 8, 8, 0, 0);
    }

    @Override
    public void a(CharSequence text) {
        super.a(text);

        // The width is x().a plus 20, but never below 96: a value of 50 gives 96, and 100 gives
        // 120.
        d(Math.max(
                x().a + 20,
                96));
        d_();
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        updateMode();
    }

    private void updateMode() {
        KlondikeGame board = game.getBoard();
        GameMode newMode;
        // Daily challenge takes precedence. Otherwise isVegas selects Vegas, which
        // becomes cumulative once isVegasCumulative is true. The remaining modes split on
        // isTimed for timed versus untimed, and on isWinningDeal for winning versus random.
        if (game.isDailyChallenge()) {
            newMode = GameMode.DAILY_CHALLENGE;
        } else if (!board.isVegas()) {
            if (board.isTimed()) {
                if (!game.isWinningDeal()) {
                    newMode = GameMode.TIMED_RANDOM;
                } else {
                    newMode = GameMode.TIMED_WINNING;
                }
            } else {
                if (!game.isWinningDeal()) {
                    newMode = GameMode.UNTIMED_RANDOM;
                } else {
                    newMode = GameMode.UNTIMED_WINNING;
                }
            }
        } else {
            if (!board.isVegasCumulative()) {
                newMode = GameMode.VEGAS;
            } else {
                newMode = GameMode.VEGAS_CUMULATIVE;
            }
        }

        // mode starts as null, so the first update always sets the text. After that the text, and
        // so the width, changes only when the derived mode differs from the cached one.
        if (newMode != mode) {
            mode = newMode;
            a(newMode.label);
        }
    }


    @Override
    public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
        // The icon is drawn first so the text from super's draw lands on top of it.
        drawIcon(batch);
        super.a(batch, parentAlpha);
    }

    private void drawIcon(com.badlogic.gdx.graphics.g2d.d batch) {
        modeIcon.a(batch,
                j(), k(),
                l(), m());
    }

    /**
     * Each mode carries its display string from Strings; the label is looked up only when the mode
     * changes.
     */
    private enum GameMode {
        TIMED_RANDOM(Strings.labelTimedRandom),
        TIMED_WINNING(Strings.labelTimedWinning),
        UNTIMED_RANDOM(Strings.labelUntimedRandom),
        UNTIMED_WINNING(Strings.labelUntimedWinning),
        VEGAS(Strings.labelVegas2),
        VEGAS_CUMULATIVE(Strings.labelVegasCumulative2),
        DAILY_CHALLENGE(Strings.labelDailyChallenge);

        public final String label;

        GameMode(String label) {
            this.label = label;
        }

    }
}
