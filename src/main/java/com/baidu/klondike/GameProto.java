/*
 * Defines the saved-game messages as seven nested classes: GameSnapshot holds a Deck, a list of
 * PileMessage, a MoveHistoryState of MoveMessage entries, a Stopwatch and a ScoreMessage. Every
 * class follows one pattern: a private constructor that reads tagged fields from an input until
 * tag 0, a static PARSER that calls it, per-field presence bits, a writer a(f) and a cached size
 * p(), and a Builder whose setters set those bits and whose buildPartial copies them into a new
 * message. A built message has no setters; changes go through toBuilder or newBuilder(prototype),
 * which merge the old message into a fresh builder.
 */
package com.baidu.klondike;

import com.google.a.c;
import com.google.a.e;
import com.google.a.f;
import com.google.a.k;
import com.google.a.n;
import com.google.a.p;
import com.google.a.v;
import com.google.a.y;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds GameSnapshot, the saved state of a KlondikeGame, and the messages it is made of. All fields
 * are optional; unset ones read as false, 0 or an empty message.
 */
public final class GameProto {

    /** A whole game: the deal, every pile, the move history, the options and the counters. */
    public static final class GameSnapshot extends n {
        /**
         * Used by buildPartial, which assigns every field and the presence bits itself right after
         * this call.
         */
        private GameSnapshot(n.a_2 builder) {
            super(builder);
        }

        /** Used only for the default instance. */
        private GameSnapshot(boolean noInit) {
        }

        /**
         * Created in the static block at the end of this class with all fields at their initFields
         * values and no presence bits; the merge code compares against it by identity to skip
         * merging a default.
         */
        private static final GameSnapshot defaultInstance;

        public static GameSnapshot getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Returns toBuilder(), so the builder starts with this snapshot's values and presence bits
         * rather than empty.
         */
        @Override
        public v.a_2 s() {
            return toBuilder();
        }

        /**
         * Fields start at their initFields defaults, so any field absent from the input keeps its
         * default and its presence bit stays clear.
         */
        private GameSnapshot(e input, k extensionRegistry) throws p {
            initFields();
            // Local marker: bit 0x1 is set once piles has its own ArrayList, and the finally block
            // wraps piles only when that happened.
            int mutableBitFields = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        // Tag 0 ends the loop; Java switch order does not matter, so default
                        // placed first still catches only tags no other case matches.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown fields are skipped; a false result stops parsing.
                            if (!a(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Each case value is the field number times eight plus a code: 8 is field
                        // 1, seed, with code 0, the code of every int and boolean case here, while
                        // the message cases 18, 26, 34, 90 and 106 are fields 2, 3, 4, 11 and 13,
                        // all with code 2.
                        case 8: {
                            // The presence bit is set whenever the field appears, even with value
                            // 0, so a re-save writes it out again.
                            bitFields |= 0x00000001;
                            seed = input.g();
                            break;
                        }
                        case 18: {
                            // subBuilder stays null on the first occurrence, which makes the
                            // parsed deck a plain assignment.
                            Deck.Builder subBuilder = null;
                            // A field that arrives twice is merged into the one already read.
                            if ((bitFields & 0x00000002) == 0x00000002) {
                                subBuilder = stock.toBuilder();
                            }
                            stock = input.a(Deck.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(stock);
                                // The second deck is merged into the first by Deck's rule, so a
                                // repeated field 2 appends its cards after those already read.
                                stock = subBuilder.buildPartial();
                            }
                            bitFields |= 0x00000002;
                            break;
                        }
                        case 26: {
                            // The first pile entry replaces the shared empty list from initFields,
                            // which cannot be added to; later entries append to the new list.
                            if ((mutableBitFields & 0x00000001) != 0x00000001) {
                                piles = new ArrayList<PileMessage>();
                                mutableBitFields |= 0x00000001;
                            }
                            // Each field-3 entry adds one PileMessage, parsed through
                            // PileMessage.PARSER, so pile order follows the order of the entries
                            // in the input.
                            piles.add(input.a(PileMessage.PARSER, extensionRegistry));
                            break;
                        }
                        case 34: {
                            // Same merge pattern as stock: a second history appends its moves to
                            // the first's and replaces position only if it carries one.
                            MoveHistoryState.Builder subBuilder = null;
                            // A field that arrives twice is merged into the one already read.
                            if ((bitFields & 0x00000004) == 0x00000004) {
                                subBuilder = moveHistory.toBuilder();
                            }
                            moveHistory = input.a(MoveHistoryState.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(moveHistory);
                                moveHistory = subBuilder.buildPartial();
                            }
                            bitFields |= 0x00000004;
                            break;
                        }
                        case 40: {
                            bitFields |= 0x00000008;
                            drawCount = input.g();
                            break;
                        }
                        case 48: {
                            bitFields |= 0x00000010;
                            dirty = input.j();
                            break;
                        }
                        case 56: {
                            bitFields |= 0x00000020;
                            timed = input.j();
                            break;
                        }
                        case 64: {
                            bitFields |= 0x00000040;
                            vegas = input.j();
                            break;
                        }
                        case 72: {
                            bitFields |= 0x00000080;
                            vegasCumulative = input.j();
                            break;
                        }
                        case 80: {
                            bitFields |= 0x00000100;
                            recycleCount = input.g();
                            break;
                        }
                        case 90: {
                            Stopwatch.Builder subBuilder = null;
                            // A field that arrives twice is merged into the one already read.
                            if ((bitFields & 0x00000200) == 0x00000200) {
                                subBuilder = clock.toBuilder();
                            }
                            // On a repeated field 11, present clock values from the later entry
                            // overwrite those read earlier; absent ones keep the earlier values.
                            clock = input.a(Stopwatch.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(clock);
                                clock = subBuilder.buildPartial();
                            }
                            bitFields |= 0x00000200;
                            break;
                        }
                        case 96: {
                            bitFields |= 0x00000400;
                            moveCount = input.g();
                            break;
                        }
                        case 106: {
                            ScoreMessage.ScoreMessageBuilder subBuilder = null;
                            // A field that arrives twice is merged into the one already read.
                            if ((bitFields & 0x00000800) == 0x00000800) {
                                subBuilder = scoreKeeper.toBuilder();
                            }
                            // On a repeated field 13, the later score entry overwrites only the
                            // scores it carries.
                            scoreKeeper = input.a(ScoreMessage.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(scoreKeeper);
                                scoreKeeper = subBuilder.buildPartial();
                            }
                            bitFields |= 0x00000800;
                            break;
                        }
                        case 112: {
                            bitFields |= 0x00001000;
                            won = input.j();
                            break;
                        }
                    }
                }
            } catch (p e2) {
                // Both failure paths leave through p with this partly filled snapshot passed in;
                // the IOException path keeps only its message text.
                throw e2.a(this);
            } catch (IOException e) {
                throw new p(e.getMessage()).a(this);
            } finally {
                // Runs on success and failure alike, so piles is unmodifiable whenever entries
                // were read, and a snapshot with no pile entries keeps the empty list from
                // initFields.
                if ((mutableBitFields & 0x00000001) == 0x00000001) {
                    piles = Collections.unmodifiableList(piles);
                }
                I();
            }
        }

        /**
         * Shared parser whose b builds a whole GameSnapshot by running the constructor above; it
         * is public, unlike the parsers of the nested message classes.
         */
        public static final y<GameSnapshot> PARSER = new c<GameSnapshot>() {
            @Override
            public GameSnapshot b(e input, k extensionRegistry) throws p {
                return new GameSnapshot(input, extensionRegistry);
            }
        };

        /**
         * Returns the same PARSER instance for every snapshot.
         */
        @Override
        public y<GameSnapshot> b() {
            return PARSER;
        }

