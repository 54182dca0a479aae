/*
 * Keeps lifetime solitaire statistics in an int key store that the subclass supplies through
 * getInt, putInt, removeKey and save. recordGame routes a game to one of three buckets: draw one,
 * draw three or Vegas. Each bucket skips games with no moves, counts the game, updates its win
 * figures and ends with save. Getters read straight from the store, so nothing is cached here.
 */
package com.baidu.klondike;

public abstract class GameStatistics {
	public int getDrawOnePlayed() {
		return getInt("draw_one_played", 0);
	}

	public int getDrawOneWon() {
		return getInt("draw_one_won", 0);
	}

	public int getDrawOneBestTime() {
		return getInt("draw_one_best_time", 0);
	}

	public int getDrawOneTotalTime() {
		return getInt("draw_one_total_time", 0);
	}

	public int getDrawOneBestMoves() {
		return getInt("draw_one_best_moves", 0);
	}

	public int getDrawOneTotalMoves() {
		return getInt("draw_one_total_moves", 0);
	}

	public int getDrawThreePlayed() {
		return getInt("draw_three_played", 0);
	}

	public int getDrawThreeWon() {
		return getInt("draw_three_won", 0);
	}

	public int getDrawThreeBestTime() {
		return getInt("draw_three_best_time", 0);
	}

	public int getDrawThreeTotalTime() {
		return getInt("draw_three_total_time", 0);
	}

	public int getDrawThreeBestMoves() {
		return getInt("draw_three_best_moves", 0);
	}

	public int getDrawThreeTotalMoves() {
		return getInt("draw_three_total_moves", 0);
	}

	public int getVegasPlayed() {
		return getInt("vegas_played", 0);
	}

	public int getVegasWon() {
		return getInt("vagas_won", 0);
	}

	public int getVegasTotalScore() {
		return getInt("vegas_total_score", 0);
	}

	public int getVegasCumulativeHighestScore() {
		// With nothing stored this returns -53, so in recordVegas any cumulative score above -53
		// becomes the first high.
		return getInt("vegas_cumulative_highest_score", -53);
	}

	public int getVegasCumulativeScore() {
		return getInt("vegas_cumulative_score", 0);
	}

	public void setVegasCumulativeScore(int value) {
		// Unlike the record methods, this writes and saves at once. clearAll does not remove this
		// key, so the running cumulative score survives a reset of the other statistics.
		putInt("vegas_cumulative_score", value);
		save();
	}

	public void clearAll() {
		// Each statistic key is removed, then the store is saved once at the end; later reads fall
		// back to the getter defaults.
		removeKey("draw_one_played");
		removeKey("draw_one_won");
		removeKey("draw_one_best_time");
		removeKey("draw_one_total_time");
		removeKey("draw_one_best_moves");
		removeKey("draw_one_total_moves");
		removeKey("draw_three_played");
		removeKey("draw_three_won");
		removeKey("draw_three_best_time");
		removeKey("draw_three_total_time");
		removeKey("draw_three_best_moves");
		removeKey("draw_three_total_moves");
		removeKey("vegas_played");
		removeKey("vagas_won");
		removeKey("vegas_total_score");
		removeKey("vegas_cumulative_highest_score");
		save();
	}

	public void recordGame(KlondikeGame game) {
		// Vegas is checked first, so a Vegas game never lands in a draw bucket. Otherwise only a
		// game with draw count 3 that is not dirty counts as draw three; for example, draw count 3
		// with isDirty true is recorded as draw one.
		if (game.isVegas())
			recordVegas(game);
		else if (game.getDrawCount() != 3 || game.isDirty())
			recordDrawOne(game);
		else
			recordDrawThree(game);
	}

