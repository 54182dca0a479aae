/*
 * Maps the 13 pile indices to types: 0 is the deck, 1 to 7 tableau, 8 to 11 foundation and 12
 * waste; any other index throws.
 */
package com.baidu.klondike;

public enum PileType {
	DECK, TABLEAU, FOUNDATION, WASTE;

	public static PileType fromIndex(int pileIndex) {
		switch (pileIndex) {
		case 0:
			return DECK;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			return TABLEAU;
		case 8:
		case 9:
		case 10:
		case 11:
			return FOUNDATION;
		case 12:
			return WASTE;
		default:
			throw new IllegalArgumentException();
		}
	}
}
