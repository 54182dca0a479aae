/*
 * Computes the displayed score from three running parts: a standard score, a time bonus and a
 * Vegas score. onMove, onUndo and the time methods change those parts, and updateScore combines
 * them according to the timed, Vegas and cumulative flags. Only the three parts pass through
 * ScoreMessage; reset and fromMessage leave the flags and the cumulative bonus alone.
 */
package com.baidu.klondike;

import com.baidu.klondike.GameProto.ScoreMessage;
import com.baidu.klondike.GameProto.ScoreMessage.ScoreMessageBuilder;

public class ScoreKeeper {
	private int score;
	private boolean timed;
	private boolean vegasMode;
	private boolean vegasCumulative;
	private int cumulativeBonus;
	private int standardScore;
	private int timeBonus;
	/**
	 * Starts at -52, and reset restores that value.
	 */
	private int vegasScore = -52;

	public int getScore() {
		return score;
	}

	public int getVegasScore() {
		return vegasScore;
	}

	public void setTimed(boolean timed) {
		this.timed = timed;
		updateScore();
	}

	public void setVegasMode(boolean vegasMode) {
		this.vegasMode = vegasMode;
		updateScore();
	}

	public void setVegasCumulative(boolean vegasCumulative) {
		this.vegasCumulative = vegasCumulative;
		updateScore();
	}

	public void setCumulativeBonus(int bonus) {
		this.cumulativeBonus = bonus;
		updateScore();
	}

	public void onMove(Move move) {
		// A pile index outside 0 to 12 makes fromIndex throw before any part changes.
		PileType fromPile = PileType.fromIndex(move.fromPile);
		PileType toPile = PileType.fromIndex(move.toPile);
		if (fromPile == PileType.TABLEAU && toPile == PileType.FOUNDATION) {
			standardScore += 10;
		} else if (fromPile == PileType.WASTE && toPile == PileType.TABLEAU) {
			standardScore += 5;
		} else if (fromPile == PileType.WASTE && toPile == PileType.FOUNDATION) {
			standardScore += 10;
		} else if (fromPile == PileType.FOUNDATION
				&& toPile == PileType.TABLEAU) {
			standardScore -= 15;
		}
		// The reveal bonus is added on top of whichever move rule applied. Example: a
		// tableau-to-foundation move that uncovers a card adds 10 + 5 = 15 to the standard score
		// and 5 to the Vegas score.
		if (move.revealed)
			standardScore += 5;
		// The Vegas score counts only moves across the foundation boundary: +5 going in, -5 coming
		// out, and nothing for foundation to foundation.
		if (fromPile != PileType.FOUNDATION && toPile == PileType.FOUNDATION) {
			vegasScore += 5;
		} else if (fromPile == PileType.FOUNDATION
				&& toPile != PileType.FOUNDATION) {
			vegasScore -= 5;
		}
		updateScore();
	}

	public void onUndo(Move move) {
		// Inverts each amount added in onMove, so undo expects the same Move that was applied.
		PileType fromPile = PileType.fromIndex(move.fromPile);
		PileType toPile = PileType.fromIndex(move.toPile);
		if (fromPile == PileType.TABLEAU && toPile == PileType.FOUNDATION) {
			standardScore -= 10;
		} else if (fromPile == PileType.WASTE && toPile == PileType.TABLEAU) {
			standardScore -= 5;
		} else if (fromPile == PileType.WASTE && toPile == PileType.FOUNDATION) {
			standardScore -= 10;
		} else if (fromPile == PileType.FOUNDATION
				&& toPile == PileType.TABLEAU) {
			standardScore += 15;
		}
		if (move.revealed)
			standardScore -= 5;
		if (fromPile != PileType.FOUNDATION && toPile == PileType.FOUNDATION) {
			vegasScore -= 5;
		} else if (fromPile == PileType.FOUNDATION
				&& toPile != PileType.FOUNDATION) {
			vegasScore += 5;
		}
		updateScore();
	}

	public void applyTimePenalty(int runningTime) {
		// Any multiple of 10, including 0, costs 2 points; other seconds change nothing.
		if (runningTime % 10 == 0) {
			timeBonus -= 2;
			updateScore();
		}
	}

	public void addTimeBonus(int scoreTime) {
		// The time is floored at 30 seconds: 20 s and 30 s both give 700000 / 30 = 23333, while
		// 100 s gives 7000.
		if (scoreTime < 30)
			scoreTime = 30;
		timeBonus += 700000 / scoreTime;
		updateScore();
	}

	private void updateScore() {
		// a negative standard score is carried over into the time bonus
		if (standardScore < 0) {
			timeBonus += standardScore;
			standardScore = 0;
		}
		// Keeps standard plus bonus from going below zero. Example: a foundation-to-tableau move
		// from 0 makes standard -15. The step above moves that into the bonus, then this step
		// resets the bonus to 0, so the timed score is 0.
		if (standardScore + timeBonus < 0)
			timeBonus = -standardScore;
		if (!vegasMode) {
			if (!timed)
				score = standardScore;
			else
				score = standardScore + timeBonus;
		} else {
			if (!vegasCumulative)
				score = vegasScore;
			else
				score = vegasScore + cumulativeBonus;
		}
	}

	public void reset() {
		score = 0;
		standardScore = 0;
		timeBonus = 0;
		vegasScore = -52;
	}

	public void fromMessage(ScoreMessage message) {
		standardScore = message.getStandardScore();
		timeBonus = message.getTimeBonus();
		vegasScore = message.getVegasScore();
		// Recomputes the score so it matches the restored parts and the current flags.
		updateScore();
	}

	public ScoreMessage toMessage() {
		ScoreMessageBuilder builder = GameProto.ScoreMessage.newBuilder();
		builder.setStandardScore(standardScore);
		builder.setTimeBonus(timeBonus);
		builder.setVegasScore(vegasScore);
		return builder.build();
	}
}
