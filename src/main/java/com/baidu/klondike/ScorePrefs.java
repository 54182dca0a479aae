/*
 * Keeps two ranked lists of at most ten scores, one for timed wins and one for untimed wins. Each
 * list is mirrored in storage as numbered score keys and date keys. load() fills the lists from
 * storage. recordScore inserts a score into the matching list, trims the list to ten, and rewrites
 * that list's keys through the abstract write, remove and commit methods, which subclasses supply.
 */
package com.baidu.klondike;

import java.util.ArrayList;
import java.util.List;

/**
 * Common code for reading and writing to shared preferences, to maintain
 * lists of the top timed and untimed game scores with timestamps.
 */
public abstract class ScorePrefs {

    /**
     * Must not exceed the length of any key array, because position i is saved under the i-th key.
     */
    private static final int MAX_SCORES = 10;

    // Preference keys for score entries
    private static final String[] timedScoreKeys = {
        "timed_score_1",
        "timed_score_2",
        "timed_score_3",
        "timed_score_4",
        "timed_score_5",
        "timed_score_6",
        "timed_score_7",
        "timed_score_8",
        "timed_score_9",
        "timed_score_10"
    };
    /**
     * Paired by index with timedScoreKeys: the time of entry i is stored under timedDateKeys[i].
     */
    private static final String[] timedDateKeys = {
        "timed_date_1",
        "timed_date_2",
        "timed_date_3",
        "timed_date_4",
        "timed_date_5",
        "timed_date_6",
        "timed_date_7",
        "timed_date_8",
        "timed_date_9",
        "timed_date_10"
    };

    private static final String[] untimedScoreKeys = {
        "untimed_score_1",
        "untimed_score_2",
        "untimed_score_3",
        "untimed_score_4",
        "untimed_score_5",
        "untimed_score_6",
        "untimed_score_7",
        "untimed_score_8",
        "untimed_score_9",
        "untimed_score_10"
    };
    private static final String[] untimedDateKeys = {
        "untimed_date_1",
        "untimed_date_2",
        "untimed_date_3",
        "untimed_date_4",
        "untimed_date_5",
        "untimed_date_6",
        "untimed_date_7",
        "untimed_date_8",
        "untimed_date_9",
        "untimed_date_10"
    };

    /**
     * A score and the time in milliseconds it was inserted, or the stored time when read back by
     * load().
     */
    public static class ScoreEntry {
        public final int score;
        public final long date; // Milliseconds since the epoch

        public ScoreEntry(int score, long date) {
            this.score = score;
            this.date = date;
        }
    }

    /**
     * Score entries in decreasing order, for timed and untimed games.
     */
    private List<ScoreEntry> timedScores;
    /**
     * Both lists start empty and stay empty until load() runs.
     */
    private List<ScoreEntry> untimedScores;

    public ScorePrefs() {
        timedScores = new ArrayList<ScoreEntry>(MAX_SCORES);
        untimedScores = new ArrayList<ScoreEntry>(MAX_SCORES);
    }

    public void load() {
        loadScores(timedScores, timedScoreKeys, timedDateKeys);
        loadScores(untimedScores, untimedScoreKeys, untimedDateKeys);
    }

    private void loadScores(List<ScoreEntry> scores, String[] scoreKeys,
            String[] dateKeys) {
        int max = MAX_SCORES;
        for (int i = 0; i < max; i++) {
            int score = readInt(scoreKeys[i], 0);
            // A score of 0, including an absent key, marks an empty slot and is skipped. Later
            // slots are still read, so a gap does not end the list.
            if (score > 0) {
                long date = readLong(dateKeys[i], 0L);
                scores.add(new ScoreEntry(score, date));
            }
        }
    }

    public List<ScoreEntry> getTimedScores() {
        return timedScores;
    }

    public List<ScoreEntry> getUntimedScores() {
        return untimedScores;
    }

    public void recordScore(KlondikeGame game) {
        // Only won games outside Vegas are ranked. isTimed() selects the timed
        // list.
        if (game.isWon() && !game.isVegas()) {
            if (game.isTimed()) {
                insertScore(game.getScore(), timedScores, timedScoreKeys,
                        timedDateKeys);
            } else {
                insertScore(game.getScore(), untimedScores, untimedScoreKeys,
                        untimedDateKeys);
            }
        }
    }

    private void insertScore(int score, List<ScoreEntry> scores,
            String[] scoreKeys, String[] dateKeys) {
        int len = scores.size();
        int slot;
        // Finds the first entry that the new score ties or beats. On a tie, the new score goes
        // above the older equal one: with [500, 300], a new 300 lands at slot 1 and the old 300
        // moves to slot 2.
        for (slot = 0; slot < len; slot++) {
            if (score >= scores.get(slot).score) {
                break;
            }
        }
        // Insert if it beats an existing entry, or if there is still room
        if (slot < len || scores.size() < MAX_SCORES) {
            // If all ten entries are above the score, slot ends at 10 and nothing is stored. With
            // fewer than ten entries, a lower score is appended at the end.
            insertScoreAt(score, scores, slot, scoreKeys, dateKeys);
        }
    }

    private void insertScoreAt(int score, List<ScoreEntry> scores, int slot,
            String[] scoreKeys, String[] dateKeys) {
        // The recorded date is the time of insertion.
        long date = System.currentTimeMillis();
        scores.add(slot, new ScoreEntry(score, date));
        // Drops the entry pushed past position ten, which is the lowest.
        if (scores.size() > MAX_SCORES) {
            scores.remove(scores.size() - 1);
        }
        saveScores(scores, scoreKeys, dateKeys);
    }

    private void saveScores(List<ScoreEntry> scores, String[] scoreKeys,
            String[] dateKeys) {
        for (int i = 0, len = scores.size(); i < len; i++) {
            ScoreEntry entry = scores.get(i);
            writeInt(scoreKeys[i], entry.score);
            writeLong(dateKeys[i], entry.date);
        }
        // Removes keys beyond the list's length, so load() cannot read stale entries there. With a
        // full list, this loop does nothing.
        for (int i = scores.size(); i < MAX_SCORES; i++) {
            remove(scoreKeys[i]);
            remove(dateKeys[i]);
        }
        // One commit after all writes and removals, so subclasses that batch changes save the list
        // in a single step.
        commit();
    }

    /**
     * Platform-dependent methods for reading and writing shared preferences.
     */
    protected abstract void writeInt(String key, int value);

    protected abstract void writeLong(String key, long value);

    protected abstract int readInt(String key, int defaultValue);

    protected abstract long readLong(String key, long defaultValue);

    protected abstract void commit();

    protected abstract void remove(String key);
}
