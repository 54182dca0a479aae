/*
 * Round-trips a played game through the save format without Android. The game is brought to a
 * state with history, timing and Vegas flags, then wrapped with extra counters in a
 * GameSaveProto.GameState. That state is written to bytes, parsed back and restored into a new
 * KlondikeGame. The checks compare the flags, the counters and the snapshot bytes, and they
 * compare every step of the move history by undoing both games together.
 */
package com.baidu.klondike;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class SavedGameTest {
    /**
     * Serialising both snapshots lets assertArrayEquals compare them byte for byte.
     */
    private static byte[] bytes(GameProto.GameSnapshot snapshot) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        snapshot.writeTo(out);
        return out.toByteArray();
    }

    @Test
    public void savedGameReadsBackTheSame() throws IOException {
        KlondikeGame game = KlondikeGameTest.deal(3, true);
        game.setTimed(true);
        game.setVegasCumulative(true);
        for (int i = 0; i < 30; i++) {
            game.playNextHint();
        }
        // One undo and a draw count that differs from the dealt 3 check that the later state is
        // saved, not the dealt one.
        game.undo();
        game.setDrawCount(1);
        game.tick(true);

        // As GameScreen.saveGame and loadGame do it.
        GameSaveProto.GameState.Builder builder = GameSaveProto.GameState.newBuilder();
        builder.setGame(game.toSnapshot());
        builder.setUnlimitedRedeal(true);
        builder.setMoves(2017);
        builder.setScore(11);
        builder.setPenalty(31);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        builder.build().writeTo(out);
        GameSaveProto.GameState state =
                GameSaveProto.GameState.parseFrom(new ByteArrayInputStream(out.toByteArray()));
        KlondikeGame restored = new KlondikeGame();
        restored.restore(state.getGame());

        // Auto-foundation was never set, so it parses back as false.
        assertFalse(state.getAutoFoundation());
        assertTrue(state.getUnlimitedRedeal());
        assertEquals(2017, state.getMoves());
        assertEquals(11, state.getScore());
        assertEquals(31, state.getPenalty());
        assertArrayEquals(bytes(game.toSnapshot()), bytes(restored.toSnapshot()));
        assertEquals(game.getMoveCount(), restored.getMoveCount());
        assertEquals(game.getRecycleCount(), restored.getRecycleCount());
        assertEquals(1, restored.getDrawCount());
        assertEquals(game.getScore(), restored.getScore());
        assertTrue(restored.isDirty());
        assertTrue(restored.isTimed());
        assertTrue(restored.isVegas());
        assertTrue(restored.isVegasCumulative());
        assertFalse(restored.isWon());
        // The same history: undoing every move gives the same piles at each step.
        do {
            for (int i = 0; i <= 12; i++) {
                assertArrayEquals(KlondikeGameTest.cards(game.getPile(i)),
                        KlondikeGameTest.cards(restored.getPile(i)));
                assertEquals(game.getPile(i).getFaceUpCount(), restored.getPile(i).getFaceUpCount());
            }
        } while (game.undo() & restored.undo());
        assertFalse(game.canUndo() || restored.canUndo());
    }
}
