/*
 * Lists candidate Klondike moves for the current game and ranks them. compute runs a fixed
 * sequence: per-suit foundation ranks, target piles and thresholds, then foundation plays from
 * columns (piles 1–7) and waste (pile 12), column-to-column moves scanned from the most buried
 * column, waste-to-column moves and foundation (piles 8–11)-to-column moves, each kind in its own
 * list. Later steps read earlier lists to skip or rank moves, so call order matters. The lists are
 * joined by priority, the move undoing the game's last move is sent to the end, and uniqueMoves
 * keeps the first move per source and card count. Results stay until reset.
 */
package com.baidu.klondike;

import java.util.ArrayList;
import java.util.List;

/**
 * Because compute returns early once it has run, callers call reset and then compute after each
 * change to the game before reading firstMove, findMove, getMoves or getUniqueMoves.
 */
public class MoveFinder {
    private KlondikeGame game;
    /**
     * Top foundation rank per suit index 0–3, or 0 when no foundation holds that suit; a card can
     * go to its foundation when its rank is this value plus one, so only rank 1 qualifies for a
     * missing suit.
     */
    private int[] foundationRanks;
    /**
     * Foundation pile id per suit; suits not yet on any foundation share the first empty
     * foundation pile, or -1 when none is empty.
     */
    private int[] foundationColumns;
    /**
     * Per-suit rank limit: a playable card at or below it lands in the high-priority lists, one
     * above it in the deferred ones.
     */
    private int[] suitThresholds;
    /**
     * Columns ordered by descending face-down count, ties kept in pile order.
     */
    private CardPile[] sortedColumns;
    /**
     * Lowest-numbered empty column, or -1; moves of a king into an empty column target only this
     * one.
     */
    private int emptyColumn;
    /**
     * Set at the end of compute; until reset clears it, compute does nothing.
     */
    private boolean computed;

    // Column to foundation and waste to foundation moves
    private List<Move> directMoves;
    /**
     * Over-threshold foundation plays that also turn over a face-down card.
     */
    private List<Move> sequenceMoves;
    /**
     * Over-threshold foundation plays that reveal nothing.
     */
    private List<Move> deferredMoves;
    private List<Move> wasteDirectMoves;
    private List<Move> wasteDeferredMoves;

    // Column moves that uncover a face-down card
    private List<Move> revealMoves;

    // Other column to column moves
    private List<Move> emptyColumnMoves;
    /**
     * Whole-run moves that neither reveal a card nor clear a column for a buried king.
     */
    private List<Move> fallbackMoves;
    /**
     * Partial-run moves that leave one face-up card over face-down ones.
     */
    private List<Move> revealRunMoves;
    private List<Move> runMoves;

    // Waste to column moves
    private List<Move> wasteMovesPrimary;
    /**
     * Waste placements that no other column's run could follow onto.
     */
    private List<Move> wasteMovesSecondary;

    // Foundation to column moves
    private List<Move> foundationToColumnMoves;
    /**
     * Foundation-to-column moves kept only because the waste card could then go onto the returned
     * card.
     */
    private List<Move> foundationToColumnAlt;

    // Combined results
    private List<Move> allMoves;
    private List<Move> uniqueMoves;

    public MoveFinder(KlondikeGame game) {
        this.game = game;
        foundationRanks = new int[4];
        foundationColumns = new int[4];
        suitThresholds = new int[4];
        sortedColumns = new CardPile[7];

        directMoves = new ArrayList<Move>();
        sequenceMoves = new ArrayList<Move>();
        deferredMoves = new ArrayList<Move>();
        wasteDirectMoves = new ArrayList<Move>();
        wasteDeferredMoves = new ArrayList<Move>();

        revealMoves = new ArrayList<Move>();
        emptyColumnMoves = new ArrayList<Move>();
        fallbackMoves = new ArrayList<Move>();
        revealRunMoves = new ArrayList<Move>();
        runMoves = new ArrayList<Move>();

        wasteMovesPrimary = new ArrayList<Move>();
        wasteMovesSecondary = new ArrayList<Move>();

        foundationToColumnMoves = new ArrayList<Move>();
        foundationToColumnAlt = new ArrayList<Move>();

        allMoves = new ArrayList<Move>();
        uniqueMoves = new ArrayList<Move>();
    }

    /**
     * Null when nothing was found or compute has not run since reset.
     */
    public Move firstMove() {
        return allMoves.size() > 0 ? allMoves.get(0) : null;
    }

