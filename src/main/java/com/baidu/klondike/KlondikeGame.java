package com.baidu.klondike;

/**
 * Pile indices: 0 is the stock, 1 to 7 the tableau, 8 to 11 the foundations and 12 the waste.
 * Every method here relies on that layout.
 */
public class KlondikeGame {
  private Shuffler shuffler;
  private Deck stock;
  private CardPile[] piles;
  private BoardListener listener;  // For UI
  private MoveHistory moveHistory;

  private MoveFinder hintFinder;
  private Stopwatch clock;
  private ScoreKeeper scoreKeeper;

  private int drawCount = 3;  // Draw-3 is default.

  private boolean dirty;

  private boolean timed;

  /**
   * When set, the waste can be recycled into the stock only drawCount - 1
   * times.
   */
  private boolean vegas;

  private boolean vegasCumulative;

  /** Number of times the waste was recycled into the stock. */
  private int recycleCount;

  private int moveCount;
  private boolean won;
  private boolean noMovesLeft;
  private boolean autoCollectable;
  private boolean gameEnded;
  /**
   * Counts draws since the last other move. It decides when cycling the stock can no longer help.
   */
  private int wastePassCount;

  /** Creates a card game of the classic Klondike rules. */
  public KlondikeGame() {
    shuffler = new Shuffler();
    stock = new Deck();
    piles = new CardPile[13];
    for (int index = 0; index < piles.length; ++index) {
      piles[index] = new CardPile(index);
    }
    moveHistory = new MoveHistory();
    hintFinder = new MoveFinder(this);
    clock = new Stopwatch();
    scoreKeeper = new ScoreKeeper();
  }

  /** Used to randomize game. Each game has own shuffler. */
  public Shuffler getShuffler() {
    return shuffler;
  }

  public CardPile getPile(int index) {
    return piles[index];
  }

  public int getDrawCount() {
    return drawCount;
  }

  /**
   * Changes draw count of this game. If moves were already made, the game is
   * marked dirty and the recycle tracking is reset.
   */
  public void setDrawCount(int drawCount) {
    this.drawCount = drawCount;
    if (moveCount > 0) {
      dirty = true;
      resetTracking();
    }
  }

  public boolean isDirty() {
    return dirty;
  }

  public boolean isTimed() {
    return timed;
  }

  public void setTimed(boolean timed) {
    this.timed = timed;
    // The score keeper must see every change to this flag, so restore goes through this setter
    // instead of assigning the field.
    scoreKeeper.setTimed(timed);
  }

  public boolean isVegas() {
    return vegas;
  }

  public void setVegas(boolean vegas) {
    this.vegas = vegas;
    scoreKeeper.setVegasMode(vegas);
  }

  public boolean isVegasCumulative() {
    return vegasCumulative;
  }

  public void setVegasCumulative(boolean vegasCumulative) {
    this.vegasCumulative = vegasCumulative;
    scoreKeeper.setVegasCumulative(vegasCumulative);
  }

  /** Passes a point bonus to the score keeper. */
  public void setCumulativeBonus(int pointBonus) {
    scoreKeeper.setCumulativeBonus(pointBonus);
  }

  public void resetStock() {
    // newGame deals from stock as it stands, so this reshuffle has to come first for a new deal.
    stock.copyFrom(shuffler.shuffleDeck());
  }

  public void newGame() {
    for (CardPile pile : piles) {
      pile.clear();
    }
    // Deals 28 cards. Pile i gets i cards, one per pass, so after seven passes pile 7 holds 7.
    int dealerIndex = 0;
    // Add Tableau facedown cards.
    for (int depth = 1; depth <= 7; ++depth) {
      for (int i = depth; i <= 7; ++i) {
        getPile(i).push(stock.getCard(dealerIndex++));
      }
      // Pile depth gets its last card on this pass, so only that card is turned up.
      getPile(depth).setFaceUpCount(1);
    }
    // Finish dealing stock cards.
    for (int i = stock.getCount() - 1; i >= dealerIndex; --i) {
      getPile(0).push(stock.getCard(i));
    }
    getPile(0).setFaceUpCount(0);
    // Reset the control constructs.
    moveHistory.clear();
    hintFinder.reset();
    dirty = false;
    recycleCount = 0;
    clock.reset();
    moveCount = 0;
    scoreKeeper.reset();
    won = false;
    autoCollectable = false;
    noMovesLeft = false;
    gameEnded = false;
    wastePassCount = 0;
  }