	private void recordDrawOne(KlondikeGame game) {
		// A game with zero moves is ignored entirely and nothing is saved.
		if (game.getMoveCount() == 0)
			return;
		int drawOnePlayed = getDrawOnePlayed();
		drawOnePlayed++;
		putInt("draw_one_played", drawOnePlayed);
		if (game.isWon()) {
			int drawOneWon = getDrawOneWon();
			drawOneWon++;
			putInt("draw_one_won", drawOneWon);
			int drawOneBestTime = getDrawOneBestTime();
			// A stored 0 means there is no best yet, so the first win sets it. Times come from
			// getElapsedSeconds.
			if (drawOneBestTime <= 0 || game.getElapsedSeconds() < drawOneBestTime)
				putInt("draw_one_best_time", game.getElapsedSeconds());
			// Total time and total moves grow only on wins, so dividing them by the won count
			// gives per-win averages.
			int drawOneTotalTime = getDrawOneTotalTime();
			drawOneTotalTime += game.getElapsedSeconds();
			putInt("draw_one_total_time", drawOneTotalTime);
			// Best moves follows the same rule as best time: a stored value of 0 or less means
			// there is no best yet.
			int drawOneBestMoves = getDrawOneBestMoves();
			if (drawOneBestMoves <= 0
					|| game.getMoveCount() < drawOneBestMoves)
				putInt("draw_one_best_moves", game.getMoveCount());
			int drawOneTotalMoves = getDrawOneTotalMoves();
			drawOneTotalMoves += game.getMoveCount();
			putInt("draw_one_total_moves", drawOneTotalMoves);
		}
		save();
	}

	private void recordDrawThree(KlondikeGame game) {
		if (game.getMoveCount() == 0)
			return;
		int drawThreePlayed = getDrawThreePlayed();
		drawThreePlayed++;
		putInt("draw_three_played", drawThreePlayed);
		if (game.isWon()) {
			int drawThreeWon = getDrawThreeWon();
			drawThreeWon++;
			putInt("draw_three_won", drawThreeWon);
			int drawThreeBestTime = getDrawThreeBestTime();
			// As in draw one, a stored best of 0 or less means none yet, so the first win sets it.
			if (drawThreeBestTime <= 0 || game.getElapsedSeconds() < drawThreeBestTime)
				putInt("draw_three_best_time", game.getElapsedSeconds());
			int drawThreeTotalTime = getDrawThreeTotalTime();
			drawThreeTotalTime += game.getElapsedSeconds();
			putInt("draw_three_total_time", drawThreeTotalTime);
			int drawThreeBestMoves = getDrawThreeBestMoves();
			if (drawThreeBestMoves <= 0
					|| game.getMoveCount() < drawThreeBestMoves)
				putInt("draw_three_best_moves", game.getMoveCount());
			int drawThreeTotalMoves = getDrawThreeTotalMoves();
			drawThreeTotalMoves += game.getMoveCount();
			putInt("draw_three_total_moves", drawThreeTotalMoves);
		}
		save();
	}

	private void recordVegas(KlondikeGame game) {
		if (game.getMoveCount() == 0)
			return;
		int vegasPlayed = getVegasPlayed();
		vegasPlayed++;
		putInt("vegas_played", vegasPlayed);
		// A Vegas game counts as won when its Vegas score is above 0, not by isWon.
		if (game.getVegasScore() > 0) {
			int vegasWon = getVegasWon();
			vegasWon++;
			putInt("vagas_won", vegasWon);
		}
		int vegasTotalScore = getVegasTotalScore();
		// The total adds the Vegas score even when it is negative, so the total can fall below
		// zero.
		vegasTotalScore += game.getVegasScore();
		putInt("vegas_total_score", vegasTotalScore);
		// The cumulative score and its high are updated only when isVegasCumulative is true.
		if (game.isVegasCumulative()) {
			int vegasCumulativeHighestScore = getVegasCumulativeHighestScore();
			if (game.getScore() > vegasCumulativeHighestScore)
				putInt("vegas_cumulative_highest_score", game.getScore());
			// The current cumulative score is stored whether or not it beats the high.
			putInt("vegas_cumulative_score", game.getScore());
		}
		save();
	}

	/**
	 * The getters depend on this returning defaultValue for an absent key; the zero checks and the
	 * -53 floor rely on it.
	 */
	protected abstract int getInt(String key, int defaultValue);

	protected abstract void putInt(String key, int value);

	protected abstract void removeKey(String key);

	protected abstract void save();
}