    /**
     * Compares source pile and card count only, so it returns the highest-priority move of that
     * shape whatever its destination.
     */
    public Move findMove(int fromPile, int cardCount) {
        return findInList(allMoves, fromPile, cardCount);
    }

    /**
     * Returns the live list that reset clears and compute refills.
     */
    public List<Move> getMoves() {
        return allMoves;
    }

    public List<Move> getUniqueMoves() {
        return uniqueMoves;
    }

    /**
     * Thresholds need foundationRanks, column targets consult directMoves, and the waste and
     * foundation steps consult revealMoves, sequenceMoves and the waste lists, so reordering these
     * calls changes the results.
     */
    public void compute() {
        if (computed) {
            return;
        }
        computeFoundationRanks();
        computeFoundationColumns();
        computeThresholds();
        collectDirectColumnMoves();
        collectWasteMoves();
        findEmptyColumn();
        sortColumns();
        collectMoveTargets();
        collectWasteTargets();
        collectFoundationMoves();
        concatAllMoves();
        moveLastMatchToEnd();
        dedupeMoves();
        computed = true;
    }

    /**
     * Example: a foundation topped by a 3 of suit 2 sets foundationRanks[2] to 3.
     */
    private void computeFoundationRanks() {
        for (int i = 0; i < 4; i++) {
            foundationRanks[i] = 0;
        }
        for (int i = 8; i <= 11; i++) {
            CardPile pile = game.getPile(i);
            if (pile.getCardCount() > 0) {
                int topCard = pile.getTopCard();
                foundationRanks[CardUtils.getSuit(topCard)] = CardUtils.getRank(topCard);
            }
        }
    }

    /**
     * Example: pile 8 holds suit 2, piles 9 and 10 are empty, pile 11 holds suit 0; the result is
     * [11, 9, 8, 9], both missing suits pointing at pile 9.
     */
    private void computeFoundationColumns() {
        for (int i = 0; i < 4; i++) {
            foundationColumns[i] = -1;
        }
        int firstEmpty = -1;
        for (int i = 8; i <= 11; i++) {
            CardPile pile = game.getPile(i);
            if (pile.getCardCount() > 0) {
                int topCard = pile.getTopCard();
                foundationColumns[CardUtils.getSuit(topCard)] = i;
            } else if (firstEmpty == -1) {
                firstEmpty = i;
            }
        }
        for (int i = 0; i < 4; i++) {
            if (foundationColumns[i] == -1) {
                foundationColumns[i] = firstEmpty;
            }
        }
    }

    /**
     * Each suit's limit is the lower foundation rank of the other pair (suits 0 and 3 versus 1 and
     * 2) plus one, never below 2. Example: ranks [3, 5, 1, 4] give 4 for the 0/3 pair and 2 for
     * the 1/2 pair, so thresholds become [2, 4, 4, 2].
     */
    private void computeThresholds() {
        int redTarget = Math.min(foundationRanks[0], foundationRanks[3]) + 1;
        if (redTarget < 2) {
            redTarget = 2;
        }
        int blackTarget = Math.min(foundationRanks[1], foundationRanks[2]) + 1;
        if (blackTarget < 2) {
            blackTarget = 2;
        }
        suitThresholds[0] = blackTarget;
        suitThresholds[1] = redTarget;
        suitThresholds[2] = redTarget;
        suitThresholds[3] = blackTarget;
    }

    /**
     * Only each column's top card is tested; reveal holds when it is the sole face-up card over
     * face-down ones. Within the threshold the move ranks first whether or not it reveals.
     */
    private void collectDirectColumnMoves() {
        for (int i = 1; i <= 7; i++) {
            CardPile pile = game.getPile(i);
            if (pile.getCardCount() == 0) {
                continue;
            }
            int card = pile.getTopCard();
            int rank = CardUtils.getRank(card);
            int suit = CardUtils.getSuit(card);
            if (foundationRanks[suit] != rank - 1) {
                continue;
            }
            boolean reveal = pile.getFaceUpCount() == 1 && pile.getCardCount() > 1;
            Move move = Move.ofRevealed(i, foundationColumns[suit], reveal);
            if (rank <= suitThresholds[suit]) {
                directMoves.add(move);
            } else if (reveal) {
                sequenceMoves.add(move);
            } else {
                deferredMoves.add(move);
            }
        }
    }