  public int getRecycleCount() {
    return recycleCount;
  }

  /** Returns score, in seconds. */
  public int getElapsedSeconds() {
    return clock.getSeconds();
  }

  public int getMoveCount() {
    return moveCount;
  }

  public int getScore() {
    return scoreKeeper.getScore();
  }

  public int getVegasScore() {
    return scoreKeeper.getVegasScore();
  }

  public boolean isWon() {
    return won;
  }

  public boolean isAutoCollectable() {
    return autoCollectable;
  }

  public boolean isNoMovesLeft() {
    return noMovesLeft;
  }

  public boolean isGameEnded() {
    return gameEnded;
  }

  /**
   * Advances the game clock; applies the time penalty once a period has
   * elapsed while the game is not won.
   */
  public void tick(boolean running) {
    // Time only counts once a move has been made, and no penalty accrues after a win.
    if (!won && clock.advance(running && moveCount > 0)) {
      scoreKeeper.applyTimePenalty(getElapsedSeconds());
    }
  }

  /**
   * Draws cards from the stock to the waste, or recycles the waste back to
   * the stock when the stock is empty. Returns false if neither is possible.
   */
  public boolean drawCard() {
    CardPile stock = getPile(0);
    CardPile waste = getPile(12);
    // Check if drawCard should deal out cards to waste, or deal out to stock.
    if (stock.getCardCount() > 0) {
      // A draw-3 with 2 cards left moves just 2.
      int numCards = Math.min(getDrawCount(), stock.getCardCount());
      Move move = Move.ofCount(0, 12, numCards);
      fireMoveStart(move);
      // Move cards from stock to waste.
      for (int i = 0; i < numCards; ++i) {
        stock.moveTopTo(waste);
      }
      stock.setFaceUpCount(0);  // In case stack was auto-flipped
      moveHistory.push(move);
      recordMove(move);
      fireMoved(move);
      return true;
    } else {
      if (waste.getCardCount() > 0) {
        // With drawCount 3 this allows 2 recycles; with drawCount 1, none.
        if (vegas && recycleCount >= drawCount - 1) {
          // With this flag set, the waste is recycled at most drawCount - 1 times.
          return false;
        }
      } else {
        return false;
      }
      int numCards = waste.getCardCount();
      Move move = Move.ofCount(12, 0, numCards);
      fireMoveStart(move);
      // Move cards from waste to stock.
      for (int i = 0; i < numCards; ++i) {
        // Moving one card at a time reverses the waste, so the first card drawn is on top of the
        // stock again.
        waste.moveTopTo(stock);
      }
      stock.setFaceUpCount(0);
      moveHistory.push(move);
      // undo decrements this, so it matches the recycles still on the history.
      ++recycleCount;
      recordMove(move);
      fireMoved(move);
      return true;
    }
  }

