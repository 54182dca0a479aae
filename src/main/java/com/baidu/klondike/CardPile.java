/*
 * Holds one pile as a fixed array of up to 24 card ints, bottom first, where the top faceUpCount
 * cards count as face up. Moves pop cards from the top of this pile and push them onto the target,
 * which counts each arriving card as face up. fromMessage and toMessage copy only the live cards
 * and the face-up count.
 */
package com.baidu.klondike;

import com.baidu.klondike.GameProto.PileMessage;
import com.baidu.klondike.GameProto.PileMessage.PileMessageBuilder;

public class CardPile {
	private int id;
	private int[] cards = new int[24];
	private int cardCount;
	private int faceUpCount;

	public CardPile(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public int getCard(int i) {
		return cards[i];
	}

	public int getTopCard() {
		// Requires at least one card; on an empty pile this reads index -1 and throws.
		return cards[cardCount - 1];
	}

	public int getCardCount() {
		return cardCount;
	}

	public int getFaceUpCount() {
		return faceUpCount;
	}

	public int getFaceDownCount() {
		return cardCount - faceUpCount;
	}

	public void push(int card) {
		// A push past 24 cards throws ArrayIndexOutOfBoundsException.
		cards[cardCount++] = card;
		faceUpCount++;
	}

	public void moveTopTo(CardPile to) {
		--cardCount;
		to.push(cards[cardCount]);
		--faceUpCount;
	}

	public void moveTopCardsTo(CardPile to, int count) {
		cardCount -= count;
		// Pushes the moved run bottom to top, so the run keeps its order on the target.
		for (int i = 0; i < count; i++)
			to.push(cards[cardCount + i]);
		faceUpCount -= count;
	}

	public void setFaceUpCount(int value) {
		faceUpCount = value;
	}

	public void clear() {
		// Only the counters reset; the old card values stay in the array but fall outside
		// cardCount.
		cardCount = 0;
		faceUpCount = 0;
	}

	public void fromMessage(PileMessage message) {
		cardCount = message.getCardCount();
		for (int i = 0; i < cardCount; i++) {
			cards[i] = message.getCard(i);
		}
		faceUpCount = message.getFaceUpCount();
	}

	public PileMessage toMessage() {
		PileMessageBuilder builder = GameProto.PileMessage.newBuilder();
		for (int i = 0; i < cardCount; i++) {
			builder.addCard(cards[i]);
		}
		builder.setFaceUpCount(faceUpCount);
		return builder.build();
	}
}