    /**
     * Same test as for columns, applied to the waste top card, with no reveal case.
     */
    private void collectWasteMoves() {
        CardPile wastePile = game.getPile(12);
        if (wastePile.getCardCount() == 0) {
            return;
        }
        int card = wastePile.getTopCard();
        int rank = CardUtils.getRank(card);
        int suit = CardUtils.getSuit(card);
        if (foundationRanks[suit] != rank - 1) {
            return;
        }
        Move move = Move.of(12, foundationColumns[suit]);
        if (rank <= suitThresholds[suit]) {
            wasteDirectMoves.add(move);
        } else {
            wasteDeferredMoves.add(move);
        }
    }

    private void findEmptyColumn() {
        emptyColumn = -1;
        for (int i = 1; i <= 7; i++) {
            if (game.getPile(i).getCardCount() == 0) {
                emptyColumn = i;
                break;
            }
        }
    }

    /**
     * Bubble sort that swaps only on a strict less-than, so tied columns stay in pile order and
     * moves from the most buried columns come earlier in each list.
     */
    private void sortColumns() {
        CardPile[] cols = sortedColumns;
        int idx = 0;
        for (int i = 1; i <= 7; i++, idx++) {
            cols[idx] = game.getPile(i);
        }
        for (int outer = 0; outer < 7; outer++) {
            for (int inner = 1; inner < 7 - outer; inner++) {
                CardPile prev = cols[inner - 1];
                CardPile curr = cols[inner];
                if (prev.getFaceDownCount() < curr.getFaceDownCount()) {
                    cols[inner - 1] = curr;
                    cols[inner] = prev;
                }
            }
        }
    }

    private void collectMoveTargets() {
        // True when some column has a king as its first face-up card over face-down cards; moving
        // a whole run off a column can then free a place for that king if no column is empty.
        boolean hasKingInColumn = false;
        for (int i = 1; i <= 7; i++) {
            CardPile pile = game.getPile(i);
            int fdc = pile.getFaceDownCount();
            if (fdc > 0 && CardUtils.getRank(pile.getCard(fdc)) == 13) {
                hasKingInColumn = true;
                break;
            }
        }
        for (int si = 0; si < 7; si++) {
            CardPile pile = sortedColumns[si];
            if (pile.getCardCount() == 0) {
                continue;
            }
            int srcId = pile.getId();
            int fdc = pile.getFaceDownCount();
            // Cards are indexed from the bottom, so index fdc is the first face-up card, the base
            // of the movable run.
            int bottomFaceUp = pile.getCard(fdc);
            int bottomRank = CardUtils.getRank(bottomFaceUp);
            for (int i = 1; i <= 7; i++) {
                if (srcId == i) {
                    continue;
                }
                CardPile dst = game.getPile(i);
                if (dst.getCardCount() > 0) {
                    int dstTopCard = dst.getTopCard();
                    int dstRank = CardUtils.getRank(dstTopCard);
                    // The whole run fits: it either uncovers a face-down card, empties the column
                    // while a buried king lacks an empty column, or is a plain relocation.
                    if (bottomRank == dstRank - 1) {
                        if (!CardUtils.isDifferentColor(bottomFaceUp, dstTopCard)) {
                            continue;
                        }
                        // Skipped when directMoves already holds a move from this column with the
                        // same card count.
                        if (containsMove(directMoves, srcId, pile.getFaceUpCount())) {
                            continue;
                        }
                        if (fdc > 0) {
                            revealMoves.add(Move.ofAll(srcId, i, pile.getFaceUpCount(), true));
                        } else if (hasKingInColumn && emptyColumn == -1) {
                            emptyColumnMoves.add(Move.ofCount(srcId, i, pile.getFaceUpCount()));
                        } else {
                            fallbackMoves.add(Move.ofCount(srcId, i, pile.getFaceUpCount()));
                        }
                    } else if (bottomRank >= dstRank) {
                        // A card higher in the run may fit. Example: fdc 2, run 9-8-7-6 and
                        // destination top 7: dstRank becomes 6, cardIdx is 9 - 6 + 2 = 5, the 6,
                        // and cnt is 1 for a six-card column.
                        dstRank--;
                        // Index of the card in the face-up run that fits onto the destination
                        int cardIdx = bottomRank - dstRank + fdc;
                        // Relies on the run descending one rank per card; an index past the top
                        // means no card of the needed rank.
                        if (cardIdx < pile.getCardCount()) {
                            int searchCard = pile.getCard(cardIdx);
                            int cnt = pile.getCardCount() - cardIdx;
                            if (!CardUtils.isDifferentColor(searchCard, dstTopCard)) {
                                continue;
                            }
                            if (containsMove(directMoves, srcId, cnt)) {
                                continue;
                            }
                            // cardIdx is at least fdc + 1, so the card left on top is face up; the
                            // split is kept only when that card can then go straight to its
                            // foundation.
                            int aboveCard = pile.getCard(cardIdx - 1);
                            if (foundationRanks[CardUtils.getSuit(aboveCard)] != CardUtils.getRank(aboveCard) - 1) {
                                continue;
                            }
                            // One face-up card would remain over face-down ones, so playing it to
                            // the foundation would reveal a card.
                            if (cardIdx == fdc + 1 && fdc > 0) {
                                revealRunMoves.add(Move.ofCount(srcId, i, cnt));
                            } else {
                                runMoves.add(Move.ofCount(srcId, i, cnt));
                            }
                        }
                    }
                } else if (bottomRank == 13) {
                    if (i != emptyColumn) {
                        continue;
                    }
                    if (!containsMove(directMoves, srcId, pile.getFaceUpCount()) && fdc > 0) {
                        revealMoves.add(Move.ofAll(srcId, i, pile.getFaceUpCount(), true));
                    }
                }
            }
        }
    }

