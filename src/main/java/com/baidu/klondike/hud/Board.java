/*
 * Creates the 52 card actors once and keeps them in step with the Klondike model's 13 piles.
 * deal() snaps every card to its model position and registers the board as the model's listener.
 * After that, onMoved and onUndone queue animations that carry the affected cards to their new
 * pile slots, flip revealed cards, re-fan the waste, play sounds and call checkWin. a(float)
 * advances the board's own actions, then every card in a pile, then the foundation combo timer.
 * The inner drag listener gathers the touched card and everything above it into draggedCards,
 * moves them, and on release tries foundation and tableau targets, or asks the model for a hint
 * move on a plain tap.
 */
package com.baidu.klondike.hud;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.baidu.klondike.CardPile;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.KlondikeGame;
import com.baidu.klondike.Move;
import com.baidu.klondike.PileType;
import com.baidu.klondike.BoardListener;
import com.baidu.klondike.ui.ResizableActor;

/**
 * Complete game board.  Manages creation and control of card actors, handles animations for
 * dealing, etc.
 */
public class Board extends ResizableActor implements BoardListener {
	/**
	 * Source of the model, game stage, sound effects, assets and settings used throughout.
	 */
	private GameScreen game;
	private CardRenderer layout;
	/**
	 * Indexed by card id 0..51, the value the model's CardPile.getCard returns, so
	 * getCard(pile.getCard(j)) maps a model slot to its actor.
	 */
	private CardActor[] cards;
	/**
	 * Foundation moves since the last reset; it sets the combo sound level and returns to zero
	 * once resetTimer runs out.
	 */
	private int completedCount;
	/**
	 * Seconds left before completedCount is cleared; each foundation move sets it back to 10.
	 */
	private float resetTimer;
	private CardDragListener dragListener;
	/**
	 * While a touch is held: the touched card first, then every card above it in the same pile, in
	 * pile order. It is empty otherwise, and isDragging and the draw hint rely on that.
	 */
	private Array<CardActor> draggedCards = new Array<CardActor>();

	public Board(GameScreen screen) {
		this.game = screen;

		// Only the child cards take hits, so a touch event's target is always a CardActor, which
		// the drag listener casts to.
		setTouchable(Touchable.childrenOnly);
		b(false);

		initLayout();
		initCards();
		initDragListener();
	}

	private void initLayout() {
		// Create card renderer
		layout = new CardRenderer(game.getAssets(), game.getSettings());
	}

	private void initCards() {
		// Create an actor for each of the 52 cards
		cards = new CardActor[52];

		// One actor per card id, built once and reused by every deal.
		for (int c = 0; c < 52; c++) {
			CardActor card = new CardActor(c, layout);
			cards[c] = card;
		}
	}

	private void initDragListener() {
		dragListener = new CardDragListener();
		a(dragListener);
	}

	/**
	 * Must run before the model reports moves, because it registers this board as the listener.
	 * Each card gets its pile and index from the model and is face up only when j >=
	 * faceDownCount, so a tableau pile of 4 cards with 3 face down shows only index 3.
	 */
	public void deal() {
		// Clear the board
		u();

		// Listen to moves from the underlying Klondike game
		KlondikeGame board = game.getBoard();
		board.setListener(this);

		// Lay out the cards of every pile
		for (int i = 0; i < 13; i++) {
			CardPile pile = board.getPile(i);

			for (int j = 0; j < pile.getCardCount(); j++) {
				CardActor card = getCard(pile.getCard(j));
				card.e();
				card.resetLocks();
				card.setLocation(i, j);
				card.setFaceUp(j >= pile.getFaceDownCount());
				b(card);

				// Places the card at once, with no animation, so a fresh deal never shows cards in
				// transit.
				card.updatePosition();
			}
		}

		// Reset card group
		completedCount = 0;
		resetTimer = 0;
	}

