package com.baidu.klondike;

import com.badlogic.gdx.Gdx;
import com.baidu.klondike.assets.Assets;

/**
 * Plays the game's sound effects while sound is enabled in the settings.
 */
public class SoundEffects {
    private Assets assets;
    private Settings settings;
    private float timer;

    /** Creates a new sound manager using data from the given game screen. */
    public SoundEffects(GameScreen gameScreen) {
        assets = gameScreen.getAssets();
        settings = gameScreen.getSettings();
    }

    public void playButton() {
        if (settings.getSound()) {
            assets.getButtonSound().a();
        }
    }

    public void playDeal() {
        if (settings.getSound()) {
            assets.getDealSound().a();
        }
    }

    public void playMove() {
        if (settings.getSound()) {
            assets.getDropSound().a();
        }
    }

    public void playReturn() {
        if (settings.getSound()) {
            assets.getDropFailSound().a();
        }
    }

    public void playDraw() {
        if (settings.getSound()) {
            assets.getFlipSound().a();
        }
    }

    public void playRecycle() {
        if (settings.getSound()) {
            assets.getFlipOverSound().a();
        }
    }

    public void playWin() {
        if (settings.getSound()) {
            assets.getWinSound().a();
        }
    }

    /** Plays the combo sound for the given count, capped at the last one. */
    public void playCombo(int cardCount) {
        if (settings.getSound()) {
            // A count above the number of combo sounds plays the last one; with 5 sounds, 8 plays
            // the fifth. cardCount must be at least 1.
            int adjusted = cardCount <= assets.getComboSounds().length ? cardCount :
            assets.getComboSounds().length;
            assets.getComboSounds()[adjusted - 1].a();
        }
    }

    /**
     * Starts a delay after which the auto sound plays, then repeats every
     * 2.8 seconds.
     */
    public void startAutoSound() {
        // Arms only when sound is on and no timer runs. The first play comes after 0.8 s, then
        // every 2.8 s.
        if (settings.getSound() && timer == 0) {
            timer = .8f;
        }
    }

    public void stopAutoRepeat() {
        timer = 0;
    }

    public void stopAutoSound() {
        assets.getAutoSound().b();
        // Also cancels any pending repeat.
        timer = 0f;
    }

    private void updateTimer() {
        if (timer > 0) {
            // The sound setting isn't checked here, so turning sound off needs stopAutoRepeat to
            // end the repeats.
            timer -= Gdx.b.e();
            if (timer <= 0) {
                assets.getAutoSound().a();
                timer = 2.8f;
            }
        }
    }

    public void update() {
        updateTimer();
    }
}