        /**
         * Presence bits for the non-repeated fields in field order, 0x1 for seed up to 0x1000 for
         * won; piles, field 3, has no bit, so from moveHistory on the bit trails the field number:
         * drawCount is field 5 but bit 0x8.
         */
        private int bitFields;
        private int seed;
        public int getSeed() {
            return seed;
        }
        private Deck stock;
        public Deck getStock() {
            return stock;
        }
        /**
         * Unmodifiable in every built or parsed snapshot; getPiles goes straight to List.get,
         * which throws IndexOutOfBoundsException for an index past the end.
         */
        private List<PileMessage> piles;
        public PileMessage getPiles(int index) {
            return piles.get(index);
        }
        private MoveHistoryState moveHistory;
        public MoveHistoryState getMoveHistory() {
            return moveHistory;
        }
        private int drawCount;
        public int getDrawCount() {
            return drawCount;
        }
        private boolean dirty;
        public boolean isDirty() {
            return dirty;
        }
        private boolean timed;
        public boolean getTimed() {
            return timed;
        }
        private boolean vegas;
        public boolean getVegas() {
            return vegas;
        }
        private boolean vegasCumulative;
        public boolean getVegasCumulative() {
            return vegasCumulative;
        }
        private int recycleCount;
        public int getRecycleCount() {
            return recycleCount;
        }
        private Stopwatch clock;
        public Stopwatch getClock() {
            return clock;
        }
        private int moveCount;
        public int getMoveCount() {
            return moveCount;
        }
        private ScoreMessage scoreKeeper;
        public ScoreMessage getScoreKeeper() {
            return scoreKeeper;
        }
        private boolean won;
        public boolean isWon() {
            return won;
        }

        /**
         * Sets the values unset fields read as; the message fields point at their classes' default
         * instances, so getters return those defaults, not null, for a sub-message that was never
         * set.
         */
        private void initFields() {
            seed = 0;
            stock = Deck.getDefaultInstance();
            piles = Collections.emptyList();
            moveHistory = MoveHistoryState.getDefaultInstance();
            drawCount = 0;
            dirty = false;
            timed = false;
            vegas = false;
            vegasCumulative = false;
            recycleCount = 0;
            clock = Stopwatch.getDefaultInstance();
            moveCount = 0;
            scoreKeeper = ScoreMessage.getDefaultInstance();
            won = false;
        }

        @Override
        public final boolean o() {
            // No field is required.
            return true;
        }

        @Override
        public void a(f output) throws IOException {
            // Sizes are computed and cached first; present fields are written in field-number order.
            p();
            // Each non-repeated field is written only when its presence bit is set: after
            // setSeed(0) field 1 is written with 0, while a builder that never called setSeed
            // writes no seed at all.
            if ((bitFields & 0x00000001) == 0x00000001) {
                output.a(1, seed);
            }
            if ((bitFields & 0x00000002) == 0x00000002) {
                output.b(2, stock);
            }
            // One field-3 entry per pile in list order, with no presence bit; an empty list writes
            // nothing, and parsing the output restores the same order.
            for (int i = 0; i < piles.size(); i++) {
                output.b(3, piles.get(i));
            }
            if ((bitFields & 0x00000004) == 0x00000004) {
                output.b(4, moveHistory);
            }
            if ((bitFields & 0x00000008) == 0x00000008) {
                output.a(5, drawCount);
            }
            if ((bitFields & 0x00000010) == 0x00000010) {
                output.a(6, dirty);
            }
            if ((bitFields & 0x00000020) == 0x00000020) {
                output.a(7, timed);
            }
            if ((bitFields & 0x00000040) == 0x00000040) {
                output.a(8, vegas);
            }
            if ((bitFields & 0x00000080) == 0x00000080) {
                output.a(9, vegasCumulative);
            }
            if ((bitFields & 0x00000100) == 0x00000100) {
                output.a(10, recycleCount);
            }
            if ((bitFields & 0x00000200) == 0x00000200) {
                output.b(11, clock);
            }
            if ((bitFields & 0x00000400) == 0x00000400) {
                output.a(12, moveCount);
            }
            if ((bitFields & 0x00000800) == 0x00000800) {
                output.b(13, scoreKeeper);
            }
            if ((bitFields & 0x00001000) == 0x00001000) {
                output.a(14, won);
            }
        }

