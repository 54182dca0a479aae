/*
 * Base dialog with a title label and one or two DialogButtons, whose clicks arrive in handle as
 * DismissAction events. The constructor calls c(437, 256), adds the title from createTitleLabel,
 * then adds the buttons; a null third text produces a single button. handle plays the button sound
 * and then calls onFirstButton or onSecondButton according to the button's getIndex(); both hooks
 * call close() unless a subclass overrides them.
 */
package com.baidu.klondike.dialog;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.ui.DismissAction;
import com.baidu.klondike.ui.WrappingLabel;

public abstract class TwoButtonDialog extends SmallPatchDialog implements EventListener {
    public TwoButtonDialog(GameScreen game,
            CharSequence textLine1, CharSequence textLine2) {
        // Passes null as the third line, which selects the single-button branch below.
        this(game, textLine1, textLine2, null);
    }

    public TwoButtonDialog(GameScreen game,
            CharSequence textLine1, CharSequence textLine2, CharSequence textLine3) {
        super(game);

        c(437, 256);
        b(createTitleLabel(game, textLine1));

        // One button: textLine2 becomes primary result 0 at x 126. Two buttons: textLine2 is
        // primary result 0 at x 222 and textLine3 is non-primary result 1 at x 32, all at y 22.
        if (textLine3 == null) {
            b(createDialogButton(game, textLine2, 0, true, 126.0f, 22.0f));
        } else {
            b(createDialogButton(game, textLine2, 0, true, 222.0f, 22.0f));
            b(createDialogButton(game, textLine3, 1, false, 32.0f, 22.0f));
        }

        a((EventListener) this);
    }

    // Shrinks the title until it fits on one line; otherwise wraps it and grows the dialog.
    private WrappingLabel createTitleLabel(GameScreen game,
            CharSequence textLine) {
        com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont1();

        WrappingLabel titleLabel = new WrappingLabel(textLine, font);
        titleLabel.setTextHeight(22.0f);

        // Tries setTextHeight values 22, 20, then 18, accepting the first whose x().a is at most
        // 350.
        if (titleLabel.x().a <= 350.0f) {
            // Each smaller size is placed one unit higher (133, 134, 135) while the height
            // argument drops with the text height.
            titleLabel.a(24.0f, 133.0f, 350.0f, 22.0f);
            titleLabel.b(1);
        } else {
            titleLabel.setTextHeight(20.0f);
            if (titleLabel.x().a <= 350.0f) {
                titleLabel.a(24.0f, 134.0f, 350.0f, 20.0f);
                titleLabel.b(1);
            } else {
                titleLabel.setTextHeight(18.0f);
                if (titleLabel.x().a <= 350.0f) {
                    titleLabel.a(24.0f, 135.0f, 350.0f, 18.0f);
                    titleLabel.b(1);
                } else {
                    // When even 18 is too wide, the label is set up to wrap: its width argument is
                    // 350 divided by y(), with y 120, height 48, b(8) in place of b(1), b(true),
                    // and touch disabled.
                    titleLabel.a(24.0f, 120.0f, 350.0f / titleLabel.y(), 48.0f);
                    titleLabel.b(8);
                    titleLabel.b(true);
                    titleLabel.a(Touchable.disabled);
                    
                    float textHeight = titleLabel.x().b;
                    // The dialog grows by the overflow: with dialog m() 256, label m() 48 and
                    // x().b 70, e receives 256 - 48 + 70 = 278, and the label is raised to 70.
                    if (textHeight > titleLabel.m()) {
                        e(m() - titleLabel.m() + textHeight);
                        titleLabel.e(textHeight);
                    }
                }
            }
        }

        return titleLabel;
    }

    private static DialogButton createDialogButton(GameScreen game,
            CharSequence text, int resultCode, boolean isPrimary, float x, float y) {
        DialogButton button = new DialogButton(game.getAssets(), text, resultCode);
        button.setPrimary(isPrimary);
        button.a(x, y);
        return button;
    }

    @Override
    public boolean handle(com.badlogic.gdx.scenes.scene2d.Event event) {
        if (event instanceof DismissAction) {
            // Only DismissAction events whose d() is a DialogButton are consumed; an index other
            // than 0 or 1 matches no case but still returns true.
            com.badlogic.gdx.scenes.scene2d.Actor target = event.d();

            if (target instanceof DialogButton) {
                DialogButton button = (DialogButton) target;
                switch (button.getIndex()) {
                // The button sound plays before the hook, so an override that skips close()
                // still triggers it.
                case 0:
                    game.getSoundEffects().playButton();
                    onFirstButton();
                    break;
                case 1:
                    game.getSoundEffects().playButton();
                    onSecondButton();
                    break;
                }

                return true;
            }
        }
        return false;
    }

    /**
     * An override replaces this close() call, so it must call close() itself for the dialog to
     * close; the button sound has already played by then.
     */
    protected void onFirstButton() {
        close();
    }
    
    protected void onSecondButton() {
        close();
    }
}
