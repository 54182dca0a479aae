/*
 * Holds one deal as 52 int card codes, and converts it to and from the GameProto.Deck message.
 * Position i of the array maps to the i-th card entry of the message.
 */
package com.baidu.klondike;

public class Deck {
    private int[] cards;

    public Deck() {
        cards = new int[52];
    }

    public int getCard(int pos) {
        return cards[pos];
    }

    public int getCount() {
        return cards.length;
    }

    public void setCards(int[] dealList) {
        // Copies the values, so later changes to dealList do not reach this deck. dealList needs
        // at least 52 entries, or arraycopy throws.
        System.arraycopy(dealList, 0, cards, 0, 52);
    }

    public void copyFrom(Deck from) {
        setCards(from.cards);
    }

	public void fromProto(GameProto.Deck value) {
        for (int i = 0; i < 52; ++i) {
        	cards[i] = value.getCard(i);
        }
	}

	public GameProto.Deck toProto() {
		GameProto.Deck.Builder b = GameProto.Deck.newBuilder();
        for (int i = 0; i < 52; ++i) {
        	b.addCard(cards[i]);
        }
        return b.build();
	}
}
