/*
 * Describes one player move as a card count, a flag for whether the move revealed a card, and
 * source and target pile indices in the 0 to 12 scheme of PileType.fromIndex. It also converts the
 * move to and from MoveMessage. When a factory is not given the count, the count is 1; when it is
 * not given the flag, the flag is false. The fields are public and can be changed after
 * construction.
 */
package com.baidu.klondike;

import com.baidu.klondike.GameProto.MoveMessage;
import com.baidu.klondike.GameProto.MoveMessage.MoveMessageBuilder;

public class Move {

	public int fromPile;
	public int toPile;
	public int cardCount;
	public boolean revealed;

	public static Move of(int fromPile, int toPile) {
		return new Move(fromPile, toPile, 1, false);
	}

	public static Move ofCount(int fromPile, int toPile, int cardCount) {
		return new Move(fromPile, toPile, cardCount, false);
	}

	public static Move ofRevealed(int fromPile, int toPile, boolean revealed) {
		return new Move(fromPile, toPile, 1, revealed);
	}

	public static Move ofAll(int fromPile, int toPile, int cardCount,
			boolean revealed) {
		return new Move(fromPile, toPile, cardCount, revealed);
	}

	public static Move fromMessage(MoveMessage message) {
		int fromPile = message.getFromPile();
		int toPile = message.getToPile();
		int cardCount = message.getCardCount();
		boolean revealed = message.isRevealed();
		return new Move(fromPile, toPile, cardCount, revealed);
	}

	private Move(int fromPile, int toPile, int cardCount, boolean revealed) {
		this.fromPile = fromPile;
		this.toPile = toPile;
		this.cardCount = cardCount;
		this.revealed = revealed;
	}

	public MoveMessage toMessage() {
		MoveMessageBuilder builder = GameProto.MoveMessage.newBuilder();
		builder.setFromPile(fromPile);
		builder.setToPile(toPile);
		builder.setCardCount(cardCount);
		// revealed is set on the message only when it is true; a false value is left unset.
		if (revealed)
			builder.setRevealed(revealed);
		return builder.build();
	}
}