	/**
	 * Requires tableau pile i (1..7) to hold at least i cards. First every tableau card is stacked
	 * face down and locked at the deck's position, working from the top row down.
	 */
	public void animateDiagonalDeal() {
		// Put all of the cards in place face down at the deck
		KlondikeGame board = game.getBoard();
		PileView deck = game.getGameStage().getPile(0);
		float x = CardActor.computeStackX(deck, 0);
		float y = CardActor.computeStackY(deck, 0);

		for (int c = 7; c >= 1; c--) {
			int j = c - 1;

			for (int i = 7; i >= c; i--) {
				// Reorganize in the layout
				CardPile pile = board.getPile(i);
				CardActor card = getCard(pile.getCard(j));

				card.t();
				card.lock();
				card.a(x, y);
				card.setFaceUp(false);
			}
		}

		// Do the staggered deal
		float delay = 0.06f;

		// Deals row by row, as at a real table: row 0 goes to piles 1..7, row 1 to piles 2..7, and
		// so on. With 28 cards the last one starts at 0.06 + 27 × 0.02 = 0.6 seconds.
		for (int c = 1; c <= 7; c++) {
			int j = c - 1;

			for (int i = c; i <= 7; i++) {
				CardPile pile = board.getPile(i);
				CardActor card = getCard(pile.getCard(j));
				float t = 0.2f;

				// The top face-up card of each pile also flips after its move; face-down cards
				// only move and are released.
				if (j >= pile.getFaceDownCount()) {
					card.queueAction(Actions.a(delay,
						Actions.a(
							CardAnimations.moveToCard(card, t),
							CardAnimations.delayedRelease(0.05f),
							CardAnimations.flipAction(t))));
				} else {
					card.queueAction(Actions.a(delay,
							Actions.b(
								CardAnimations.moveToCard(card, t),
								CardAnimations.delayedRelease(0.05f))));
				}

				delay += 0.02f;
			}
		}
	}

	/**
	 * Expects every foundation pile (8..11) to hold 13 cards, as on a won board.
	 */
	public void animateStockSweep() {
		KlondikeGame board = game.getBoard();

		// Bring the foundation cards to the front
		for (int c = 0; c < 13; c++) {
			for (int i = 11; i >= 8; i--) {
				CardPile pile = board.getPile(i);
				CardActor card = getCard(pile.getCard(c));

				card.t();
			}
		}

		float delay = 0.08f;
		float wait = 0.3f;

		// Launch order runs from the top card (index 12) down, across piles 8..11. Starts are
		// spaced 0.08 seconds apart and the gap shrinks by 0.001 per card until it is no longer
		// above about 0.04. The first three start at 0.3, 0.38 and 0.459 seconds.
		for (int c = 12; c >= 0; c--) {
			for (int i = 8; i <= 11; i++) {
				CardPile pile = board.getPile(i);
				CardActor card = getCard(pile.getCard(c));

				card.lock();
				card.a(Actions.a(wait, CardAnimations.bounceAction()));
				wait += delay;

				if (delay > 0.04f) {
					delay -= 0.001f;
				}
			}
		}
	}

	/**
	 * Uses the same order and foundation precondition as animateStockSweep, but passes circleMove
	 * an integer launch position instead of seconds: 0 for the top card of pile 8, up to 51 for
	 * the bottom card of pile 11.
	 */
	public void animateCascadeA() {
        KlondikeGame model = game.getBoard();
        for (int i = 0 ; i < 13 ; ++i) {
            for (int pid = 11 ; pid >= 8 ; --pid) {
                CardPile pile = model.getPile(pid);
                CardActor actor = getCard(pile.getCard(i));
                actor.t();
            }
        }
        int wait = 0;
        for (int i = 12 ; i >= 0 ; --i) {
            for (int pid = 8 ; pid <= 11 ; ++pid) {
                CardPile pile = model.getPile(pid);
                CardActor actor = getCard(pile.getCard(i));
                actor.lock();
                actor.a(CardAnimations.circleMove(actor, wait));
                ++wait;
            }
        }
    }

