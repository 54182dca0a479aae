/*
 * Stores moves with a cursor top counting the current ones: push discards entries at or past the
 * cursor before appending, pop only steps the cursor back, and save and restore carry the full
 * list plus cursor through a GameProto.MoveHistoryState message.
 */
package com.baidu.klondike;

import java.util.ArrayList;
import java.util.List;

public class MoveHistory {
    private List<Move> entries = new ArrayList<Move>();
    private int top;

    public void push(Move entry) {
        // Example: five entries and top 3 after two pops; push removes the two popped entries,
        // appends, and top becomes 4.
        int size = entries.size();
        while (top < size) {
            entries.remove(--size);
        }
        entries.add(entry);
        top++;
    }

    public Move peek() {
        return top > 0 ? entries.get(top - 1) : null;
    }

    public boolean hasEntries() {
        return top > 0;
    }

    public Move pop() {
        if (!hasEntries()) {
            throw new IllegalStateException();
        }
        // The entry stays in the list until the next push discards it.
        return entries.get(--top);
    }

    public void clear() {
        entries.clear();
        top = 0;
    }

    public void restore(GameProto.MoveHistoryState message) {
        int count = message.getMovesCount();
        for (int i = 0; i < count; i++) {
            Move entry = Move.fromMessage(message.getMoves(i));
            entries.add(entry);
        }
        top = message.getPosition();
    }

    public GameProto.MoveHistoryState save() {
        GameProto.MoveHistoryState.Builder builder = GameProto.MoveHistoryState.newBuilder();
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            Move entry = entries.get(i);
            builder.addMoves(entry.toMessage());
        }
        // Popped entries past top are saved too, and position lets restore put the cursor back.
        builder.setPosition(top);
        return builder.build();
    }
}