    private void collectWasteTargets() {
        CardPile wastePile = game.getPile(12);
        // Skipped when the waste card already goes to its foundation within its threshold; an
        // over-threshold waste card may still get column moves.
        if (wastePile.getCardCount() == 0 || containsMove(wasteDirectMoves, 12, 1)) {
            return;
        }
        int card = wastePile.getTopCard();
        int rank = CardUtils.getRank(card);
        for (int i = 1; i <= 7; i++) {
            CardPile pile = game.getPile(i);
            if (pile.getCardCount() > 0) {
                int topCard = pile.getTopCard();
                if (rank == CardUtils.getRank(topCard) - 1
                        && CardUtils.isDifferentColor(card, topCard)) {
                    // Primary when placing the card lets another column's unplanned run follow
                    // onto it.
                    if (hasAlternativeTarget(i, card)) {
                        wasteMovesPrimary.add(Move.of(12, i));
                    } else {
                        wasteMovesSecondary.add(Move.of(12, i));
                    }
                }
            } else if (rank == 13) {
                if (i != emptyColumn) {
                    continue;
                }
                if (hasAlternativeTarget(i, card)) {
                    wasteMovesPrimary.add(Move.of(12, i));
                } else {
                    wasteMovesSecondary.add(Move.of(12, i));
                }
            }
        }
    }