    /**
     * Same as animateCascadeA, with triangleMove as the path.
     */
    public void animateCascadeB() {
        KlondikeGame model = game.getBoard();
        for (int i = 0 ; i < 13 ; ++i) {
            for (int pid = 11 ; pid >= 8 ; --pid) {
                CardPile pile = model.getPile(pid);
                CardActor actor = getCard(pile.getCard(i));
                actor.t();
            }
        }
        int wait = 0;
        for (int i = 12 ; i >= 0 ; --i) {
            for (int pid = 8 ; pid <= 11 ; ++pid) {
                CardPile pile = model.getPile(pid);
                CardActor actor = getCard(pile.getCard(i));
                actor.lock();
                actor.a(CardAnimations.triangleMove(actor, wait));
                ++wait;
            }
        }
    }

    /**
     * Same as animateCascadeA, with squareMove as the path.
     */
    public void animateCascadeC() {
        KlondikeGame model = game.getBoard();
        for (int i = 0 ; i < 13 ; ++i) {
            for (int pid = 11 ; pid >= 8 ; --pid) {
                CardPile pile = model.getPile(pid);
                CardActor actor = getCard(pile.getCard(i));
                actor.t();
            }
        }
        int wait = 0;
        for (int i = 12 ; i >= 0 ; --i) {
            for (int pid = 8 ; pid <= 11 ; ++pid) {
                CardPile pile = model.getPile(pid);
                CardActor actor = getCard(pile.getCard(i));
                actor.lock();
                actor.a(CardAnimations.squareMove(actor, wait));
                ++wait;
            }
        }
    }

    /**
     * Same as animateCascadeA, with pentagonMove as the path.
     */
    public void animateCascadeD() {
        KlondikeGame model = game.getBoard();
        for (int i = 0 ; i < 13 ; ++i) {
            for (int pid = 11 ; pid >= 8 ; --pid) {
                CardPile pile = model.getPile(pid);
                CardActor actor = getCard(pile.getCard(i));
                actor.t();
            }
        }
        int wait = 0;
        for (int i = 12 ; i >= 0 ; --i) {
            for (int pid = 8 ; pid <= 11 ; ++pid) {
                CardPile pile = model.getPile(pid);
                CardActor actor = getCard(pile.getCard(i));
                actor.lock();
                actor.a(CardAnimations.pentagonMove(actor, wait));
                ++wait;
            }
        }
    }


	public CardRenderer getLayout() {
		return layout;
	}

	public CardActor getCard(int index) {
		return cards[index];
	}

	@Override
	public void onResize() {
		// Resize to fill the whole stage
		Stage size = f();
		a(0f, 0f, size.e(), size.f());

		// Move all of the existing cards
		for (Actor actor : v()) {
			CardActor card = (CardActor)actor;

			// Locked cards are left to their queued actions rather than snapped to the new size
			// mid-animation.
			if (card.isUnlocked()) {
				card.updatePosition();
			}
		}
	}

	@Override
	public void onMoveStart(KlondikeGame board, Move move) {
	}