        /**
         * -1 means not yet computed; a built snapshot's fields do not change afterwards, so the
         * first computed size stays valid for later calls.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int p() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Sums the same fields under the same presence tests as the writer, so the cached size
            // matches what the writer emits.
            size = 0;
            if ((bitFields & 0x00000001) == 0x00000001) {
                size += f.f(1, seed);
            }
            if ((bitFields & 0x00000002) == 0x00000002) {
                size += f.e(2, stock);
            }
            for (int i = 0; i < piles.size(); i++) {
                size += f.e(3, piles.get(i));
            }
            if ((bitFields & 0x00000004) == 0x00000004) {
                size += f.e(4, moveHistory);
            }
            if ((bitFields & 0x00000008) == 0x00000008) {
                size += f.f(5, drawCount);
            }
            if ((bitFields & 0x00000010) == 0x00000010) {
                size += f.b(6, dirty);
            }
            if ((bitFields & 0x00000020) == 0x00000020) {
                size += f.b(7, timed);
            }
            if ((bitFields & 0x00000040) == 0x00000040) {
                size += f.b(8, vegas);
            }
            if ((bitFields & 0x00000080) == 0x00000080) {
                size += f.b(9, vegasCumulative);
            }
            if ((bitFields & 0x00000100) == 0x00000100) {
                size += f.f(10, recycleCount);
            }
            if ((bitFields & 0x00000200) == 0x00000200) {
                size += f.e(11, clock);
            }
            if ((bitFields & 0x00000400) == 0x00000400) {
                size += f.f(12, moveCount);
            }
            if ((bitFields & 0x00000800) == 0x00000800) {
                size += f.e(13, scoreKeeper);
            }
            if ((bitFields & 0x00001000) == 0x00001000) {
                size += f.b(14, won);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() { return Builder.create(); }
        /**
         * Copies a snapshot into a fresh builder through mergeFrom, so presence bits come across
         * along with the values; toBuilder calls it with this.
         */
        public static Builder newBuilder(GameSnapshot prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Collects field values and presence bits until buildPartial freezes them into a
         * GameSnapshot. Scalar setters set a bit and the value, message setters refuse null, and
         * the private merge methods combine with what the builder already holds.
         */
        public static final class Builder extends n.a_2 {
            private int bitFields;

            private int seed;

            /**
             * Starts at the default instance, which mergeStock replaces outright rather than
             * merging into.
             */
            private Deck stock = Deck.getDefaultInstance();

            /**
             * The builder's own mutable list; buildPartial copies it, so piles added after a build
             * leave the built snapshot unchanged.
             */
            private List<PileMessage> piles = new ArrayList<PileMessage>();

            private MoveHistoryState moveHistory = MoveHistoryState.getDefaultInstance();

            private int drawCount;

            private boolean dirty;

            private boolean timed;

            private boolean vegas;

            private boolean vegasCumulative;

            private int recycleCount;

            private Stopwatch clock = Stopwatch.getDefaultInstance();

            private int moveCount;

            private ScoreMessage scoreKeeper = ScoreMessage.getDefaultInstance();

            private boolean won;

            /**
             * Both entry points parse from the input and merge into this builder through the
             * private mergeFrom(e, k).
             */
            @Override
            public com.google.a.b.a_2 b(e input, k extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public v.a_2 c(e input, k extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            /**
             * clone, d and e all return copy(), a separate builder with the same values and bits.
             */
            @Override
            public Object clone() {
                return copy();
            }

            @Override
            public n.a_2 d() {
                return copy();
            }

            @Override
            public com.google.a.b.a_2 e() {
                return copy();
            }

            @Override
            public v f() {
                return build();
            }

            @Override
            public final boolean o() {
                return true;
            }

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Freezes the current state with buildPartial and merges it into a new builder; the
             * frozen snapshot is a new object, never the default instance, so the merge always
             * runs and piles lands in the new builder's own list.
             */
            private Builder copy() {
                return create().mergeFrom(buildPartial());
            }

            /**
             * Returns the buildPartial result once o() accepts it; o() returns true for a
             * snapshot, so the result passes.
             */
            public GameSnapshot build() {
                GameSnapshot result = buildPartial();
                if (!result.o()) {
                    throw a(result);
                }
                return result;
            }

            /**
             * Copies bits and values into a new snapshot; piles gets a fresh unmodifiable copy,
             * while sub-messages are shared by reference, as they have no setters.
             */
            public GameSnapshot buildPartial() {
                GameSnapshot result = new GameSnapshot(this);
                result.bitFields = bitFields;
                result.seed = seed;
                result.stock = stock;
                result.piles = Collections.unmodifiableList(new ArrayList<PileMessage>(piles));
                result.moveHistory = moveHistory;
                result.drawCount = drawCount;
                result.dirty = dirty;
                result.timed = timed;
                result.vegas = vegas;
                result.vegasCumulative = vegasCumulative;
                result.recycleCount = recycleCount;
                result.clock = clock;
                result.moveCount = moveCount;
                result.scoreKeeper = scoreKeeper;
                result.won = won;
                return result;
            }

            /**
             * Merging a snapshot with seed 7 and two piles into a builder holding seed 3 and one
             * pile leaves seed 7 and three piles, the builder's own pile first.
             */
            public Builder mergeFrom(GameSnapshot other) {
                // Present scalars overwrite, repeated fields append and messages merge.
                if (other == GameSnapshot.getDefaultInstance()) return this;
                if ((other.bitFields & 0x00000001) == 0x00000001) {
                    setSeed(other.seed);
                }
                if ((other.bitFields & 0x00000002) == 0x00000002) {
                    mergeStock(other.stock);
                }
                piles.addAll(other.piles);
                if ((other.bitFields & 0x00000004) == 0x00000004) {
                    mergeMoveHistory(other.moveHistory);
                }
                if ((other.bitFields & 0x00000008) == 0x00000008) {
                    setDrawCount(other.drawCount);
                }
                if ((other.bitFields & 0x00000010) == 0x00000010) {
                    setDirty(other.dirty);
                }
                if ((other.bitFields & 0x00000020) == 0x00000020) {
                    setTimed(other.timed);
                }
                if ((other.bitFields & 0x00000040) == 0x00000040) {
                    setVegas(other.vegas);
                }
                if ((other.bitFields & 0x00000080) == 0x00000080) {
                    setVegasCumulative(other.vegasCumulative);
                }
                if ((other.bitFields & 0x00000100) == 0x00000100) {
                    setRecycleCount(other.recycleCount);
                }
                if ((other.bitFields & 0x00000200) == 0x00000200) {
                    mergeClock(other.clock);
                }
                if ((other.bitFields & 0x00000400) == 0x00000400) {
                    setMoveCount(other.moveCount);
                }
                if ((other.bitFields & 0x00000800) == 0x00000800) {
                    mergeScoreKeeper(other.scoreKeeper);
                }
                if ((other.bitFields & 0x00001000) == 0x00001000) {
                    setWon(other.won);
                }
                return this;
            }

            /**
             * Parses a whole snapshot before merging it, so the merge in finally follows the rules
             * of mergeFrom(GameSnapshot).
             */
            private Builder mergeFrom(e input, k extensionRegistry) throws IOException {
                GameSnapshot parsedMessage = null;
                try {
                    parsedMessage = PARSER.b(input, extensionRegistry);
                } catch (p ex) {
                    // The partly read message is still merged before the exception propagates.
                    parsedMessage = (GameSnapshot) ex.a();
                    throw ex;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Each scalar setter sets its presence bit as well, so the value is written on save
             * even when it equals the default.
             */
            public Builder setSeed(int value) {
                bitFields |= 0x00000001;
                seed = value;

                return this;
            }

            /**
             * Replaces stock outright, unlike mergeStock; null is refused before the value or the
             * bit changes.
             */
            public Builder setStock(Deck value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                stock = value;

                bitFields |= 0x00000002;
                return this;
            }

            /**
             * Merges field by field only when a non-default stock is already present; otherwise
             * value is taken as is. The stock bit is set either way, even when value is itself the
             * default instance.
             */
            private Builder mergeStock(Deck value) {
                if (((bitFields & 0x00000002) == 0x00000002) && stock != Deck.getDefaultInstance()) {
                    stock = Deck.newBuilder(stock).mergeFrom(value).buildPartial();
                } else {
                    stock = value;
                }

                bitFields |= 0x00000002;
                return this;
            }

            /**
             * Appends to the end of the pile list and refuses null.
             */
            public Builder addPiles(PileMessage value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                piles.add(value);
                return this;
            }

            public Builder setMoveHistory(MoveHistoryState value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                moveHistory = value;

                bitFields |= 0x00000004;
                return this;
            }

            /**
             * Same rule as mergeStock: combining two histories appends the second's moves after
             * the first's and takes its position only when that one carries its bit.
             */
            private Builder mergeMoveHistory(MoveHistoryState value) {
                if (((bitFields & 0x00000004) == 0x00000004) && moveHistory != MoveHistoryState.getDefaultInstance()) {
                    moveHistory = MoveHistoryState.newBuilder(moveHistory).mergeFrom(value).buildPartial();
                } else {
                    moveHistory = value;
                }

                bitFields |= 0x00000004;
                return this;
            }

            public Builder setDrawCount(int value) {
                bitFields |= 0x00000008;
                drawCount = value;

                return this;
            }

            public Builder setDirty(boolean value) {
                bitFields |= 0x00000010;
                dirty = value;

                return this;
            }

            public Builder setTimed(boolean value) {
                bitFields |= 0x00000020;
                timed = value;

                return this;
            }

            public Builder setVegas(boolean value) {
                bitFields |= 0x00000040;
                vegas = value;

                return this;
            }

            public Builder setVegasCumulative(boolean value) {
                bitFields |= 0x00000080;
                vegasCumulative = value;

                return this;
            }

            public Builder setRecycleCount(int value) {
                bitFields |= 0x00000100;
                recycleCount = value;

                return this;
            }

            public Builder setClock(Stopwatch value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                clock = value;

                bitFields |= 0x00000200;
                return this;
            }

            /**
             * Same rule as mergeStock; a present elapsedMillis or lastTickMillis in value
             * overwrites the held one, an absent one leaves it.
             */
            private Builder mergeClock(Stopwatch value) {
                if (((bitFields & 0x00000200) == 0x00000200) && clock != Stopwatch.getDefaultInstance()) {
                    clock = Stopwatch.newBuilder(clock).mergeFrom(value).buildPartial();
                } else {
                    clock = value;
                }

                bitFields |= 0x00000200;
                return this;
            }

            public Builder setMoveCount(int value) {
                bitFields |= 0x00000400;
                moveCount = value;

                return this;
            }

            public Builder setScoreKeeper(ScoreMessage value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                scoreKeeper = value;

                bitFields |= 0x00000800;
                return this;
            }

            /**
             * Same rule as mergeStock; only the scores that value carries overwrite those already
             * held.
             */
            private Builder mergeScoreKeeper(ScoreMessage value) {
                if (((bitFields & 0x00000800) == 0x00000800) && scoreKeeper != ScoreMessage.getDefaultInstance()) {
                    scoreKeeper = ScoreMessage.newBuilder(scoreKeeper).mergeFrom(value).buildPartial();
                } else {
                    scoreKeeper = value;
                }

                bitFields |= 0x00000800;
                return this;
            }

            public Builder setWon(boolean value) {
                bitFields |= 0x00001000;
                won = value;

                return this;
            }
        }
        static {
            // Builds the shared default with the noInit constructor, which sets nothing, then
            // fills it through initFields; bitFields stays 0, so writing the default emits no
            // field.
            defaultInstance = new GameSnapshot(true);
            defaultInstance.initFields();
        }
    }

    /** The 52 cards of a shuffled deck, in dealing order. */
    public static final class Deck extends n {
        /**
         * Used by buildPartial, which then sets card itself.
         */
        private Deck(n.a_2 builder) {
            super(builder);
        }

        /** Used only for the default instance. */
        private Deck(boolean noInit) {
        }

        private static final Deck defaultInstance;

        /**
         * Private, yet called from GameSnapshot and its Builder, which Java permits because all
         * are nested in GameProto.
         */
        private static Deck getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public v.a_2 s() {
            return toBuilder();
        }

        /**
         * Reads field 1 only; each tag-8 entry appends one card, so the list keeps the order of
         * the entries in the input.
         */
        private Deck(e input, k extensionRegistry) throws p {
            initFields();
            int mutableBitFields = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown fields are skipped; a false result stops parsing.
                            if (!a(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            // The first card replaces the shared empty list from initFields with a
                            // new ArrayList; later cards append to it.
                            if ((mutableBitFields & 0x00000001) != 0x00000001) {
                                card = new ArrayList<Integer>();
                                mutableBitFields |= 0x00000001;
                            }
                            card.add(input.g());
                            break;
                        }
                    }
                }
            } catch (p e2) {
                throw e2.a(this);
            } catch (IOException e) {
                throw new p(e.getMessage()).a(this);
            } finally {
                // Wraps the list as unmodifiable only if a card was read; otherwise the empty list
                // from initFields stays.
                if ((mutableBitFields & 0x00000001) == 0x00000001) {
                    card = Collections.unmodifiableList(card);
                }
                I();
            }
        }

        /**
         * Private, but used from GameSnapshot's case 18 to parse an embedded deck.
         */
        private static final y<Deck> PARSER = new c<Deck>() {
            @Override
            public Deck b(e input, k extensionRegistry) throws p {
                return new Deck(input, extensionRegistry);
            }
        };

        @Override
        public y<Deck> b() {
            return PARSER;
        }

        /**
         * Deck has no bitFields: card is repeated, so an empty list and an absent field look the
         * same.
         */
        private List<Integer> card;
        /**
         * Unboxes the stored Integer; an index past the end makes List.get throw
         * IndexOutOfBoundsException.
         */
        public int getCard(int index) {
            return card.get(index);
        }

        private void initFields() {
            card = Collections.emptyList();
        }

        @Override
        public final boolean o() {
            // No field is required.
            return true;
        }

        @Override
        public void a(f output) throws IOException {
            // Sizes are computed and cached first; present fields are written in field-number order.
            p();
            // One field-1 entry per card, in list order; an empty deck writes nothing.
            for (int i = 0; i < card.size(); i++) {
                output.a(1, card.get(i).intValue());
            }
        }

        /**
         * -1 means not yet computed; the cached value holds because a built deck's list is
         * unmodifiable.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int p() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < card.size(); i++) {
                size += f.f(1, card.get(i).intValue());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() { return Builder.create(); }
        private static Builder newBuilder(Deck prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * Used by GameSnapshot when a second deck is merged into one already present.
         */
        private Builder toBuilder() { return newBuilder(this); }

        public static final class Builder extends n.a_2 {
            private List<Integer> card = new ArrayList<Integer>();

            @Override
            public com.google.a.b.a_2 b(e input, k extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public v.a_2 c(e input, k extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public Object clone() {
                return copy();
            }

            @Override
            public n.a_2 d() {
                return copy();
            }

            @Override
            public com.google.a.b.a_2 e() {
                return copy();
            }

            @Override
            public v f() {
                return build();
            }

            @Override
            public final boolean o() {
                return true;
            }

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Freezes the current cards with buildPartial and appends them to a new builder's
             * empty list, giving an independent copy.
             */
            private Builder copy() {
                return create().mergeFrom(buildPartial());
            }

            public Deck build() {
                Deck result = buildPartial();
                if (!result.o()) {
                    throw a(result);
                }
                return result;
            }

            /**
             * Copies the builder's list into a new unmodifiable list, so later addCard calls do
             * not reach the built deck.
             */
            private Deck buildPartial() {
                Deck result = new Deck(this);
                result.card = Collections.unmodifiableList(new ArrayList<Integer>(card));
                return result;
            }

            /**
             * Cards are appended: merging a 52-card deck into a builder already holding 52 leaves
             * 104 entries.
             */
            private Builder mergeFrom(Deck other) {
                // Present scalars overwrite, repeated fields append and messages merge.
                if (other == Deck.getDefaultInstance()) return this;
                card.addAll(other.card);
                return this;
            }

            /**
             * Parses the whole deck first and appends its cards in finally, including those read
             * before a failure.
             */
            private Builder mergeFrom(e input, k extensionRegistry) throws IOException {
                Deck parsedMessage = null;
                try {
                    parsedMessage = PARSER.b(input, extensionRegistry);
                } catch (p ex) {
                    // The partly read message is still merged before the exception propagates.
                    parsedMessage = (Deck) ex.a();
                    throw ex;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Appends one card at the end of the deck, boxing the int into the list.
             */
            public Builder addCard(int value) {
                card.add(value);
                return this;
            }
        }
        static {
            // The default deck has no cards and writes nothing.
            defaultInstance = new Deck(true);
            defaultInstance.initFields();
        }
    }

    /** The cards of one pile, bottom first, and how many of them are face up. */
    public static final class PileMessage extends n {
        private PileMessage(n.a_2 builder) {
            super(builder);
        }

        /** Used only for the default instance. */
        private PileMessage(boolean noInit) {
        }

        private static final PileMessage defaultInstance;

        private static PileMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public v.a_2 s() {
            return toBuilder();
        }

        /**
         * Reads field 1 as a repeated card list and field 2 as faceUpCount; an entry for neither
         * is passed to the default case.
         */
        private PileMessage(e input, k extensionRegistry) throws p {
            initFields();
            int mutableBitFields = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown fields are skipped; a false result stops parsing.
                            if (!a(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            // The first card replaces the shared empty list; later cards append in
                            // input order.
                            if ((mutableBitFields & 0x00000001) != 0x00000001) {
                                card = new ArrayList<Integer>();
                                mutableBitFields |= 0x00000001;
                            }
                            card.add(input.g());
                            break;
                        }
                        // Only faceUpCount has a presence bit; a repeated field 2 keeps the last
                        // value read.
                        case 16: {
                            bitFields |= 0x00000001;
                            faceUpCount = input.g();
                            break;
                        }
                    }
                }
            } catch (p e2) {
                throw e2.a(this);
            } catch (IOException e) {
                throw new p(e.getMessage()).a(this);
            } finally {
                // The list is wrapped as unmodifiable only if a card was read; a pile with no
                // cards keeps the empty list from initFields.
                if ((mutableBitFields & 0x00000001) == 0x00000001) {
                    card = Collections.unmodifiableList(card);
                }
                I();
            }
        }

        private static final y<PileMessage> PARSER = new c<PileMessage>() {
            @Override
            public PileMessage b(e input, k extensionRegistry) throws p {
                return new PileMessage(input, extensionRegistry);
            }
        };

        @Override
        public y<PileMessage> b() {
            return PARSER;
        }

        /**
         * Only bit 0x1 is used, for faceUpCount; card is repeated and needs no bit.
         */
        private int bitFields;
        private List<Integer> card;
        /**
         * Counts list entries; a pile whose input had no field-1 entries reports 0.
         */
        public int getCardCount() {
            return card.size();
        }
        public int getCard(int index) {
            return card.get(index);
        }
        /**
         * Stored as given; no check here ties it to getCardCount().
         */
        private int faceUpCount;
        public int getFaceUpCount() {
            return faceUpCount;
        }

        private void initFields() {
            card = Collections.emptyList();
            faceUpCount = 0;
        }

        @Override
        public final boolean o() {
            // No field is required.
            return true;
        }

        @Override
        public void a(f output) throws IOException {
            // Sizes are computed and cached first; present fields are written in field-number order.
            p();
            // Cards go out first as field-1 entries in list order, then faceUpCount as field 2 if
            // its bit is set.
            for (int i = 0; i < card.size(); i++) {
                output.a(1, card.get(i).intValue());
            }
            if ((bitFields & 0x00000001) == 0x00000001) {
                output.a(2, faceUpCount);
            }
        }

        /**
         * -1 means not yet computed; the cached value stays valid because a built pile does not
         * change.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int p() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < card.size(); i++) {
                size += f.f(1, card.get(i).intValue());
            }
            if ((bitFields & 0x00000001) == 0x00000001) {
                size += f.f(2, faceUpCount);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static PileMessageBuilder newBuilder() { return PileMessageBuilder.create(); }
        private static PileMessageBuilder newBuilder(PileMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * Used by s(); the builder starts with this pile's cards and bit.
         */
        private PileMessageBuilder toBuilder() { return newBuilder(this); }

        public static final class PileMessageBuilder extends n.a_2 {
            private int bitFields;

            private List<Integer> card = new ArrayList<Integer>();

            private int faceUpCount;

            @Override
            public com.google.a.b.a_2 b(e input, k extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public v.a_2 c(e input, k extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public Object clone() {
                return copy();
            }

            @Override
            public n.a_2 d() {
                return copy();
            }

            @Override
            public com.google.a.b.a_2 e() {
                return copy();
            }

            @Override
            public v f() {
                return build();
            }

            @Override
            public final boolean o() {
                return true;
            }

            private PileMessageBuilder() {
            }

            private static PileMessageBuilder create() {
                return new PileMessageBuilder();
            }

            /**
             * Freezes the current state and merges it into a fresh builder, so cards and the
             * faceUpCount bit are carried over.
             */
            private PileMessageBuilder copy() {
                return create().mergeFrom(buildPartial());
            }

            public PileMessage build() {
                PileMessage result = buildPartial();
                if (!result.o()) {
                    throw a(result);
                }
                return result;
            }

            /**
             * Copies the card list into a new unmodifiable list and carries faceUpCount together
             * with its presence bit.
             */
            private PileMessage buildPartial() {
                PileMessage result = new PileMessage(this);
                result.bitFields = bitFields;
                result.card = Collections.unmodifiableList(new ArrayList<Integer>(card));
                result.faceUpCount = faceUpCount;
                return result;
            }

            /**
             * Merging a pile with 3 cards and faceUpCount 1 into a builder holding 2 cards and
             * faceUpCount 2 leaves 5 cards and faceUpCount 1.
             */
            private PileMessageBuilder mergeFrom(PileMessage other) {
                // Present scalars overwrite, repeated fields append and messages merge.
                if (other == PileMessage.getDefaultInstance()) return this;
                card.addAll(other.card);
                if ((other.bitFields & 0x00000001) == 0x00000001) {
                    setFaceUpCount(other.faceUpCount);
                }
                return this;
            }

            /**
             * Parses the whole pile before merging it in finally, partial results included.
             */
            private PileMessageBuilder mergeFrom(e input, k extensionRegistry) throws IOException {
                PileMessage parsedMessage = null;
                try {
                    parsedMessage = PARSER.b(input, extensionRegistry);
                } catch (p ex) {
                    // The partly read message is still merged before the exception propagates.
                    parsedMessage = (PileMessage) ex.a();
                    throw ex;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Appends at the end, so cards are added bottom first.
             */
            public PileMessageBuilder addCard(int value) {
                card.add(value);
                return this;
            }

            /**
             * Sets the presence bit too, so a count of 0 is written rather than left out.
             */
            public PileMessageBuilder setFaceUpCount(int value) {
                bitFields |= 0x00000001;
                faceUpCount = value;

                return this;
            }
        }
        static {
            // The default pile has no cards and faceUpCount 0, and writes nothing.
            defaultInstance = new PileMessage(true);
            defaultInstance.initFields();
        }
    }

    /** One move between piles; revealed tells that it turned up a hidden card. */
    public static final class MoveMessage extends n {
        /**
         * Used by buildPartial, which then assigns the four fields and the bits.
         */
        private MoveMessage(n.a_2 builder) {
            super(builder);
        }

        /** Used only for the default instance. */
        private MoveMessage(boolean noInit) {
        }

        private static final MoveMessage defaultInstance;

        private static MoveMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public v.a_2 s() {
            return toBuilder();
        }

        /**
         * Four scalar fields and no list, so there is no mutableBitFields marker and finally has
         * no list to wrap.
         */
        private MoveMessage(e input, k extensionRegistry) throws p {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown fields are skipped; a false result stops parsing.
                            if (!a(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Field numbers 1 to 4 map to tags 8, 16, 24 and 32, all with code 0.
                        case 8: {
                            bitFields |= 0x00000001;
                            fromPile = input.g();
                            break;
                        }
                        case 16: {
                            bitFields |= 0x00000002;
                            toPile = input.g();
                            break;
                        }
                        case 24: {
                            bitFields |= 0x00000004;
                            cardCount = input.g();
                            break;
                        }
                        case 32: {
                            bitFields |= 0x00000008;
                            revealed = input.j();
                            break;
                        }
                    }
                }
            } catch (p e2) {
                // Both failure paths leave through p with this partly filled move passed in.
                throw e2.a(this);
            } catch (IOException e) {
                throw new p(e.getMessage()).a(this);
            } finally {
                I();
            }
        }

        private static final y<MoveMessage> PARSER = new c<MoveMessage>() {
            @Override
            public MoveMessage b(e input, k extensionRegistry) throws p {
                return new MoveMessage(input, extensionRegistry);
            }
        };

        @Override
        public y<MoveMessage> b() {
            return PARSER;
        }

        /**
         * Bits 0x1, 0x2, 0x4 and 0x8 stand for fields 1 to 4 in order, one to one, as there is no
         * repeated field.
         */
        private int bitFields;
        /**
         * Pile indexes are stored as given; nothing here checks them against a snapshot's pile
         * count.
         */
        private int fromPile;
        public int getFromPile() {
            return fromPile;
        }
        private int toPile;
        public int getToPile() {
            return toPile;
        }
        private int cardCount;
        public int getCardCount() {
            return cardCount;
        }
        private boolean revealed;
        public boolean isRevealed() {
            return revealed;
        }

        /**
         * An unset move reads as pile 0 to pile 0 with zero cards and revealed false.
         */
        private void initFields() {
            fromPile = 0;
            toPile = 0;
            cardCount = 0;
            revealed = false;
        }

        @Override
        public final boolean o() {
            // No field is required.
            return true;
        }

        @Override
        public void a(f output) throws IOException {
            // Sizes are computed and cached first; present fields are written in field-number order.
            p();
            // Fields are written in number order, each only when its bit is set.
            if ((bitFields & 0x00000001) == 0x00000001) {
                output.a(1, fromPile);
            }
            if ((bitFields & 0x00000002) == 0x00000002) {
                output.a(2, toPile);
            }
            if ((bitFields & 0x00000004) == 0x00000004) {
                output.a(3, cardCount);
            }
            if ((bitFields & 0x00000008) == 0x00000008) {
                output.a(4, revealed);
            }
        }

        /**
         * -1 means not yet computed; the first result is kept for later calls.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int p() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if ((bitFields & 0x00000001) == 0x00000001) {
                size += f.f(1, fromPile);
            }
            if ((bitFields & 0x00000002) == 0x00000002) {
                size += f.f(2, toPile);
            }
            if ((bitFields & 0x00000004) == 0x00000004) {
                size += f.f(3, cardCount);
            }
            if ((bitFields & 0x00000008) == 0x00000008) {
                size += f.b(4, revealed);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static MoveMessageBuilder newBuilder() { return MoveMessageBuilder.create(); }
        private static MoveMessageBuilder newBuilder(MoveMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * Used by s(), so a builder from an existing move keeps its presence bits.
         */
        private MoveMessageBuilder toBuilder() { return newBuilder(this); }

        public static final class MoveMessageBuilder extends n.a_2 {
            private int bitFields;

            private int fromPile;

            private int toPile;

            private int cardCount;

            private boolean revealed;

            @Override
            public com.google.a.b.a_2 b(e input, k extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public v.a_2 c(e input, k extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public Object clone() {
                return copy();
            }

            @Override
            public n.a_2 d() {
                return copy();
            }

            @Override
            public com.google.a.b.a_2 e() {
                return copy();
            }

            @Override
            public v f() {
                return build();
            }

            @Override
            public final boolean o() {
                return true;
            }

            private MoveMessageBuilder() {
            }

            private static MoveMessageBuilder create() {
                return new MoveMessageBuilder();
            }

            /**
             * Freezes the state with buildPartial and merges it into a fresh builder; the frozen
             * move is a new object, so the merge is not skipped.
             */
            private MoveMessageBuilder copy() {
                return create().mergeFrom(buildPartial());
            }

            public MoveMessage build() {
                MoveMessage result = buildPartial();
                if (!result.o()) {
                    throw a(result);
                }
                return result;
            }

            /**
             * Copies all four values and the bits; there is no list to copy.
             */
            private MoveMessage buildPartial() {
                MoveMessage result = new MoveMessage(this);
                result.bitFields = bitFields;
                result.fromPile = fromPile;
                result.toPile = toPile;
                result.cardCount = cardCount;
                result.revealed = revealed;
                return result;
            }

            /**
             * A move with only toPile set changes only toPile in this builder; the other three
             * keep their values and bits.
             */
            private MoveMessageBuilder mergeFrom(MoveMessage other) {
                // Present scalars overwrite, repeated fields append and messages merge.
                if (other == MoveMessage.getDefaultInstance()) return this;
                if ((other.bitFields & 0x00000001) == 0x00000001) {
                    setFromPile(other.fromPile);
                }
                if ((other.bitFields & 0x00000002) == 0x00000002) {
                    setToPile(other.toPile);
                }
                if ((other.bitFields & 0x00000004) == 0x00000004) {
                    setCardCount(other.cardCount);
                }
                if ((other.bitFields & 0x00000008) == 0x00000008) {
                    setRevealed(other.revealed);
                }
                return this;
            }

            /**
             * Parses the whole move before merging it in finally, partial results included.
             */
            private MoveMessageBuilder mergeFrom(e input, k extensionRegistry) throws IOException {
                MoveMessage parsedMessage = null;
                try {
                    parsedMessage = PARSER.b(input, extensionRegistry);
                } catch (p ex) {
                    // The partly read message is still merged before the exception propagates.
                    parsedMessage = (MoveMessage) ex.a();
                    throw ex;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Each setter sets its bit first, so even pile 0 counts as present and is written.
             */
            public MoveMessageBuilder setFromPile(int value) {
                bitFields |= 0x00000001;
                fromPile = value;

                return this;
            }

            public MoveMessageBuilder setToPile(int value) {
                bitFields |= 0x00000002;
                toPile = value;

                return this;
            }

            public MoveMessageBuilder setCardCount(int value) {
                bitFields |= 0x00000004;
                cardCount = value;

                return this;
            }

            /**
             * Setting false still marks the field present, so it is written as false rather than
             * left out.
             */
            public MoveMessageBuilder setRevealed(boolean value) {
                bitFields |= 0x00000008;
                revealed = value;

                return this;
            }
        }
        static {
            // The default move has no bits set and writes nothing.
            defaultInstance = new MoveMessage(true);
            defaultInstance.initFields();
        }
    }

    /** The standard score, the time bonus and the Vegas score. */
    public static final class ScoreMessage extends n {
        /**
         * Used by buildPartial, which then assigns the three scores and the bits.
         */
        private ScoreMessage(n.a_2 builder) {
            super(builder);
        }

        /** Used only for the default instance. */
        private ScoreMessage(boolean noInit) {
        }

        private static final ScoreMessage defaultInstance;

        private static ScoreMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public v.a_2 s() {
            return toBuilder();
        }

        /**
         * Three scalar fields, tags 8, 16 and 24 for fields 1 to 3; no list, so no
         * mutableBitFields.
         */
        private ScoreMessage(e input, k extensionRegistry) throws p {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown fields are skipped; a false result stops parsing.
                            if (!a(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitFields |= 0x00000001;
                            standardScore = input.g();
                            break;
                        }
                        case 16: {
                            bitFields |= 0x00000002;
                            timeBonus = input.g();
                            break;
                        }
                        case 24: {
                            bitFields |= 0x00000004;
                            vegasScore = input.g();
                            break;
                        }
                    }
                }
            } catch (p e2) {
                // Both failure paths leave through p with this partly filled score passed in.
                throw e2.a(this);
            } catch (IOException e) {
                throw new p(e.getMessage()).a(this);
            } finally {
                I();
            }
        }

        private static final y<ScoreMessage> PARSER = new c<ScoreMessage>() {
            @Override
            public ScoreMessage b(e input, k extensionRegistry) throws p {
                return new ScoreMessage(input, extensionRegistry);
            }
        };

        @Override
        public y<ScoreMessage> b() {
            return PARSER;
        }

        /**
         * Bits 0x1, 0x2 and 0x4 stand for standardScore, timeBonus and vegasScore, fields 1 to 3.
         */
        private int bitFields;
        /**
         * Plain ints, stored as given; nothing here limits their sign or range.
         */
        private int standardScore;
        public int getStandardScore() {
            return standardScore;
        }
        private int timeBonus;
        public int getTimeBonus() {
            return timeBonus;
        }
        private int vegasScore;
        public int getVegasScore() {
            return vegasScore;
        }

        /**
         * An unset score reads as 0 for all three values.
         */
        private void initFields() {
            standardScore = 0;
            timeBonus = 0;
            vegasScore = 0;
        }

        @Override
        public final boolean o() {
            // No field is required.
            return true;
        }

        @Override
        public void a(f output) throws IOException {
            // Sizes are computed and cached first; present fields are written in field-number order.
            p();
            // Each score is written in field order only when its bit is set, so a score explicitly
            // set to 0 is written.
            if ((bitFields & 0x00000001) == 0x00000001) {
                output.a(1, standardScore);
            }
            if ((bitFields & 0x00000002) == 0x00000002) {
                output.a(2, timeBonus);
            }
            if ((bitFields & 0x00000004) == 0x00000004) {
                output.a(3, vegasScore);
            }
        }

        /**
         * -1 means not yet computed; the cached size is reused on every later call.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int p() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if ((bitFields & 0x00000001) == 0x00000001) {
                size += f.f(1, standardScore);
            }
            if ((bitFields & 0x00000002) == 0x00000002) {
                size += f.f(2, timeBonus);
            }
            if ((bitFields & 0x00000004) == 0x00000004) {
                size += f.f(3, vegasScore);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static ScoreMessageBuilder newBuilder() { return ScoreMessageBuilder.create(); }
        private static ScoreMessageBuilder newBuilder(ScoreMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * Used by s() and by GameSnapshot's merge when a score is already present.
         */
        private ScoreMessageBuilder toBuilder() { return newBuilder(this); }

        public static final class ScoreMessageBuilder extends n.a_2 {
            private int bitFields;

            private int standardScore;

            private int timeBonus;

            private int vegasScore;

            @Override
            public com.google.a.b.a_2 b(e input, k extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public v.a_2 c(e input, k extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public Object clone() {
                return copy();
            }

            @Override
            public n.a_2 d() {
                return copy();
            }

            @Override
            public com.google.a.b.a_2 e() {
                return copy();
            }

            @Override
            public v f() {
                return build();
            }

            @Override
            public final boolean o() {
                return true;
            }

            private ScoreMessageBuilder() {
            }

            private static ScoreMessageBuilder create() {
                return new ScoreMessageBuilder();
            }

            /**
             * Freezes the state with buildPartial and merges it into a fresh builder, carrying the
             * bits over.
             */
            private ScoreMessageBuilder copy() {
                return create().mergeFrom(buildPartial());
            }

            public ScoreMessage build() {
                ScoreMessage result = buildPartial();
                if (!result.o()) {
                    throw a(result);
                }
                return result;
            }

            /**
             * Copies the three values and the bits into a new score.
             */
            private ScoreMessage buildPartial() {
                ScoreMessage result = new ScoreMessage(this);
                result.bitFields = bitFields;
                result.standardScore = standardScore;
                result.timeBonus = timeBonus;
                result.vegasScore = vegasScore;
                return result;
            }

            /**
             * A score with only vegasScore 10 set changes only vegasScore here; standardScore and
             * timeBonus stay as held.
             */
            private ScoreMessageBuilder mergeFrom(ScoreMessage other) {
                // Present scalars overwrite, repeated fields append and messages merge.
                if (other == ScoreMessage.getDefaultInstance()) return this;
                if ((other.bitFields & 0x00000001) == 0x00000001) {
                    setStandardScore(other.standardScore);
                }
                if ((other.bitFields & 0x00000002) == 0x00000002) {
                    setTimeBonus(other.timeBonus);
                }
                if ((other.bitFields & 0x00000004) == 0x00000004) {
                    setVegasScore(other.vegasScore);
                }
                return this;
            }

            /**
             * Parses the whole score before merging it in finally, partial results included.
             */
            private ScoreMessageBuilder mergeFrom(e input, k extensionRegistry) throws IOException {
                ScoreMessage parsedMessage = null;
                try {
                    parsedMessage = PARSER.b(input, extensionRegistry);
                } catch (p ex) {
                    // The partly read message is still merged before the exception propagates.
                    parsedMessage = (ScoreMessage) ex.a();
                    throw ex;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Each setter sets its bit, so a 0 score counts as present and is saved.
             */
            public ScoreMessageBuilder setStandardScore(int value) {
                bitFields |= 0x00000001;
                standardScore = value;

                return this;
            }

            public ScoreMessageBuilder setTimeBonus(int value) {
                bitFields |= 0x00000002;
                timeBonus = value;

                return this;
            }

            public ScoreMessageBuilder setVegasScore(int value) {
                bitFields |= 0x00000004;
                vegasScore = value;

                return this;
            }
        }
        static {
            // The default score has no bits and writes nothing.
            defaultInstance = new ScoreMessage(true);
            defaultInstance.initFields();
        }
    }

    /** The play clock, in milliseconds. */
    public static final class Stopwatch extends n {
        /**
         * Used by buildPartial, which then assigns both times and the bits.
         */
        private Stopwatch(n.a_2 builder) {
            super(builder);
        }

        /** Used only for the default instance. */
        private Stopwatch(boolean noInit) {
        }

        private static final Stopwatch defaultInstance;

        private static Stopwatch getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public v.a_2 s() {
            return toBuilder();
        }

        /**
         * Two long fields, tags 8 and 16 for fields 1 and 2; no list, so no mutableBitFields.
         */
        private Stopwatch(e input, k extensionRegistry) throws p {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown fields are skipped; a false result stops parsing.
                            if (!a(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitFields |= 0x00000001;
                            elapsedMillis = input.f();
                            break;
                        }
                        case 16: {
                            bitFields |= 0x00000002;
                            lastTickMillis = input.f();
                            break;
                        }
                    }
                }
            } catch (p e2) {
                // Both failure paths leave through p with this partly filled stopwatch passed in.
                throw e2.a(this);
            } catch (IOException e) {
                throw new p(e.getMessage()).a(this);
            } finally {
                I();
            }
        }

        private static final y<Stopwatch> PARSER = new c<Stopwatch>() {
            @Override
            public Stopwatch b(e input, k extensionRegistry) throws p {
                return new Stopwatch(input, extensionRegistry);
            }
        };

        @Override
        public y<Stopwatch> b() {
            return PARSER;
        }

        /**
         * Bit 0x1 marks elapsedMillis and 0x2 lastTickMillis.
         */
        private int bitFields;
        /**
         * Both times are long; nothing in this class relates one to the other or checks them.
         */
        private long elapsedMillis;
        public long getElapsedMillis() {
            return elapsedMillis;
        }
        private long lastTickMillis;
        public long getLastTickMillis() {
            return lastTickMillis;
        }

        /**
         * An unset stopwatch reads 0 for both times.
         */
        private void initFields() {
            elapsedMillis = 0L;
            lastTickMillis = 0L;
        }

        @Override
        public final boolean o() {
            // No field is required.
            return true;
        }

        @Override
        public void a(f output) throws IOException {
            // Sizes are computed and cached first; present fields are written in field-number order.
            p();
            // Each time is written in field order only when its bit is set.
            if ((bitFields & 0x00000001) == 0x00000001) {
                output.b(1, elapsedMillis);
            }
            if ((bitFields & 0x00000002) == 0x00000002) {
                output.b(2, lastTickMillis);
            }
        }

        /**
         * -1 means not yet computed; the first result is kept.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int p() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if ((bitFields & 0x00000001) == 0x00000001) {
                size += f.d(1, elapsedMillis);
            }
            if ((bitFields & 0x00000002) == 0x00000002) {
                size += f.d(2, lastTickMillis);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() { return Builder.create(); }
        private static Builder newBuilder(Stopwatch prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * Used by s() and by GameSnapshot's merge when a clock is already present.
         */
        private Builder toBuilder() { return newBuilder(this); }

        public static final class Builder extends n.a_2 {
            private int bitFields;

            private long elapsedMillis;

            private long lastTickMillis;

            @Override
            public com.google.a.b.a_2 b(e input, k extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public v.a_2 c(e input, k extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public Object clone() {
                return copy();
            }

            @Override
            public n.a_2 d() {
                return copy();
            }

            @Override
            public com.google.a.b.a_2 e() {
                return copy();
            }

            @Override
            public v f() {
                return build();
            }

            @Override
            public final boolean o() {
                return true;
            }

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Freezes the state with buildPartial and merges it into a fresh builder, carrying
             * both bits.
             */
            private Builder copy() {
                return create().mergeFrom(buildPartial());
            }

            public Stopwatch build() {
                Stopwatch result = buildPartial();
                if (!result.o()) {
                    throw a(result);
                }
                return result;
            }

            /**
             * Copies both times and the bits into a new stopwatch.
             */
            private Stopwatch buildPartial() {
                Stopwatch result = new Stopwatch(this);
                result.bitFields = bitFields;
                result.elapsedMillis = elapsedMillis;
                result.lastTickMillis = lastTickMillis;
                return result;
            }

            /**
             * A stopwatch with only lastTickMillis set updates only that time; elapsedMillis keeps
             * the builder's value.
             */
            private Builder mergeFrom(Stopwatch other) {
                // Present scalars overwrite, repeated fields append and messages merge.
                if (other == Stopwatch.getDefaultInstance()) return this;
                if ((other.bitFields & 0x00000001) == 0x00000001) {
                    setElapsedMillis(other.elapsedMillis);
                }
                if ((other.bitFields & 0x00000002) == 0x00000002) {
                    setLastTickMillis(other.lastTickMillis);
                }
                return this;
            }

            /**
             * Parses the whole stopwatch before merging it in finally, partial results included.
             */
            private Builder mergeFrom(e input, k extensionRegistry) throws IOException {
                Stopwatch parsedMessage = null;
                try {
                    parsedMessage = PARSER.b(input, extensionRegistry);
                } catch (p ex) {
                    // The partly read message is still merged before the exception propagates.
                    parsedMessage = (Stopwatch) ex.a();
                    throw ex;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Sets the bit as well, so an elapsed time of 0 is still written.
             */
            public Builder setElapsedMillis(long value) {
                bitFields |= 0x00000001;
                elapsedMillis = value;

                return this;
            }

            public Builder setLastTickMillis(long value) {
                bitFields |= 0x00000002;
                lastTickMillis = value;

                return this;
            }
        }
        static {
            // The default stopwatch has no bits and writes nothing.
            defaultInstance = new Stopwatch(true);
            defaultInstance.initFields();
        }
    }

    /** Every stored move, undone ones included, and the cursor position. */
    public static final class MoveHistoryState extends n {
        /**
         * Used by buildPartial, which then sets moves, position and the bits.
         */
        private MoveHistoryState(n.a_2 builder) {
            super(builder);
        }

        /** Used only for the default instance. */
        private MoveHistoryState(boolean noInit) {
        }

        private static final MoveHistoryState defaultInstance;

        private static MoveHistoryState getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public v.a_2 s() {
            return toBuilder();
        }

        /**
         * Reads field 1, tag 10, as repeated MoveMessage entries and field 2, tag 16, as position.
         */
        private MoveHistoryState(e input, k extensionRegistry) throws p {
            initFields();
            int mutableBitFields = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown fields are skipped; a false result stops parsing.
                            if (!a(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // The first move replaces the shared empty list; later moves append in
                            // input order.
                            if ((mutableBitFields & 0x00000001) != 0x00000001) {
                                moves = new ArrayList<MoveMessage>();
                                mutableBitFields |= 0x00000001;
                            }
                            // Each entry is handed to MoveMessage.PARSER, so every move follows
                            // that class's parsing rules.
                            moves.add(input.a(MoveMessage.PARSER, extensionRegistry));
                            break;
                        }
                        case 16: {
                            bitFields |= 0x00000001;
                            position = input.g();
                            break;
                        }
                    }
                }
            } catch (p e2) {
                throw e2.a(this);
            } catch (IOException e) {
                throw new p(e.getMessage()).a(this);
            } finally {
                // Runs on failure as well, so a partly read history still holds moves as an
                // unmodifiable list.
                if ((mutableBitFields & 0x00000001) == 0x00000001) {
                    moves = Collections.unmodifiableList(moves);
                }
                I();
            }
        }

        private static final y<MoveHistoryState> PARSER = new c<MoveHistoryState>() {
            @Override
            public MoveHistoryState b(e input, k extensionRegistry) throws p {
                return new MoveHistoryState(input, extensionRegistry);
            }
        };

        @Override
        public y<MoveHistoryState> b() {
            return PARSER;
        }

        /**
         * Only bit 0x1 is used, for position; moves is repeated and has no bit.
         */
        private int bitFields;
        private List<MoveMessage> moves;
        /**
         * Counts every stored move, whatever position holds.
         */
        public int getMovesCount() {
            return moves.size();
        }
        public MoveMessage getMoves(int index) {
            return moves.get(index);
        }
        /**
         * Stored as given; nothing here keeps it within 0 to getMovesCount().
         */
        private int position;
        public int getPosition() {
            return position;
        }

        /**
         * An unset history reads as no moves and position 0.
         */
        private void initFields() {
            moves = Collections.emptyList();
            position = 0;
        }

        @Override
        public final boolean o() {
            // No field is required.
            return true;
        }

        @Override
        public void a(f output) throws IOException {
            // Sizes are computed and cached first; present fields are written in field-number order.
            p();
            // Moves go out first as field-1 entries in list order, then position as field 2 if its
            // bit is set.
            for (int i = 0; i < moves.size(); i++) {
                output.b(1, moves.get(i));
            }
            if ((bitFields & 0x00000001) == 0x00000001) {
                output.a(2, position);
            }
        }

        /**
         * -1 means not yet computed; a built history does not change, so the cached size holds.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int p() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < moves.size(); i++) {
                size += f.e(1, moves.get(i));
            }
            if ((bitFields & 0x00000001) == 0x00000001) {
                size += f.f(2, position);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() { return Builder.create(); }
        private static Builder newBuilder(MoveHistoryState prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * Used by s() and by GameSnapshot's merge when a history is already present.
         */
        private Builder toBuilder() { return newBuilder(this); }

        public static final class Builder extends n.a_2 {
            private int bitFields;

            private List<MoveMessage> moves = new ArrayList<MoveMessage>();

            private int position;

            @Override
            public com.google.a.b.a_2 b(e input, k extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public v.a_2 c(e input, k extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public Object clone() {
                return copy();
            }

            @Override
            public n.a_2 d() {
                return copy();
            }

            @Override
            public com.google.a.b.a_2 e() {
                return copy();
            }

            @Override
            public v f() {
                return build();
            }

            @Override
            public final boolean o() {
                return true;
            }

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Freezes the state with buildPartial and merges it into a fresh builder, so moves are
             * copied and the position bit carried.
             */
            private Builder copy() {
                return create().mergeFrom(buildPartial());
            }

            public MoveHistoryState build() {
                MoveHistoryState result = buildPartial();
                if (!result.o()) {
                    throw a(result);
                }
                return result;
            }

            /**
             * Copies moves into a new unmodifiable list; the MoveMessage objects themselves are
             * shared, as they have no setters.
             */
            private MoveHistoryState buildPartial() {
                MoveHistoryState result = new MoveHistoryState(this);
                result.bitFields = bitFields;
                result.moves = Collections.unmodifiableList(new ArrayList<MoveMessage>(moves));
                result.position = position;
                return result;
            }

            /**
             * Merging a history of 2 moves at position 2 into a builder holding 3 moves at
             * position 1 leaves 5 moves, the builder's first, and position 2.
             */
            private Builder mergeFrom(MoveHistoryState other) {
                // Present scalars overwrite, repeated fields append and messages merge.
                if (other == MoveHistoryState.getDefaultInstance()) return this;
                moves.addAll(other.moves);
                if ((other.bitFields & 0x00000001) == 0x00000001) {
                    setPosition(other.position);
                }
                return this;
            }

            /**
             * Parses the whole history before merging it in finally, partial results included.
             */
            private Builder mergeFrom(e input, k extensionRegistry) throws IOException {
                MoveHistoryState parsedMessage = null;
                try {
                    parsedMessage = PARSER.b(input, extensionRegistry);
                } catch (p ex) {
                    // The partly read message is still merged before the exception propagates.
                    parsedMessage = (MoveHistoryState) ex.a();
                    throw ex;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Appends one move at the end and refuses null.
             */
            public Builder addMoves(MoveMessage value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                moves.add(value);
                return this;
            }

            /**
             * Sets the bit too, so position 0 is written rather than left out.
             */
            public Builder setPosition(int value) {
                bitFields |= 0x00000001;
                position = value;

                return this;
            }
        }
        static {
            // The default history has no moves and no position bit, and writes nothing.
            defaultInstance = new MoveHistoryState(true);
            defaultInstance.initFields();
        }
    }
}
