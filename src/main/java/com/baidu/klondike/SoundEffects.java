package com.baidu.klondike;

import com.badlogic.gdx.Gdx;
import com.baidu.klondike.assets.Assets;

/**
 * Plays the game's sound effects while sound is enabled in the settings.
 */
public class SoundEffects {
    private Assets sprites;
    private Settings settings;
    private float timer;

    /** Creates a new sound manager using data from the given game screen. */
    public SoundEffects(GameScreen gameScreen) {
        sprites = gameScreen.getAssets();
        settings = gameScreen.getSettings();
    }

    public void hide() {
        if (settings.getSound()) {
            sprites.getButtonSound().a();
        }
    }

    public void onDealStarted() {
        if (settings.getSound()) {
            sprites.getDealSound().a();
        }
    }

    public void playMove() {
        if (settings.getSound()) {
            sprites.getDropSound().a();
        }
    }

    public void playReturn() {
        if (settings.getSound()) {
            sprites.getDropFailSound().a();
        }
    }

    public void playRecycle() {
        if (settings.getSound()) {
            sprites.getFlipSound().a();
        }
    }

    public void playDraw() {
        if (settings.getSound()) {
            sprites.getFlipOverSound().a();
        }
    }

    public void onResultShown() {
        if (settings.getSound()) {
            sprites.getWinSound().a();
        }
    }

    /** Plays the combo sound for the given count, capped at the last one. */
    public void showProgress(int cardCount) {
        if (settings.getSound()) {
            // A count above the number of combo sounds plays the last one; with 5 sounds, 8 plays
            // the fifth. cardCount must be at least 1.
            int adjusted = cardCount <= sprites.getComboSounds().length ? cardCount :
            sprites.getComboSounds().length;
            sprites.getComboSounds()[adjusted - 1].a();
        }
    }

    /**
     * Starts a delay after which the auto sound plays, then repeats every
     * 2.8 seconds.
     */
    public void showCompleted() {
        // Arms only when sound is on and no timer runs. The first play comes after 0.8 s, then
        // every 2.8 s.
        if (settings.getSound() && timer == 0) {
            timer = .8f;
        }
    }

    public void onPlayFinished() {
        timer = 0;
    }

    public void reset() {
        sprites.getAutoSound().b();
        // Also cancels any pending repeat.
        timer = 0f;
    }

    private void updateTimer() {
        if (timer > 0) {
            // The sound setting isn't checked here, so turning sound off needs onPlayFinished to end
            // the repeats.
            timer -= Gdx.b.e();
            if (timer <= 0) {
                sprites.getAutoSound().a();
                timer = 2.8f;
            }
        }
    }

    public void update() {
        updateTimer();
    }
}
