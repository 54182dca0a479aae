/*
 * Holds the screen's atlases, fonts and sounds, and a background built from an image path chosen
 * by the game's settings. The constructor only stores the GameScreen. Every getter returns null
 * until load() runs, and getBackground() stays null until reloadBackground() runs.
 * reloadBackground() reads the background style again on each call, so it can be called again
 * after that setting changes. dispose() calls c() on each non-null field and then nulls it, so
 * load() can fill the fields afresh afterwards.
 */
package com.baidu.klondike.assets;

import com.badlogic.gdx.b.b;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.f;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.util.Fonts;
import com.baidu.klondike.util.Textures;

public class Assets {
	/**
	 * Indexed by game.getSettings().getBackgroundStyle(). With one entry, any value but 0 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static String[] backgroundPaths = {
		"bg.png"
	};
	
	/**
	 * Used only by reloadBackground() to read the current background style.
	 */
	private GameScreen game;
	/**
	 * Set only by reloadBackground() and cleared by dispose(), so it is independent of load().
	 */
	private f background;
	private e uiAtlas;
	private e cardsAtlas;
	private a_2 font1;
	private a_2 font2;
	private a_2 font3;
	private b buttonSound;
	private b dealSound;
	private b dropSound;
	private b dropFailSound;
	private b flipSound;
	private b flipOverSound;
	private b winSound;
	/**
	 * Slot i holds sound/combo(i+1).ogg. getComboSounds() returns this array itself, so every
	 * caller shares it.
	 */
	private b[] comboSounds;
	private b autoSound;

	public Assets(GameScreen game) {
		this.game = game;
	}

	public void load() {
		uiAtlas = new e("ui.atlas");
		cardsAtlas = new e("cards.atlas");
		
		font1 = Fonts.load("font1.fnt");
		font2 = Fonts.load("font2.fnt");
		font3 = Fonts.load("font3.fnt");
		
		buttonSound = Gdx.c.a(Gdx.e.b("sound/button.ogg"));
		dealSound = Gdx.c.a(Gdx.e.b("sound/deal.ogg"));
		dropSound = Gdx.c.a(Gdx.e.b("sound/drop.ogg"));
		dropFailSound = Gdx.c.a(Gdx.e.b("sound/drop_fail.ogg"));
		flipSound = Gdx.c.a(Gdx.e.b("sound/flip.ogg"));
		flipOverSound = Gdx.c.a(Gdx.e.b("sound/flip_over.ogg"));
		winSound = Gdx.c.a(Gdx.e.b("sound/win.ogg"));
		
		// All 13 slots must be filled here, because dispose() calls c() on each entry without
		// checking it for null.
		comboSounds = new b[13];
		comboSounds[0] = Gdx.c.a(Gdx.e.b("sound/combo1.ogg"));
		comboSounds[1] = Gdx.c.a(Gdx.e.b("sound/combo2.ogg"));
		comboSounds[2] = Gdx.c.a(Gdx.e.b("sound/combo3.ogg"));
		comboSounds[3] = Gdx.c.a(Gdx.e.b("sound/combo4.ogg"));
		comboSounds[4] = Gdx.c.a(Gdx.e.b("sound/combo5.ogg"));
		comboSounds[5] = Gdx.c.a(Gdx.e.b("sound/combo6.ogg"));
		comboSounds[6] = Gdx.c.a(Gdx.e.b("sound/combo7.ogg"));
		comboSounds[7] = Gdx.c.a(Gdx.e.b("sound/combo8.ogg"));
		comboSounds[8] = Gdx.c.a(Gdx.e.b("sound/combo9.ogg"));
		comboSounds[9] = Gdx.c.a(Gdx.e.b("sound/combo10.ogg"));
		comboSounds[10] = Gdx.c.a(Gdx.e.b("sound/combo11.ogg"));
		comboSounds[11] = Gdx.c.a(Gdx.e.b("sound/combo12.ogg"));
		comboSounds[12] = Gdx.c.a(Gdx.e.b("sound/combo13.ogg"));
		
		autoSound = Gdx.c.a(Gdx.e.b("sound/auto.ogg"));
	}
	
	/**
	 * Before building a new background it makes the same background.c().c() call as dispose(). It
	 * then loads the path picked by the current style index and builds f from that image with the
	 * arguments 2, 2, 480 and 680.
	 */
	public void reloadBackground() {
		if (background != null) {
			background.c().c();
			background = null;
		}

		// The style index is read afresh here, so a setting changed since the last call takes
		// effect.
		background = new f(Textures.load(backgroundPaths[game.getSettings().getBackgroundStyle()]), 2, 2, 480, 680);
	}

	public f getBackground() {
		return background;
	}

	public e getUiAtlas() {
		return uiAtlas;
	}
	
	public e getCardsAtlas() {
		return cardsAtlas;
	}

	public a_2 getFont1() {
		return font1;
	}

	public a_2 getFont2() {
		return font2;
	}

	public a_2 getFont3() {
		return font3;
	}
	
	public b getButtonSound() {
		return buttonSound;
	}

	public b getDealSound() {
		return dealSound;
	}

	public b getDropSound() {
		return dropSound;
	}
	
	public b getDropFailSound() {
		return dropFailSound;
	}

	public b getFlipSound() {
		return flipSound;
	}
	
	public b getFlipOverSound() {
		return flipOverSound;
	}

	public b getWinSound() {
		return winSound;
	}
	
	/**
	 * The caller receives the live array, not a copy. It becomes unusable after dispose(), which
	 * nulls the field.
	 */
	public b[] getComboSounds() {
		return comboSounds;
	}
	
	public b getAutoSound() {
		return autoSound;
	}

	/**
	 * Each field is checked for null before c() is called and then set to null. Calling dispose()
	 * twice, or before load(), makes no calls on the fields that are already null.
	 */
	public void dispose() {
		if (background != null) {
			background.c().c();
			background = null;
		}

		if (uiAtlas != null) {
			uiAtlas.c();
			uiAtlas = null;
		}

		if (cardsAtlas != null) {
			cardsAtlas.c();
			cardsAtlas = null;
		}

		if (font1 != null) {
			font1.c();
			font1 = null;
		}
		
		if (font2 != null) {
			font2.c();
			font2 = null;
		}
		
		if (font3 != null) {
			font3.c();
			font3 = null;
		}
		
		if (buttonSound != null) {
			buttonSound.c();
			buttonSound = null;
		}
		
		if (dealSound != null) {
			dealSound.c();
			dealSound = null;
		}
		
		if (dropSound != null) {
			dropSound.c();
			dropSound = null;
		}
		
		if (dropFailSound != null) {
			dropFailSound.c();
			dropFailSound = null;
		}
		
		if (flipSound != null) {
			flipSound.c();
			flipSound = null;
		}
		
		if (flipOverSound != null) {
			flipOverSound.c();
			flipOverSound = null;
		}
		
		if (winSound != null) {
			winSound.c();
			winSound = null;
		}
		
		if (comboSounds != null) {
			// The loop has no per-entry null check and relies on load() having filled every slot.
			for (b sound : comboSounds) {
				sound.c();
			}
			comboSounds = null;
		}
		
		if (autoSound != null) {
			autoSound.c();
			autoSound = null;
		}
	}
}