	@Override
	public void onMoved(KlondikeGame board, Move move) {
		// Pile 12 is the waste, so a move to it is a draw from the stock. A move to pile 0 sends
		// the waste back to the stock. While the game stage is waiting, neither plays a sound.
		if (move.toPile == 12) {
			moveStockToWaste(board, move.cardCount);

			if (!game.getGameStage().isWaiting()) {
				game.getSoundEffects().playDraw();
			}
		} else if (move.toPile == 0) {
			moveWasteToStock(board, move.cardCount);

			if (!game.getGameStage().isWaiting()) {
				game.getSoundEffects().playRecycle();
			}
		} else {
			// Move the cards to the new pile
			CardPile toPile = board.getPile(move.toPile);
			// The model has already applied the move, so the moved cards are the last cardCount of
			// toPile. Moving 3 cards onto a pile that now holds 8 re-targets indices 5, 6 and 7.
			int top = toPile.getCardCount();
			float duration = 0.2f;

			for (int i = top - move.cardCount; i < top; i++) {
				CardActor card = getCard(toPile.getCard(i));

				card.setLocation(move.toPile, i);
				card.t();
				card.lock();
				card.queueAction(CardAnimations.moveToCard(card, duration));
			}

			// Flip up the top card of the origin pile
			if (move.revealed) {
				// The card now on top of the origin is the one the move uncovered.
				CardPile fromPile = board.getPile(move.fromPile);
				CardActor card = getCard(fromPile.getTopCard());

				card.lock();
				card.queueAction(CardAnimations.flipAction(0.2f));
			}

			// Spread out the cards in the waste pile
			if (move.fromPile == 12) {
				// A negative change tells spreadWaste that the waste shrank.
				spreadWaste(-move.cardCount);
			}

			// Play sound
			if (PileType.fromIndex(move.toPile) == PileType.FOUNDATION) {
				// Each foundation move raises the combo and restarts the 10-second timer. While
				// waiting, combo sounds only go up to 13, after which startAutoSound takes over.
				completedCount++;
				resetTimer = 10f;

				if (!game.getGameStage().isWaiting()) {
					game.getSoundEffects().playCombo(completedCount);
				} else if (completedCount <= 13) {
					game.getSoundEffects().playCombo(completedCount);
				} else {
					game.getSoundEffects().startAutoSound();
				}
			} else if (!game.getGameStage().isWaiting()) {
				game.getSoundEffects().playMove();
			}
		}

		// Check win condition
		game.getGameStage().checkWin();
	}

	@Override
	public void onUndoStart(KlondikeGame board, Move move) {
	}

	@Override
	public void onUndone(KlondikeGame board, Move move) {
		// Undo mirrors onMoved: the pile-12 and pile-0 branches swap their helper calls.
		// Sounds play here even while waiting.
		if (move.toPile == 12) {
			moveWasteToStock(board, move.cardCount);

			game.getSoundEffects().playDraw();
		} else if (move.toPile == 0) {
			moveStockToWaste(board, move.cardCount);

			game.getSoundEffects().playRecycle();
		} else {
			CardPile fromPile = board.getPile(move.fromPile);
			// The undo has put the cards back on fromPile, so they are its last cardCount cards.
			int top = fromPile.getCardCount();
			float duration = 0.2f;

			// Send the previous card back
			for (int i = top - move.cardCount; i < top; i++) {
				CardActor card = getCard(fromPile.getCard(i));

				card.setLocation(move.fromPile, i);
				card.t();
				card.lock();
				card.queueAction(CardAnimations.moveToCard(card, duration));
			}

			// Flip the card beneath the returned cards
			if (move.revealed) {
				// Undo has already put the cards back on fromPile, so the revealed card sits just
				// below them, not at the top as in onMoved.
				CardActor card = getCard(fromPile.getCard(top - move.cardCount - 1));

				card.lock();
				card.queueAction(CardAnimations.flipAction(0.2f));
			}

			// Spread out the cards in the waste pile
			if (move.fromPile == 12) {
				// Positive, because undoing a move out of the waste grows it again.
				spreadWaste(move.cardCount);
			}

			// Play sound
			game.getSoundEffects().playMove();
		}

		// Check win condition
		game.getGameStage().checkWin();
	}

	/**
	 * The drawn cards already sit at the top of the model's waste; each one moves from the stock,
	 * flips, and is released 0.1 seconds later.
	 */
	private void moveStockToWaste(KlondikeGame board, int count) {
		CardPile waste = board.getPile(12);
		int top = waste.getCardCount();

		for (int i = top - count; i < top; i++) {
			CardActor card = getCard(waste.getCard(i));

			card.setLocation(12, i);
			card.lock();
			card.queueAction(Actions.a(
					CardAnimations.moveToCard(card, 0.2f),
					CardAnimations.flipAction(0.2f),
					CardAnimations.delayedRelease(0.1f)));
		}

		spreadWaste(count);
	}

