package com.baidu.klondike;

/**
 * A listener interface to observe activities on a Klondike board.
 */
public interface BoardListener {
    void onMoved(KlondikeGame game, Move move);

    void onMoveStart(KlondikeGame game, Move move);

    void onUndone(KlondikeGame game, Move move);

    void onUndoStart(KlondikeGame game, Move move);
}
