/*
 * Draws playing cards, face or back, from regions of one texture atlas. The constructor looks up
 * six face sets and twelve backs by name once, then derives a shared scale from the first back.
 * Every drawing method divides the requested w and h by that scale times 128 and 192 to get sx and
 * sy. drawCard maps a style through styleIndex. Slot 0 goes to drawClassicCard, which draws corner
 * marks twice and places pips from the pipX, pipY and pipFlipped tables. Other sets draw one
 * corner mark and one center image. The short overloads take their style or back from Settings on
 * each call.
 */
package com.baidu.klondike.hud;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.d;
import com.baidu.klondike.CardUtils;
import com.baidu.klondike.Settings;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.util.Draw;

public class CardRenderer {

	/**
	 * Maps a face style 0..5 to a slot in cardSets. Style 2 is the only style mapped to slot 0,
	 * which is the only value drawCard hands to drawClassicCard, so the set from loadCardSet1 is
	 * drawn only there. Styles outside 0..5 throw ArrayIndexOutOfBoundsException.
	 */
	private static int[] styleIndex = { 1, 2, 0, 3, 4, 5 };
	/**
	 * Maps a back style to a backRegions slot one to one; values outside 0..11 throw on lookup,
	 * and editing an entry reroutes that back without touching loadBackRegions.
	 */
	private static int[] backIndex = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };

	/**
	 * Pip x positions per rank: row r holds the r+1 pips of rank r+1, for ranks 1 to 10, in the
	 * 0..128 units that sx divides by. 64 is the middle column and 38 and 90 sit 26 either side.
	 * Each row must stay as long as the matching rows of pipY and pipFlipped, because
	 * drawClassicCard loops over the pipX length.
	 */
	private static float[][] pipX = {
		{ 64 },
		{ 64, 64 },
		{ 64, 64, 64 },
		{ 38, 90, 38, 90 },
		{ 38, 90, 64, 38, 90 },
		{ 38, 90, 38, 90, 38, 90 },
		{ 38, 90, 64, 38, 90, 38, 90 },
		{ 38, 90, 64, 38, 90, 64, 38, 90 },
		{ 38, 90, 38, 90, 64, 38, 90, 38, 90 },
		{ 38, 90, 64, 38, 90, 38, 90, 64, 38, 90 }
	};

	/**
	 * Pip y positions in the 0..192 units that sy divides by, with 96 as the middle. Entries pair
	 * index for index with pipX, so rank 3 places pips at (64,156), (64,96) and (64,36).
	 */
	private static float[][] pipY = {
		{ 96 },
		{ 156, 36 },
		{ 156, 96, 36 },
		{ 156, 156, 36, 36 },
		{ 156, 156, 96, 36, 36 },
		{ 156, 156, 96, 96, 36, 36 },
		{ 156, 156, 126, 96, 96, 36, 36 },
		{ 156, 156, 126, 96, 96, 66, 36, 36 },
		{ 156, 156, 116, 116, 96, 76, 76, 36, 36 },
		{ 156, 156, 136, 116, 116, 76, 76, 56, 36, 36 }
	};

	/**
	 * Selects the loop branch that mirrors the offsets and passes 180. Checked row by row, a pip
	 * is marked exactly when its pipY value is below 96, so the lower-half pips take that branch.
	 */
	private static boolean[][] pipFlipped = {
		{ false },
		{ false, true },
		{ false, false, true },
		{ false, false, true, true },
		{ false, false, false, true, true },
		{ false, false, false, false, true, true },
		{ false, false, false, false, false, true, true },
		{ false, false, false, false, false, true, true, true },
		{ false, false, false, false, false, true, true, true, true },
		{ false, false, false, false, false, true, true, true, true, true }
	};

	/**
	 * Queried on every call to the short overloads rather than cached.
	 */
	private Settings settings;
	
	
	/**
	 * Atlas regions of one face style. Number arrays hold ranks 1..13 at index rank-1. Suit-keyed
	 * arrays follow the c, d, h, s order of the loaders' name suffixes at 0..3. The jack, queen
	 * and king arrays stay null in sets built by loadCardSet4 to loadCardSet6.
	 */
	private static class CardSet {
		public AtlasRegion face;
		public AtlasRegion[] blackNums;
		public AtlasRegion[] redNums;
		public AtlasRegion[] suits;
		public AtlasRegion[] images;
		public AtlasRegion[] jackImages;
		public AtlasRegion[] queenImages;
		public AtlasRegion[] kingImages;

		public CardSet() {
		}
	}

	/**
	 * Six sets, with slot N-1 filled by loadCardSetN; slot 0 is read only by drawClassicCard.
	 */
	private CardSet[] cardSets;
	/**
	 * Twelve backs from card_back1 to card_back12; the first one also fixes scale.
	 */
	private AtlasRegion[] backRegions;
	/**
	 * The first back's g divided by 128; every size ratio and layout offset uses it. If g is 256,
	 * scale is 2, and a 64-wide draw gets sx = 64 / 256 = 0.25.
	 */
	private float scale;

	/**
	 * Loads everything once, so every name must exist in the atlas. findRegion returns null for an
	 * unknown name: a null first back makes the scale line throw here, while other nulls only
	 * surface when drawn.
	 */
	public CardRenderer(Assets assets, Settings settings) {
		this.settings = settings;

		TextureAtlas atlas = assets.getCardsAtlas();

		cardSets = new CardSet[6];
		cardSets[0] = loadCardSet1(atlas);
		cardSets[1] = loadCardSet2(atlas);
		cardSets[2] = loadCardSet3(atlas);
		cardSets[3] = loadCardSet4(atlas);
		cardSets[4] = loadCardSet5(atlas);
		cardSets[5] = loadCardSet6(atlas);

		backRegions = loadBackRegions(atlas);

		scale = backRegions[0].g / 128f;
	}

	/**
	 * Uses settings.getCardFaceStyle() as the style and a default size of 64 by 96. With scale 1
	 * that gives sx = sy = 0.5.
	 */
	public void drawCard(d batch, int card, float x, float y) {
		drawCard(batch, card, settings.getCardFaceStyle(), x, y, 64, 96);
	}

	/**
	 * The card's base is 128 by 192 and sx and sy follow w and h independently, so a box whose w
	 * to h ratio is not 2:3 stretches the card.
	 */
	public void drawCard(d batch, int card, float x, float y, float w, float h) {
		drawCard(batch, card, settings.getCardFaceStyle(), x, y, w, h);
	}

	/**
	 * getRank must give 1..13 and getSuit 0..3, the ranges of the array lookups below; anything
	 * else throws.
	 */
	public void drawCard(d batch, int card, int style, float x, float y, float w, float h) {
		int styleIndex = this.styleIndex[style];
		// Slot 0 is the classic layout with mirrored corners and pips, handled separately.
		if (styleIndex == 0) {
			drawClassicCard(batch, card, x, y, w, h);
			return;
		}

		CardSet cardSet = cardSets[styleIndex];
		int num = CardUtils.getRank(card);
		int suit = CardUtils.getSuit(card);
		boolean red = CardUtils.isRed(card);

		// Ratio of the requested box to the base size of 128 by 192 times scale; with scale 2, w
		// 128 and h 192 give 0.5 for each.
		float sx = w / (scale * 128f);
		float sy = h / (scale * 192f);

		// draw face
		Draw.draw(batch, cardSet.face,
				x, y - 4f * scale, 0, 4f * scale, sx, sy, 0f);

		// draw numbers
		AtlasRegion numImage = (red ? cardSet.redNums[num - 1] : cardSet.blackNums[num - 1]);
		// As in the face call, the offset pair is the negation of what was added to x and y, so
		// the two sum back to the card's own x, y.
		Draw.draw(batch, numImage,
				x + 10f * scale, y + 128f * scale, -10f * scale, -128f * scale, sx, sy, 0f);

		Draw.draw(batch, cardSet.suits[suit],
				x + 76f * scale, y + 138f * scale, -76f * scale, -138f * scale, sx, sy, 0f);

		// draw center image
		AtlasRegion[] jokerImages = null;
		// Ranks 11..13 pick a per-suit picture array. In sets from loadCardSet4 to loadCardSet6
		// those arrays are null, so face cards there fall through to the same suit image as number
		// cards.
		if (num == 11) jokerImages = cardSet.jackImages;
		if (num == 12) jokerImages = cardSet.queenImages;
		if (num == 13) jokerImages = cardSet.kingImages;
		if (jokerImages != null) {
			Draw.draw(batch, jokerImages[suit],
					x + 2f, y + 2f, 0f, 0f, sx, sy, 0f);
		}
		// Both center-image calls use fixed offsets that are not multiplied by scale, with a zero
		// offset pair.
		if (jokerImages == null) {
			Draw.draw(batch, cardSet.images[suit],
					x + 11f, y + 10f, 0, 0, sx, sy, 0f);
		}
	}

	/**
	 * Uses the back style from Settings and the default 64 by 96 size.
	 */
	public void drawBack(d batch, float x, float y) {
		drawBack(batch, settings.getCardBackStyle(), x, y, 64, 96);
	}

	public void drawBack(d batch, float x, float y, float w, float h) {
		drawBack(batch, settings.getCardBackStyle(), x, y, w, h);
	}

	/**
	 * back must be 0..11 for backIndex. The face's shift of 4 times scale is reused, so a back and
	 * a face drawn at the same x, y get the same placement arguments apart from the region.
	 */
	public void drawBack(d batch, int back, float x, float y, float w, float h) {
		int index = backIndex[back];
		AtlasRegion region = backRegions[index];

		float sx = w / (scale * 128f);
		float sy = h / (scale * 192f);

		Draw.draw(batch, region, x, y - scale * 4f, 0f, 4f * scale, sx, sy, 0f);
	}

	/**
	 * Draws from slot 0 only. The face, rank and suit marks go at one corner and again with 180,
	 * then either a picture for ranks 11..13 or the rank's pips. drawCard calls it for style 2,
	 * and it can be called directly whatever the settings hold. In every call here, the position
	 * and the offset pair sum back to x, y.
	 */
	public void drawClassicCard(d batch, int card, float x, float y, float w, float h) {
		CardSet cardSet = cardSets[0];
		int num = CardUtils.getRank(card);
		int suit = CardUtils.getSuit(card);
		boolean red = CardUtils.isRed(card);

		float sx = w / (scale * 128f);
		float sy = h / (scale * 192f);

		// draw face
		Draw.draw(batch, cardSet.face,
				x, y - 4f * scale, 0, 4f * scale, sx, sy, 0f);

		// draw numbers
		AtlasRegion numImage = (red ? cardSet.redNums[num - 1] : cardSet.blackNums[num - 1]);
		Draw.draw(batch, numImage,
				x + 4.5f * scale, y + 162f * scale, -4.5f * scale, -162f * scale, sx, sy, 0f);
		// The mirrored copy sits exactly one base card away: 4.5 - 128 = -123.5 and 162 - 192 =
		// -30, so its point is the first point minus (128, 192) while passing 180.
		Draw.draw(batch, numImage,
				x + -123.5f * scale, y + -30f * scale, 123.5f * scale, 30f * scale, sx, sy, 180f);

		// draw suits
		AtlasRegion suitRegion = cardSet.suits[suit];
		Draw.draw(batch, suitRegion,
				x + 4f * scale, y + 144f * scale, -4f * scale, -144f * scale, sx, sy, 0f);
		// Same rule as the numbers: (4, 144) minus (128, 192) gives (-124, -48).
		Draw.draw(batch, suitRegion,
				x + -124f * scale, y + -48f * scale, 124f * scale, 48f * scale, sx, sy, 180f);

		// draw center image
		if (num >= 11) {
			AtlasRegion jokerImage = (num == 11 ? cardSet.jackImages[suit]
					: num == 12 ? cardSet.queenImages[suit] : cardSet.kingImages[suit]);
			Draw.draw(batch, jokerImage,
					x + 19f * scale, y + 16f * scale, -19f * scale, -16f * scale, sx, sy, 0f);
		} else {
			AtlasRegion image = cardSet.images[suit];
			// ox and oy are half the region's g and h. They are subtracted from the position and
			// added to the offset pair, so the pair still sums back to x, y.
			float ox = image.g * 0.5f;
			float oy = image.h * 0.5f;
			// Rows are picked by rank-1, so only ranks 1..10 reach here, matching the ten rows of
			// each table.
			float[] pipX = CardRenderer.pipX[num - 1];
			float[] pipY = CardRenderer.pipY[num - 1];
			boolean[] pipFlipped = CardRenderer.pipFlipped[num - 1];
			// Example, rank 2 at scale 1: row 1 gives (64,156) unflipped and (64,36) flipped. The
			// first pip is drawn at (64 + x - ox, 156 + y - oy), the second at (x - 64 - ox, y -
			// 36 - oy) with 180.
			for (int i = 0, n = pipX.length; i < n; i++) {
				if (pipFlipped[i] == false) {
					Draw.draw(batch, image,
							pipX[i] * scale + x - ox, pipY[i] * scale + y - oy,
							-pipX[i] * scale + ox, -pipY[i] * scale + oy, sx, sy, 0f);
				} else {
					// Negates the pip term in both the position and the offset pair and passes
					// 180; the pair still sums back to x, y.
					Draw.draw(batch, image,
							x - pipX[i] * scale - ox, y - pipY[i] * scale - oy,
							pipX[i] * scale + ox, pipY[i] * scale + oy, sx, sy, 180f);
				}
			}
		}
	}

	/**
	 * Builds slot 0 by name. Number names end in b or r plus rank 1..13, and suit and image names
	 * end in c, d, h, s, matching the index rules in CardSet. Only loaders 1 to 3 fill the jack,
	 * queen and king arrays.
	 */
	private static CardSet loadCardSet1(TextureAtlas atlas) {
		CardSet cardSet = new CardSet();

		cardSet.face = atlas.findRegion("card_face1");
		cardSet.blackNums = new AtlasRegion[] {
			atlas.findRegion("card_num1_b1"),
			atlas.findRegion("card_num1_b2"),
			atlas.findRegion("card_num1_b3"),
			atlas.findRegion("card_num1_b4"),
			atlas.findRegion("card_num1_b5"),
			atlas.findRegion("card_num1_b6"),
			atlas.findRegion("card_num1_b7"),
			atlas.findRegion("card_num1_b8"),
			atlas.findRegion("card_num1_b9"),
			atlas.findRegion("card_num1_b10"),
			atlas.findRegion("card_num1_b11"),
			atlas.findRegion("card_num1_b12"),
			atlas.findRegion("card_num1_b13")
		};
		cardSet.redNums = new AtlasRegion[] {
			atlas.findRegion("card_num1_r1"),
			atlas.findRegion("card_num1_r2"),
			atlas.findRegion("card_num1_r3"),
			atlas.findRegion("card_num1_r4"),
			atlas.findRegion("card_num1_r5"),
			atlas.findRegion("card_num1_r6"),
			atlas.findRegion("card_num1_r7"),
			atlas.findRegion("card_num1_r8"),
			atlas.findRegion("card_num1_r9"),
			atlas.findRegion("card_num1_r10"),
			atlas.findRegion("card_num1_r11"),
			atlas.findRegion("card_num1_r12"),
			atlas.findRegion("card_num1_r13")
		};
		cardSet.suits = new AtlasRegion[] {
			atlas.findRegion("card_suit1_c"),
			atlas.findRegion("card_suit1_d"),
			atlas.findRegion("card_suit1_h"),
			atlas.findRegion("card_suit1_s")
		};
		cardSet.images = new AtlasRegion[] {
			atlas.findRegion("card_img1_c"),
			atlas.findRegion("card_img1_d"),
			atlas.findRegion("card_img1_h"),
			atlas.findRegion("card_img1_s")
		};
		cardSet.jackImages = new AtlasRegion[] {
			atlas.findRegion("card_img1_c11"),
			atlas.findRegion("card_img1_d11"),
			atlas.findRegion("card_img1_h11"),
			atlas.findRegion("card_img1_s11")
		};
		cardSet.queenImages = new AtlasRegion[] {
			atlas.findRegion("card_img1_c12"),
			atlas.findRegion("card_img1_d12"),
			atlas.findRegion("card_img1_h12"),
			atlas.findRegion("card_img1_s12")
		};
		cardSet.kingImages = new AtlasRegion[] {
			atlas.findRegion("card_img1_c13"),
			atlas.findRegion("card_img1_d13"),
			atlas.findRegion("card_img1_h13"),
			atlas.findRegion("card_img1_s13")
		};

		return cardSet;
	}

	/**
	 * Same layout as loadCardSet1 with suffix 2, for slot 1, which style 0 reaches.
	 */
	private static CardSet loadCardSet2(TextureAtlas atlas) {
		CardSet cardSet = new CardSet();

		cardSet.face = atlas.findRegion("card_face2");
		cardSet.blackNums = new AtlasRegion[] {
			atlas.findRegion("card_num2_b1"),
			atlas.findRegion("card_num2_b2"),
			atlas.findRegion("card_num2_b3"),
			atlas.findRegion("card_num2_b4"),
			atlas.findRegion("card_num2_b5"),
			atlas.findRegion("card_num2_b6"),
			atlas.findRegion("card_num2_b7"),
			atlas.findRegion("card_num2_b8"),
			atlas.findRegion("card_num2_b9"),
			atlas.findRegion("card_num2_b10"),
			atlas.findRegion("card_num2_b11"),
			atlas.findRegion("card_num2_b12"),
			atlas.findRegion("card_num2_b13")
		};
		cardSet.redNums = new AtlasRegion[] {
			atlas.findRegion("card_num2_r1"),
			atlas.findRegion("card_num2_r2"),
			atlas.findRegion("card_num2_r3"),
			atlas.findRegion("card_num2_r4"),
			atlas.findRegion("card_num2_r5"),
			atlas.findRegion("card_num2_r6"),
			atlas.findRegion("card_num2_r7"),
			atlas.findRegion("card_num2_r8"),
			atlas.findRegion("card_num2_r9"),
			atlas.findRegion("card_num2_r10"),
			atlas.findRegion("card_num2_r11"),
			atlas.findRegion("card_num2_r12"),
			atlas.findRegion("card_num2_r13")
		};
		cardSet.suits = new AtlasRegion[] {
			atlas.findRegion("card_suit2_c"),
			atlas.findRegion("card_suit2_d"),
			atlas.findRegion("card_suit2_h"),
			atlas.findRegion("card_suit2_s")
		};
		cardSet.images = new AtlasRegion[] {
			atlas.findRegion("card_img2_c"),
			atlas.findRegion("card_img2_d"),
			atlas.findRegion("card_img2_h"),
			atlas.findRegion("card_img2_s")
		};
		cardSet.jackImages = new AtlasRegion[] {
			atlas.findRegion("card_img2_c11"),
			atlas.findRegion("card_img2_d11"),
			atlas.findRegion("card_img2_h11"),
			atlas.findRegion("card_img2_s11")
		};
		cardSet.queenImages = new AtlasRegion[] {
			atlas.findRegion("card_img2_c12"),
			atlas.findRegion("card_img2_d12"),
			atlas.findRegion("card_img2_h12"),
			atlas.findRegion("card_img2_s12")
		};
		cardSet.kingImages = new AtlasRegion[] {
			atlas.findRegion("card_img2_c13"),
			atlas.findRegion("card_img2_d13"),
			atlas.findRegion("card_img2_h13"),
			atlas.findRegion("card_img2_s13")
		};

		return cardSet;
	}

	/**
	 * Suffix 3, for slot 2, which style 1 reaches.
	 */
	private static CardSet loadCardSet3(TextureAtlas atlas) {
		CardSet cardSet = new CardSet();

		cardSet.face = atlas.findRegion("card_face3");
		cardSet.blackNums = new AtlasRegion[] {
			atlas.findRegion("card_num3_b1"),
			atlas.findRegion("card_num3_b2"),
			atlas.findRegion("card_num3_b3"),
			atlas.findRegion("card_num3_b4"),
			atlas.findRegion("card_num3_b5"),
			atlas.findRegion("card_num3_b6"),
			atlas.findRegion("card_num3_b7"),
			atlas.findRegion("card_num3_b8"),
			atlas.findRegion("card_num3_b9"),
			atlas.findRegion("card_num3_b10"),
			atlas.findRegion("card_num3_b11"),
			atlas.findRegion("card_num3_b12"),
			atlas.findRegion("card_num3_b13")
		};
		cardSet.redNums = new AtlasRegion[] {
			atlas.findRegion("card_num3_r1"),
			atlas.findRegion("card_num3_r2"),
			atlas.findRegion("card_num3_r3"),
			atlas.findRegion("card_num3_r4"),
			atlas.findRegion("card_num3_r5"),
			atlas.findRegion("card_num3_r6"),
			atlas.findRegion("card_num3_r7"),
			atlas.findRegion("card_num3_r8"),
			atlas.findRegion("card_num3_r9"),
			atlas.findRegion("card_num3_r10"),
			atlas.findRegion("card_num3_r11"),
			atlas.findRegion("card_num3_r12"),
			atlas.findRegion("card_num3_r13")
		};
		cardSet.suits = new AtlasRegion[] {
			atlas.findRegion("card_suit3_c"),
			atlas.findRegion("card_suit3_d"),
			atlas.findRegion("card_suit3_h"),
			atlas.findRegion("card_suit3_s")
		};
		cardSet.images = new AtlasRegion[] {
			atlas.findRegion("card_img3_c"),
			atlas.findRegion("card_img3_d"),
			atlas.findRegion("card_img3_h"),
			atlas.findRegion("card_img3_s")
		};
		cardSet.jackImages = new AtlasRegion[] {
			atlas.findRegion("card_img3_c11"),
			atlas.findRegion("card_img3_d11"),
			atlas.findRegion("card_img3_h11"),
			atlas.findRegion("card_img3_s11")
		};
		cardSet.queenImages = new AtlasRegion[] {
			atlas.findRegion("card_img3_c12"),
			atlas.findRegion("card_img3_d12"),
			atlas.findRegion("card_img3_h12"),
			atlas.findRegion("card_img3_s12")
		};
		cardSet.kingImages = new AtlasRegion[] {
			atlas.findRegion("card_img3_c13"),
			atlas.findRegion("card_img3_d13"),
			atlas.findRegion("card_img3_h13"),
			atlas.findRegion("card_img3_s13")
		};

		return cardSet;
	}

	/**
	 * Suffix 4, for slot 3 and style 3. jackImages, queenImages and kingImages stay null, which
	 * drawCard treats as having no picture cards.
	 */
	private static CardSet loadCardSet4(TextureAtlas atlas) {
		CardSet cardSet = new CardSet();

		cardSet.face = atlas.findRegion("card_face4");
		cardSet.blackNums = new AtlasRegion[] {
			atlas.findRegion("card_num4_b1"),
			atlas.findRegion("card_num4_b2"),
			atlas.findRegion("card_num4_b3"),
			atlas.findRegion("card_num4_b4"),
			atlas.findRegion("card_num4_b5"),
			atlas.findRegion("card_num4_b6"),
			atlas.findRegion("card_num4_b7"),
			atlas.findRegion("card_num4_b8"),
			atlas.findRegion("card_num4_b9"),
			atlas.findRegion("card_num4_b10"),
			atlas.findRegion("card_num4_b11"),
			atlas.findRegion("card_num4_b12"),
			atlas.findRegion("card_num4_b13")
		};
		cardSet.redNums = new AtlasRegion[] {
			atlas.findRegion("card_num4_r1"),
			atlas.findRegion("card_num4_r2"),
			atlas.findRegion("card_num4_r3"),
			atlas.findRegion("card_num4_r4"),
			atlas.findRegion("card_num4_r5"),
			atlas.findRegion("card_num4_r6"),
			atlas.findRegion("card_num4_r7"),
			atlas.findRegion("card_num4_r8"),
			atlas.findRegion("card_num4_r9"),
			atlas.findRegion("card_num4_r10"),
			atlas.findRegion("card_num4_r11"),
			atlas.findRegion("card_num4_r12"),
			atlas.findRegion("card_num4_r13")
		};
		cardSet.suits = new AtlasRegion[] {
			atlas.findRegion("card_suit4_c"),
			atlas.findRegion("card_suit4_d"),
			atlas.findRegion("card_suit4_h"),
			atlas.findRegion("card_suit4_s")
		};
		cardSet.images = new AtlasRegion[] {
			atlas.findRegion("card_img4_c"),
			atlas.findRegion("card_img4_d"),
			atlas.findRegion("card_img4_h"),
			atlas.findRegion("card_img4_s")
		};

		return cardSet;
	}

	/**
	 * Suffix 5, for slot 4 and style 4, also without picture arrays.
	 */
	private static CardSet loadCardSet5(TextureAtlas atlas) {
		CardSet cardSet = new CardSet();

		cardSet.face = atlas.findRegion("card_face5");
		cardSet.blackNums = new AtlasRegion[] {
			atlas.findRegion("card_num5_b1"),
			atlas.findRegion("card_num5_b2"),
			atlas.findRegion("card_num5_b3"),
			atlas.findRegion("card_num5_b4"),
			atlas.findRegion("card_num5_b5"),
			atlas.findRegion("card_num5_b6"),
			atlas.findRegion("card_num5_b7"),
			atlas.findRegion("card_num5_b8"),
			atlas.findRegion("card_num5_b9"),
			atlas.findRegion("card_num5_b10"),
			atlas.findRegion("card_num5_b11"),
			atlas.findRegion("card_num5_b12"),
			atlas.findRegion("card_num5_b13")
		};
		cardSet.redNums = new AtlasRegion[] {
			atlas.findRegion("card_num5_r1"),
			atlas.findRegion("card_num5_r2"),
			atlas.findRegion("card_num5_r3"),
			atlas.findRegion("card_num5_r4"),
			atlas.findRegion("card_num5_r5"),
			atlas.findRegion("card_num5_r6"),
			atlas.findRegion("card_num5_r7"),
			atlas.findRegion("card_num5_r8"),
			atlas.findRegion("card_num5_r9"),
			atlas.findRegion("card_num5_r10"),
			atlas.findRegion("card_num5_r11"),
			atlas.findRegion("card_num5_r12"),
			atlas.findRegion("card_num5_r13")
		};
		cardSet.suits = new AtlasRegion[] {
			atlas.findRegion("card_suit5_c"),
			atlas.findRegion("card_suit5_d"),
			atlas.findRegion("card_suit5_h"),
			atlas.findRegion("card_suit5_s")
		};
		cardSet.images = new AtlasRegion[] {
			atlas.findRegion("card_img5_c"),
			atlas.findRegion("card_img5_d"),
			atlas.findRegion("card_img5_h"),
			atlas.findRegion("card_img5_s")
		};

		return cardSet;
	}

	/**
	 * Suffix 6, for slot 5 and style 5, also without picture arrays.
	 */
	private static CardSet loadCardSet6(TextureAtlas atlas) {
		CardSet cardSet = new CardSet();

		cardSet.face = atlas.findRegion("card_face6");
		cardSet.blackNums = new AtlasRegion[] {
			atlas.findRegion("card_num6_b1"),
			atlas.findRegion("card_num6_b2"),
			atlas.findRegion("card_num6_b3"),
			atlas.findRegion("card_num6_b4"),
			atlas.findRegion("card_num6_b5"),
			atlas.findRegion("card_num6_b6"),
			atlas.findRegion("card_num6_b7"),
			atlas.findRegion("card_num6_b8"),
			atlas.findRegion("card_num6_b9"),
			atlas.findRegion("card_num6_b10"),
			atlas.findRegion("card_num6_b11"),
			atlas.findRegion("card_num6_b12"),
			atlas.findRegion("card_num6_b13")
		};
		cardSet.redNums = new AtlasRegion[] {
			atlas.findRegion("card_num6_r1"),
			atlas.findRegion("card_num6_r2"),
			atlas.findRegion("card_num6_r3"),
			atlas.findRegion("card_num6_r4"),
			atlas.findRegion("card_num6_r5"),
			atlas.findRegion("card_num6_r6"),
			atlas.findRegion("card_num6_r7"),
			atlas.findRegion("card_num6_r8"),
			atlas.findRegion("card_num6_r9"),
			atlas.findRegion("card_num6_r10"),
			atlas.findRegion("card_num6_r11"),
			atlas.findRegion("card_num6_r12"),
			atlas.findRegion("card_num6_r13")
		};
		cardSet.suits = new AtlasRegion[] {
			atlas.findRegion("card_suit6_c"),
			atlas.findRegion("card_suit6_d"),
			atlas.findRegion("card_suit6_h"),
			atlas.findRegion("card_suit6_s")
		};
		cardSet.images = new AtlasRegion[] {
			atlas.findRegion("card_img6_c"),
			atlas.findRegion("card_img6_d"),
			atlas.findRegion("card_img6_h"),
			atlas.findRegion("card_img6_s")
		};

		return cardSet;
	}

	/**
	 * Index n-1 holds card_back n. This order must match backIndex and the scale taken from index
	 * 0.
	 */
	private static AtlasRegion[] loadBackRegions(TextureAtlas atlas) {
		return new AtlasRegion[] {
			atlas.findRegion("card_back1"),
			atlas.findRegion("card_back2"),
			atlas.findRegion("card_back3"),
			atlas.findRegion("card_back4"),
			atlas.findRegion("card_back5"),
			atlas.findRegion("card_back6"),
			atlas.findRegion("card_back7"),
			atlas.findRegion("card_back8"),
			atlas.findRegion("card_back9"),
			atlas.findRegion("card_back10"),
			atlas.findRegion("card_back11"),
			atlas.findRegion("card_back12")
		};
	}

}