	/**
	 * Mirror of moveStockToWaste for a recycle: the cards now at the top of the stock move back
	 * and flip, and the waste shrinks by count.
	 */
	private void moveWasteToStock(KlondikeGame board, int count) {
		CardPile stock = board.getPile(0);
		int top = stock.getCardCount();

		for (int i = top - count; i < top; i++) {
			CardActor card = getCard(stock.getCard(i));

			card.setLocation(0, i);
			card.lock();
			card.queueAction(Actions.a(
					CardAnimations.moveToCard(card, 0.2f),
					CardAnimations.flipAction(0.2f),
					CardAnimations.delayedRelease(0.1f)));
		}

		spreadWaste(-count);
	}

	/**
	 * Only the top cards of the waste are fanned, so at most the two cards whose slot can change
	 * are re-targeted. change is the size difference since the model's move. Growing 5→6 gives max
	 * = 5-1 = 4 and min = 3. Shrinking 6→5 gives max = 6 before the reset, then 4, and min = 3.
	 * Index 0 is never re-targeted.
	 */
	private void spreadWaste(int change) {
		KlondikeGame board = game.getBoard();
		CardPile pile = board.getPile(12);
		int min = 1;
		int max = pile.getCardCount() - change;
		int top = pile.getCardCount();
		float duration = 0.2f;

		if (change > 0) {
			// With at most three cards, or nothing under the new ones, no existing card shifts.
			if (max <= 1 || top <= 3) {
				return;
			}

			max--;

			if (max - 1 >= 1) {
				min = max - 1;
			}
		} else {
			if (top <= 1 || max <= 3) {
				return;
			}

			max = top - 1;

			if (max - 1 >= 1) {
				min = max - 1;
			}
		}

		// Move the uppermost waste cards back into place
		for (int i = min; i <= max; i++) {
			CardActor card = getCard(pile.getCard(i));
			card.lock();
			card.queueAction(CardAnimations.moveToCard(card, duration));
		}
	}

	@Override
	public void a(float delta) {
		// The order is: the board's own actions, then each card, then the combo timer. super is
		// not called.
		removeFinishedAnimations(delta);
		updateCardActions(delta);
		updateResetTimer(delta);
	}

	private void removeFinishedAnimations(float delta) {
		// Remove any actions that have finished
		Array<Action> actions = d();
		// When act returns true the action is removed at i and detached. Stepping i and n back
		// keeps the action that shifts into slot i from being skipped.
		int n = actions.size;

		for (int i = 0; i < n; i++) {
			Action action = actions.a(i);

			if (action.act(delta)) {
				actions.b(i);
				action.a((Actor) null);

				i--;
				n--;
			}
		}
	}

	private void updateCardActions(float delta) {
		// Update every card that lies in a pile
		KlondikeGame board = game.getBoard();

		// Cards are advanced in model pile order, not stage child order, so only cards present in
		// some pile run their actions.
		for (int i = 0; i < 13; i++) {
			CardPile pile = board.getPile(i);
			int top = pile.getCardCount();

			for (int j = 0; j < top; j++) {
				CardActor card = getCard(pile.getCard(j));
				card.a(delta);
			}
		}
	}

	private void updateResetTimer(float delta) {
		// Count down and then reset the foundation counter
		if (game.getStage() == f() && completedCount > 0) {
			resetTimer -= delta;

			if (resetTimer <= 0) {
				completedCount = 0;
				resetTimer = 0;
			}
		}
	}