    // True if another column has a not yet planned face-up run that could then be placed onto the card
    private boolean hasAlternativeTarget(int excludeColumn, int cardToPlace) {
        // Example: placing a waste 8 onto column 3 counts when column 5 has face-down cards under
        // a face-up 7 of the other colour whose whole run is not yet in revealMoves, directMoves
        // or sequenceMoves.
        int rank = CardUtils.getRank(cardToPlace);
        for (int i = 1; i <= 7; i++) {
            if (i == excludeColumn) {
                continue;
            }
            CardPile pile = game.getPile(i);
            int fdc = pile.getFaceDownCount();
            if (fdc <= 0) {
                continue;
            }
            int card = pile.getCard(fdc);
            if (CardUtils.getRank(card) != rank - 1 || !CardUtils.isDifferentColor(card, cardToPlace)) {
                continue;
            }
            int cnt = pile.getFaceUpCount();
            if (!containsMove(revealMoves, i, cnt)
                    && !containsMove(directMoves, i, cnt)
                    && !containsMove(sequenceMoves, i, cnt)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A foundation top card goes back onto a column as a primary move when another column's run
     * could follow onto it, otherwise only when the waste card could.
     */
    private void collectFoundationMoves() {
        boolean wasteAvailable = false;
        CardPile wastePile = game.getPile(12);
        // The waste top card has no other move yet, so a card taken back from a foundation may receive it
        if (game.getDrawCount() != 1
                && game.getPile(12).getCardCount() != 0
                && !containsMove(wasteDirectMoves, 12, 1)
                && !containsMove(wasteDeferredMoves, 12, 1)
                && !containsMove(wasteMovesPrimary, 12, 1)
                && !containsMove(wasteMovesSecondary, 12, 1)) {
            wasteAvailable = true;
        }
        for (int src = 8; src <= 11; src++) {
            CardPile pile = game.getPile(src);
            if (pile.getCardCount() == 0) {
                continue;
            }
            int card = pile.getTopCard();
            int rank = CardUtils.getRank(card);
            for (int i = 1; i <= 7; i++) {
                CardPile dst = game.getPile(i);
                if (dst.getCardCount() > 0) {
                    int topCard = dst.getTopCard();
                    if (rank == CardUtils.getRank(topCard) - 1
                            && CardUtils.isDifferentColor(card, topCard)) {
                        if (hasAlternativeTarget(i, card)) {
                            foundationToColumnMoves.add(Move.of(src, i));
                        } else if (wasteAvailable) {
                            // Example: returning an 8 to a column qualifies when the waste top is
                            // a 7 of the other colour, which can then be placed on it.
                            int wasteCard = wastePile.getTopCard();
                            if (CardUtils.getRank(wasteCard) == CardUtils.getRank(card) - 1
                                    && CardUtils.isDifferentColor(wasteCard, card)) {
                                foundationToColumnAlt.add(Move.of(src, i));
                            }
                        }
                    }
                } else if (rank == 13) {
                    if (i != emptyColumn) {
                        continue;
                    }
                    if (hasAlternativeTarget(i, card)) {
                        foundationToColumnMoves.add(Move.of(src, i));
                    } else if (wasteAvailable) {
                        int wasteCard = wastePile.getTopCard();
                        if (CardUtils.getRank(wasteCard) == CardUtils.getRank(card) - 1
                                && CardUtils.isDifferentColor(wasteCard, card)) {
                            foundationToColumnAlt.add(Move.of(src, i));
                        }
                    }
                }
            }
        }
    }

    /**
     * Foundation plays within threshold come first, then reveals, then placements with follow-ups,
     * then over-threshold foundation plays, plain runs, and the least useful moves last.
     */
    private void concatAllMoves() {
        allMoves.addAll(directMoves);
        allMoves.addAll(wasteDirectMoves);
        allMoves.addAll(sequenceMoves);
        allMoves.addAll(revealMoves);
        allMoves.addAll(revealRunMoves);
        allMoves.addAll(emptyColumnMoves);
        allMoves.addAll(wasteMovesPrimary);
        allMoves.addAll(foundationToColumnMoves);
        allMoves.addAll(deferredMoves);
        allMoves.addAll(wasteDeferredMoves);
        allMoves.addAll(runMoves);
        allMoves.addAll(wasteMovesSecondary);
        allMoves.addAll(fallbackMoves);
        allMoves.addAll(foundationToColumnAlt);
    }

    // Moves the move that would undo the last move to the end of the list
    private void moveLastMatchToEnd() {
        Move lastMove = game.getLastMove();
        if (lastMove == null) {
            return;
        }
        // The reverse swaps the piles and keeps the count; only the first match moves, and it
        // stays in uniqueMoves only if no earlier move shares its source and count.
        int fromPile = lastMove.toPile;
        int toPile = lastMove.fromPile;
        int cardCount = lastMove.cardCount;
        int size = allMoves.size();
        for (int i = 0; i < size; i++) {
            Move m = allMoves.get(i);
            if (m.fromPile == fromPile && m.toPile == toPile && m.cardCount == cardCount) {
                allMoves.remove(i);
                allMoves.add(m);
                return;
            }
        }
    }

    /**
     * Destination is ignored. Example: two cards from column 4 to column 1 and to column 6 keep
     * only the one earlier in allMoves.
     */
    private void dedupeMoves() {
        int size = allMoves.size();
        for (int i = 0; i < size; i++) {
            Move m = allMoves.get(i);
            if (!containsMove(uniqueMoves, m.fromPile, m.cardCount)) {
                uniqueMoves.add(m);
            }
        }
    }

    /**
     * compute appends to these lists, so without these clears stale moves would mix into the next
     * results.
     */
    public void reset() {
        directMoves.clear();
        sequenceMoves.clear();
        deferredMoves.clear();
        wasteDirectMoves.clear();
        wasteDeferredMoves.clear();

        revealMoves.clear();
        emptyColumnMoves.clear();
        fallbackMoves.clear();
        revealRunMoves.clear();
        runMoves.clear();

        wasteMovesPrimary.clear();
        wasteMovesSecondary.clear();

        foundationToColumnMoves.clear();
        foundationToColumnAlt.clear();

        allMoves.clear();
        uniqueMoves.clear();
        computed = false;
    }

    /**
     * Linear scan returning the earliest match; destination is not compared.
     */
    private static Move findInList(List<Move> moves, int fromPile, int cardCount) {
        int size = moves.size();
        for (int i = 0; i < size; i++) {
            Move m = moves.get(i);
            if (m.fromPile == fromPile && m.cardCount == cardCount) {
                return m;
            }
        }
        return null;
    }

    private static boolean containsMove(List<Move> moves, int fromPile, int cardCount) {
        return findInList(moves, fromPile, cardCount) != null;
    }
}