  /**
   * Attempts to move the specified numCards from source to dest pile.
   */
  public boolean moveCards(int from, int to, int numCards) {
    // Source and dest must differ.
    if (from == to) {
      return false;
    }
    CardPile source = getPile(from);
    CardPile dest = getPile(to);
    PileType fromType = PileType.fromIndex(from);
    PileType toType = PileType.fromIndex(to);
    switch (fromType) {
      case DECK:
        return false;
      case TABLEAU:
        // Only the face-up run may move; a larger numCards would lift hidden cards.
        if (numCards > source.getFaceUpCount()) {
          return false;
        }
        break;
      case WASTE:
      case FOUNDATION:
        // Waste and foundation give up only their top card.
        if (numCards != 1 || source.getCardCount() == 0) {
          return false;
        }
        break;
      default:
        throw new AssertionError();
    }
    // Verify that the stack can be moved.
    int moveCard = source.getCard(source.getCardCount() - numCards);
    switch (toType) {  // Check that Move is valid.
      case DECK:
        // Cards can't be moved onto the stock.
        return false;
      case TABLEAU:
        if (dest.getCardCount() > 0) {
          int topCard = dest.getTopCard();
          if (CardUtils.getRank(topCard) != CardUtils.getRank(moveCard) + 1 ||
              !CardUtils.isDifferentColor(topCard, moveCard)) {
            return false;
          }
        } else if (CardUtils.getRank(moveCard) != 13) {
          // Only a king goes onto an empty tableau pile.
          return false;
        }
        break;
      case FOUNDATION:
        // The foundation takes one card at a time.
        if (numCards != 1) {
          return false;
        }
        if (dest.getCardCount() > 0) {
          int topCard = dest.getTopCard();
          if (CardUtils.getRank(topCard) != CardUtils.getRank(moveCard) - 1
              || CardUtils.getSuit(topCard) != CardUtils.getSuit(moveCard)) {
            return false;
          }
        } else if (CardUtils.getRank(moveCard) != 1) {
          // Only an ace goes onto an empty foundation.
          return false;
        }
        break;
      case WASTE:
        // Cards can't be moved onto the waste.
        return false;
      default:
        throw new AssertionError();
    }
    // Move cards from source to dest.
    boolean revealed = false;
    // Set when the whole face-up run leaves and hidden cards remain below. It is stored in the
    // move so undo can turn that card down again.
    if (fromType == PileType.TABLEAU && source.getFaceUpCount() == numCards
        && source.getCardCount() > numCards) {
      revealed = true;
    }
    Move move = Move.ofAll(from, to, numCards, revealed);
    // Listeners get the start event before any pile changes, and onMoved only after history and
    // game state are updated.
    fireMoveStart(move);
    source.moveTopCardsTo(dest, numCards);
    if (revealed) {
      // If last card moved AND the last card in the pile is hidden.
      source.setFaceUpCount(1);
    }
    moveHistory.push(move);
    recordMove(move);
    fireMoved(move);
    return true;
  }

  /** Returns the last move made. */
  public Move getLastMove() {
    return moveHistory.peek();
  }

  /** Returns true if an undo call is valid. */
  public boolean canUndo() {
    return moveHistory.hasEntries();
  }

  /** Attempts to undo the last game move. */
  public boolean undo() {
    if (moveHistory.hasEntries()) {
      Move move = moveHistory.pop();
      fireUndoStart(move);
      // Moves to the waste or the stock come only from drawCard. They are reversed card by card,
      // which restores the original order.
      if (move.toPile == 12 || move.toPile == 0) {
        CardPile source = getPile(move.fromPile);
        CardPile dest = getPile(move.toPile);
        // Move cards from dest to source (opposite of drawing).
        for (int i = 0; i < move.cardCount; ++i) {
          dest.moveTopTo(source);
        }
        getPile(0).setFaceUpCount(0);
        // Decrease the recycle count.
        if (move.toPile == 0) {
          --recycleCount;
        }
      } else {
        CardPile source = getPile(move.fromPile);
        CardPile dest = getPile(move.toPile);
        if (move.revealed) {
          // The card this move turned up goes face down again before the run returns on top of it.
          source.setFaceUpCount(0);
        }
        dest.moveTopCardsTo(source, move.cardCount);
      }
      recordUndo(move);
      fireUndone(move);
      return true;
    }
    return false;
  }

  private void resetTracking() {
    clearRecycleState();
  }

  /** Call whenever a move is made, to update game state. */
  private void recordMove(Move move) {
    // Moves after a win are neither counted nor scored. Undo also adds to moveCount, so the count
    // never drops.
    if (!won) {
      ++moveCount;
      scoreKeeper.onMove(move);
    }
    // Hints are reset before updateStuck recomputes them; stale hints would misjudge whether the
    // game is stuck.
    hintFinder.reset();
    checkWin();
    // updateStuck reads autoCollectable, so this must run first.
    updateAutoCollectable();
    updateStuck(move, false);
  }

