package com.baidu.klondike;

public class CardUtils {

    public static int getRank(int card) {
        // A card is (rank - 1) * 4 + suit, with rank 1-13. For example, card 9 is rank 3, suit 1.
        return (card >> 2) + 1;
    }

    public static int getSuit(int card) {
        return card & 3;
    }

    public static boolean isRed(int card) {
        // A card is red when bits 0 and 1 differ, meaning suits 1 and 2 (diamonds and hearts).
        return ((card ^ (card >> 1)) & 1) != 0;
    }

    public static boolean isDifferentColor(int card1, int card2) {
        return ((card1 ^ (card1 >> 1)) & 1)  != ((card2 ^ (card2 >> 1)) & 1);
    }
}