	// Draw the dragged cards on top of the board
	@Override
	public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
		super.a(batch, parentAlpha);
		drawDraggedCards(batch);
	}

	private void drawDraggedCards(com.badlogic.gdx.graphics.g2d.d batch) {
		if (draggedCards.size > 0) {
			CardActor card = draggedCards.a(0);

			// The hint draws from the first dragged card plus the count, so the whole stack
			// follows that card.
			game.getGameStage().getHint().draw(batch, card, draggedCards.size);
		}
	}

	public boolean isDragging() {
		return draggedCards.size > 0;
	}

	/**
	 * Locked cards can never be dragged. Stock cards never can. Waste and foundation cards only
	 * when on top. Tableau cards only when face up and with every card above them unlocked. Any
	 * other pile type is allowed.
	 */
	private boolean canDrag(CardActor card) {
		if (!card.isUnlocked()) {
			return false;
		}

		int pid = card.getPileIndex();
		CardPile pile = game.getBoard().getPile(pid);
		PileType type = PileType.fromIndex(pid);

		switch (type) {
		case DECK:
			return false;
		case WASTE:
			// Top card only
			if (card.getCardIndex() != pile.getCardCount() - 1) {
				return false;
			}

			break;
		case TABLEAU:
			// Face up only
			if (card.getCardIndex() < pile.getFaceDownCount()) {
				return false;
			}

			// Check that no cards in the stack are locked
			for (int i = card.getCardIndex() + 1; i < pile.getCardCount(); i++) {
				CardActor next = getCard(pile.getCard(i));

				if (!next.isUnlocked()) {
					return false;
				}
			}

			break;
		case FOUNDATION:
			// Top card only
			if (card.getCardIndex() != pile.getCardCount() - 1) {
				return false;
			}

			break;
		default:
			break;
		}

		return true;
	}

	private void collectDragged(CardActor card) {
		int pid = card.getPileIndex();
		CardPile pile = game.getBoard().getPile(pid);

		// Appends, so it relies on clearDragged having emptied the list at the previous touch up.
		for (int i = card.getCardIndex(); i < pile.getCardCount(); i++) {
			int index = pile.getCard(i);
			CardActor next = getCard(index);

			draggedCards.a(next);
		}
	}

	private void clearDragged() {
		draggedCards.d();
	}

	/**
	 * On a tap, the model is asked to make a hint move for the stack. When it refuses, the six
	 * steps' first arguments sum to zero, as do their second ones, over 0.16 seconds in total, and
	 * unlockAction runs last.
	 */
	private void returnDraggedCards() {
		CardActor first = draggedCards.a(0);
		int pid = first.getPileIndex();
		int count = draggedCards.size;

		// Shake the cards when the board refuses the move
		if (!game.getBoard().moveHintTo(pid, count)) {
			for (CardActor card : draggedCards) {
				card.lock();
				card.a(Actions.a(
						Actions.b(-5f, -2f, 0.02f),
						Actions.b(10f, 4f, 0.03f),
						Actions.b(-10f, -4f, 0.03f),
						Actions.b(10f, 4f, 0.03f),
						Actions.b(-10f, -4f, 0.03f),
						Actions.b(5f, 2f, 0.02f),
						CardAnimations.unlockAction()));
			}

			game.getSoundEffects().playReturn();
		}
	}

	private void pickUpDragged() {
		for (CardActor card : draggedCards) {
			// Locking keeps onResize and spreadWaste from re-targeting cards under the finger.
			card.lock();
			card.t();
		}
	}

	private void moveDragged(float x, float y) {
		for (CardActor card : draggedCards) {
			card.b(x, y);
		}
	}

	private void dropDragged() {
		boolean upper = isInUpperHalf();

		// Try foundation unless multiple cards in the top half
		if (!(draggedCards.size == 1 && upper && canDropOnFoundation())) {
			// Then try the tableau
			if (!canDropOnTableau()) {
				// Try foundation again
				if (!(draggedCards.size == 1 && !upper && canDropOnFoundation())) {
					// Return the cards to the original position
					animateDropped();
					game.getSoundEffects().playMove();
				}
			}
		}
	}

	/**
	 * Only reached after the model accepted moveCards, so the dragged cards are released for
	 * further touches.
	 */
	private void settleDragged() {
		for (CardActor card : draggedCards) {
			card.unlock();
		}
	}

	private void animateDropped() {
		for (CardActor card : draggedCards) {
			card.queueAction(CardAnimations.moveToCard(card, 0.2f));
		}
	}

	private boolean isInUpperHalf() {
		GameStage stage = game.getGameStage();
		// The split line is midway between the foundation row (pile 8) and the tableau row (pile
		// 1); the first dragged card at or above it counts as upper.
		float y1 = stage.getPile(8).k();
		float y2 = stage.getPile(1).k();

		CardActor drag = draggedCards.a(0);
		return drag.k() >= (y1 + y2) / 2;
	}

	private boolean canDropOnFoundation() {
		return findDropTarget(8, 11);
	}

	private boolean canDropOnTableau() {
		return findDropTarget(1, 7);
	}

	/**
	 * A pile qualifies when the first dragged card lies within l() horizontally and m() vertically
	 * of the pile's top slot. For the origin pile that slot is the card under the dragged stack.
	 * The scan stops at the second candidate.
	 */
	private boolean findDropTarget(int min, int max) {
		GameStage stage = game.getGameStage();
		KlondikeGame board = game.getBoard();
		CardActor drag = draggedCards.a(0);

		// Check each pile, find the one closest in x direction
		float x = drag.j();
		float y = drag.k();
		float mx = drag.l();
		float my = drag.m();

		int originPid = drag.getPileIndex();
		int count = draggedCards.size;

		int closestPid = -1;
		float closestX = 0;
		int matchPid = -1;
		float matchX = 0;

		for (int p = min; p <= max; p++) {
			PileView pile = stage.getPile(p);
			float dx = Math.abs(x - pile.j());
			
			if (dx > mx) {
				continue;	
			}

			CardPile model = board.getPile(p);
			int top = model.getCardCount() - 1;

			if (p == originPid) {
				top -= count;
			}

			float py = CardActor.computeStackY(pile, top);
			float dy = Math.abs(y - py);

			if (dy > my) {
				continue;
			}

			if (matchPid != -1) {
				closestPid = p;
				closestX = dx;
				break;
			}

			matchPid = p;
			matchX = dx;
		}

		// After this swap closestPid holds the candidate with the smaller dx. With dx 12 then 30,
		// 12 > 30 is false, so the first is tried first. With a single candidate, matchX = 0 swaps
		// it into closestPid, and any other value leaves it in matchPid, so it is tried either
		// way.
		if (!(matchX > closestX)) {
			int tmp = matchPid;

			matchPid = closestPid;
			closestPid = tmp;
		}

		// Try the best match first, followed by the backup
		if (closestPid != -1) {
			// Dropping back on the origin counts as handled: the stack slides home and no model
			// move is made.
			if (closestPid == originPid) {
				animateDropped();
				game.getSoundEffects().playMove();

				return true;
			} else if (board.moveCards(originPid, closestPid, count)) {
				settleDragged();
				return true;
			}
		}

		if (matchPid != -1) {
			if (matchPid == originPid) {
				animateDropped();
				game.getSoundEffects().playMove();

				return true;
			} else if (board.moveCards(originPid, matchPid, count)) {
				settleDragged();
				return true;
			}
		}

		return false;
	}

	//手势
	private class CardDragListener extends DragListener {
		public CardDragListener() {
			a(8.0f);
		}

		@Override
		public boolean a(InputEvent event, float x, float y, int pointer, int button) {
			CardActor card = (CardActor)event.d();

			if (!canDrag(card)) {
				return false;
			}

			if (super.a(event, x, y, pointer, button)) {
				collectDragged(card);
			} else {
				return false;
			}

			return true;
		}

		@Override
		public void b(InputEvent event, float x, float y, int pointer, int button) {
			// Not dragged: let the board try to place the cards
			if (!a()) {
				returnDraggedCards();
			}

			super.b(event, x, y, pointer, button);
			// Runs last because returnDraggedCards still reads the list; this leaves draggedCards
			// empty after every touch.
			clearDragged();
		}

		@Override
		public void c(InputEvent event, float x, float y, int pointer) {
			pickUpDragged();
		}

		@Override
		public void d(InputEvent event, float x, float y, int pointer) {
			moveDragged(-b(), -c());
		}

		@Override
		public void e(InputEvent event, float x, float y, int pointer) {
			dropDragged();
		}
	}

}