  /** Call whenever an undo is made, to update game state. */
  private void recordUndo(Move move) {
    if (!won) {
      ++moveCount;
      scoreKeeper.onUndo(move);
    }
    hintFinder.reset();
    updateAutoCollectable();
    updateStuck(move, true);
  }

  /** Checks if win condition has been achieved. */
  private void checkWin() {
    // Returning early once won makes the time bonus apply only once.
    if (won) {
      return;
    }
    // Checks that all foundations hold 13 cards.
    for (int index = 8; index <= 11; ++index) {
      if (getPile(index).getCardCount() < 13) {
        return;  // Exit before winning.
      }
    }
    scoreKeeper.addTimeBonus(getElapsedSeconds());
    won = true;
  }

  private void updateAutoCollectable() {
    // Any facedown card in the Tableau keeps the flag cleared.
    for (int i = 1; i <= 7; ++i) {
      CardPile pile = getPile(i);
      if (pile.getFaceDownCount() > 0) {
        autoCollectable = false;
        return;
      }
    }

    // No facedown cards left: set when at most one card remains in the stock
    // and waste, or in draw-1 games without the redeal limit.
    if (getPile(0).getCardCount() + getPile(12).getCardCount() <= 1) {
      autoCollectable = true;
    } else if (!vegas && drawCount == 1) {
      autoCollectable = true;
    } else {
      autoCollectable = false;
    }
  }

  /** Tracks whether cycling the stock can still lead to another move. */
  private void updateStuck(Move move, boolean undo) {
    if (autoCollectable) {
      clearRecycleState();
    } else if (getHintFinder().getMoves().size() > 0) {
      // Other moves are still available.
      clearRecycleState();
    } else {
      int cardCount = getPile(0).getCardCount();
      int cardCount2 = getPile(12).getCardCount();
      // With stock and waste both empty and no hinted move, nothing can change, so the game ends.
      if (cardCount + cardCount2 == 0) {
        updateRecycle(move, undo);
        noMovesLeft = true;
        gameEnded = true;
      } else if (vegas) {
        // Stuck once the stock is empty and no recycle is left.
        if (cardCount == 0 && recycleCount >= drawCount - 1) {
          updateRecycle(move, undo);
          noMovesLeft = true;
          gameEnded = true;
        } else {
          clearRecycleState();
        }
      } else {
        // Example: draw-3 with 7 cards in stock and waste. After 3 fruitless draws, 3 * 3 = 9 >=
        // 7, so the game is stuck.
        updateRecycle(move, undo);
        // Stuck once every stock and waste card was passed without another move.
        if (wastePassCount * drawCount >= cardCount + cardCount2) {
          noMovesLeft = true;
          gameEnded = true;
        } else {
          noMovesLeft = false;
        }
      }
    }
  }

  private void updateRecycle(Move move, boolean undo) {
    // In draw-1 a recycle keeps the count, so it spans passes. In other modes a recycle restarts
    // it unless the game is already stuck.
    if (!undo) {
      if (move.toPile == 12) {
        // The waste got cards from the stock.
        ++wastePassCount;
      } else if (move.toPile == 0) {
        // The waste was recycled into the stock.
        if (drawCount != 1 && noMovesLeft == false) {
          wastePassCount = 0;
        }
      } else {
        wastePassCount = 0;
      }
    } else {  // Undo case.
      if (move.toPile == 12) {
        // Undoing a draw takes one back, never below zero. Undoing a recycle leaves the count as
        // it is.
        --wastePassCount;
        if (wastePassCount < 0) {
          wastePassCount = 0;
        }
      } else if (move.toPile != 0) {
        wastePassCount = 0;
      }
    }
  }

  private void clearRecycleState() {
    noMovesLeft = false;
    wastePassCount = 0;
  }

  /**
   * Subscribes the listener to this game's events (see {@link BoardListener}).
   */
  public void setListener(BoardListener listener) {
    this.listener = listener;
  }

  private void fireMoveStart(Move move) {
    if (listener != null) {
      listener.onMoveStart(this, move);
    }
  }

  private void fireMoved(Move move) {
    if (listener != null) {
      listener.onMoved(this, move);
    }
  }

  private void fireUndoStart(Move move) {
    if (listener != null) {
      listener.onUndoStart(this, move);
    }
  }

  private void fireUndone(Move move) {
    if (listener != null) {
      listener.onUndone(this, move);
    }
  }

  public MoveFinder getHintFinder() {
    // Hints are recomputed on every call.
    hintFinder.compute();
    return hintFinder;
  }

  /** Plays the first hinted move, or draws a card if there is none. */
  public boolean playNextHint() {
    Move move = getHintFinder().firstMove();
    if (move != null) {
      return moveCards(move.fromPile, move.toPile, move.cardCount);
    } else {
      // drawCard returns false when neither drawing nor recycling is possible, so this can fail.
      return drawCard();
    }
  }

  /** Move what's there if it can be moved... */
  public boolean moveHintTo(int fromPile, int numCards) {
    Move hint = getHintFinder().findMove(fromPile, numCards);
    if (hint == null) {
      // A hint isn't there, play the first move you can from the selected pile.
      for (int pile = 1; pile <= 7; ++pile) {
        if (moveCards(fromPile, pile, numCards)) {
          return true;
        }
      }
      return false;
    } else {
      // Now, really execute the move.
      return moveCards(hint.fromPile, hint.toPile, hint.cardCount);
    }
  }

  /** Restores the game state in the given proto. */
  public void restore(GameProto.GameSnapshot proto) {
    shuffler.setSeed(proto.getSeed());
    stock.fromProto(proto.getStock());
    for (int i = 0; i < 13; ++i) {
      piles[i].fromMessage(proto.getPiles(i));
    }
    moveHistory.restore(proto.getMoveHistory());
    // drawCount is assigned directly, so restoring never marks the game dirty or resets tracking.
    drawCount = proto.getDrawCount();
    dirty = proto.isDirty();
    setTimed(proto.getTimed());
    setVegas(proto.getVegas());
    setVegasCumulative(proto.getVegasCumulative());
    recycleCount = proto.getRecycleCount();
    clock.fromProto(proto.getClock());
    moveCount = proto.getMoveCount();
    scoreKeeper.fromMessage(proto.getScoreKeeper());
    won = proto.isWon();
    hintFinder.reset();
    // autoCollectable is recomputed from the piles. noMovesLeft, gameEnded and wastePassCount are
    // not in the snapshot and keep their current values.
    updateAutoCollectable();
  }

  /** Saves the game state to a proto message. */
  public GameProto.GameSnapshot toSnapshot() {
    GameProto.GameSnapshot.Builder proto = GameProto.GameSnapshot.newBuilder();
    proto.setSeed(shuffler.getState());
    proto.setStock(stock.toProto());
    for (int i = 0; i < 13; ++i) {
      proto.addPiles(piles[i].toMessage());
    }
    proto.setMoveHistory(moveHistory.save());
    proto.setDrawCount(drawCount);
    // False flags are left unset. An unset flag reads back as false, so restore sees the same
    // value.
    if (dirty) {
      proto.setDirty(dirty);
    }
    if (timed) {
      proto.setTimed(timed);
    }
    if (vegas) {
      proto.setVegas(vegas);
    }
    if (vegasCumulative) {
      proto.setVegasCumulative(vegasCumulative);
    }
    proto.setRecycleCount(recycleCount);
    proto.setClock(clock.toProto());
    proto.setMoveCount(moveCount);
    proto.setScoreKeeper(scoreKeeper.toMessage());
    if (won) {
      proto.setWon(won);
    }
    return proto.build();
  }
}
