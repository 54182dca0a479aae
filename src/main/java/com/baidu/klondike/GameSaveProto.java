/*
 * Holds a saved game as a GameState message with an optional nested GameProto.GameSnapshot, two
 * boolean rule fields and three int fields named moves, score and penalty. Each field has a
 * presence bit in bitFields: parsing sets it as the field is read, hasX reads it, and
 * serialization writes only fields whose bit is set. GameState has no setters; a Builder gathers
 * values through setters or mergeFrom and copies them over in buildPartial. PARSER makes instances
 * from input through the private parsing constructor, and the static block prepares the shared
 * default instance.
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
import java.io.InputStream;

public final class GameSaveProto {
    /**
     * Implemented by both GameState and its Builder so either can be passed where the common type
     * is expected.
     */
    public interface GameStateOrBuilder extends com.google.a.w {
    }

    /** Represents full state of a saved/suspended game. */
    public static final class GameState extends n implements GameStateOrBuilder {
        /**
         * Used by buildPartial, which assigns every field and the presence bits right after this
         * call.
         */
        private GameState(n.a_2 builder) {
            super(builder);
        }

        /**
         * Leaves fields unset; the static block calls initFields on the instance built this way.
         */
        private GameState(boolean noInit) {
        }

        /**
         * No presence bits are set here, which lets Builder.mergeFrom return at once when given
         * it.
         */
        private static final GameState defaultInstance;

        public static GameState getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Returns a new builder preloaded with this message's set fields.
         */
        @Override
        public v.a_2 s() {
            return toBuilder();
        }

        /**
         * Starts from the initFields defaults and reads tags until tag 0 or until the unknown-tag
         * handler returns false. Each case label is a field number times eight plus a type code:
         * 10 is field 1 with code 2, 16 is field 2 with code 0, and so on to 48 for field 6, the
         * same field numbers that a(f) writes.
         */
        private GameState(e input, k extensionRegistry) throws p {
            this.initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Tags not listed below are passed to this.a; a false return ends the
                            // loop.
                            if (!this.a(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // If field 1 already appeared earlier in the same input, the new snapshot
                        // is merged onto the earlier one rather than replacing it.
                        case 10: {
                            GameProto.GameSnapshot.Builder subBuilder = null;
                            if ((bitFields & 0x00000001) == 0x00000001) {
                                subBuilder = game.toBuilder();
                            }
                            game = input.a(GameProto.GameSnapshot.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(game);
                                game = subBuilder.buildPartial();
                            }
                            bitFields |= 0x00000001;
                            break;
                        }
                        // Scalar fields simply overwrite, so when a field occurs twice the last
                        // value read wins.
                        case 16: {
                            bitFields |= 0x00000002;
                            autoFoundation = input.j();
                            break;
                        }
                        case 24: {
                            bitFields |= 0x00000004;
                            unlimitedRedeal = input.j();
                            break;
                        }
                        case 32: {
                            bitFields |= 0x00000008;
                            moves = input.g();
                            break;
                        }
                        case 40: {
                            bitFields |= 0x00000010;
                            score = input.g();
                            break;
                        }
                        case 48: {
                            bitFields |= 0x00000020;
                            penalty = input.g();
                            break;
                        }
                    }
                }
            } catch (p e2) {
                throw e2.a(this);
            } catch (IOException e) {
                // IOExceptions are rethrown as p, so callers of PARSER catch one exception type.
                throw new p(e.getMessage()).a(this);
            } finally {
                I();
            }
        }
        /**
         * b delegates to parse, which runs the parsing constructor, so both entry points give the
         * same result.
         */
        public static	y<GameState> PARSER = new c() {
            @Override
            public Object b(e input,
                            k extensionRegistry)
                    throws p {
                return parse(input, extensionRegistry);
            }

            public GameState parse(e input,
                                   k extensionRegistry)
                    throws p {
                return new GameState(input, extensionRegistry);
            }
        };

        @Override
        public y<GameState> b() {
            return PARSER;
        }

        /**
         * Bits 0x1 to 0x20 mark game, autoFoundation, unlimitedRedeal, moves, score and penalty in
         * that order. A getter returns the initFields default while its bit is clear, so hasX is
         * the only way to tell unset from an explicit false or 0.
         */
        private int bitFields;
        private GameProto.GameSnapshot game;
        public boolean hasGame() {
            return ((bitFields & 0x00000001) == 0x00000001);
        }
        public GameProto.GameSnapshot getGame() {
            return game;
        }
        private boolean autoFoundation;
        public boolean hasAutoFoundation() {
            return ((bitFields & 0x00000002) == 0x00000002);
        }
        public boolean getAutoFoundation() {
            return autoFoundation;
        }
        private boolean unlimitedRedeal;
        public boolean hasUnlimitedRedeal() {
            return ((bitFields & 0x00000004) == 0x00000004);
        }
        public boolean getUnlimitedRedeal() {
            return unlimitedRedeal;
        }
        private int moves;
        public boolean hasMoves() {
            return ((bitFields & 0x00000008) == 0x00000008);
        }
        public int getMoves() {
            return moves;
        }
        private int score;
        public boolean hasScore() {
            return ((bitFields & 0x00000010) == 0x00000010);
        }
        public int getScore() {
            return score;
        }
        private int penalty;
        public boolean hasPenalty() {
            return ((bitFields & 0x00000020) == 0x00000020);
        }
        public int getPenalty() {
            return penalty;
        }

        private void initFields() {
            game = 	GameProto.GameSnapshot.getDefaultInstance();
            autoFoundation = false;
            unlimitedRedeal = false;
            moves = 0;
            score = 0;
            penalty = 0;
        }
        /**
         * -1 means not yet checked and 1 means initialized; no field is required here, so the
         * check always ends with true.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean o() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void a(f output)
                throws IOException {
            // Calls p() first so the serialized size is computed and cached before any field is
            // written.
            p();
            // Set fields are written in ascending field order, 1 through 6.
            if (((bitFields & 0x00000001) == 0x00000001)) {
                output.b(1, game);
            }
            if (((bitFields & 0x00000002) == 0x00000002)) {
                output.a(2, autoFoundation);
            }
            if (((bitFields & 0x00000004) == 0x00000004)) {
                output.a(3, unlimitedRedeal);
            }
            if (((bitFields & 0x00000008) == 0x00000008)) {
                output.a(4, moves);
            }
            if (((bitFields & 0x00000010) == 0x00000010)) {
                output.a(5, score);
            }
            if (((bitFields & 0x00000020) == 0x00000020)) {
                output.a(6, penalty);
            }
        }

        /**
         * Holds -1 until p() first runs; after that p() returns the stored size without
         * recounting.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int p() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitFields & 0x00000001) == 0x00000001)) {
                size += f
                        .e(1, game);
            }
            if (((bitFields & 0x00000002) == 0x00000002)) {
                size += f
                        .b(2, autoFoundation);
            }
            if (((bitFields & 0x00000004) == 0x00000004)) {
                size += f
                        .b(3, unlimitedRedeal);
            }
            if (((bitFields & 0x00000008) == 0x00000008)) {
                size += f
                        .f(4, moves);
            }
            if (((bitFields & 0x00000010) == 0x00000010)) {
                size += f
                        .f(5, score);
            }
            if (((bitFields & 0x00000020) == 0x00000020)) {
                size += f
                        .f(6, penalty);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Reads the message through PARSER.b, so parse failures surface as p.
         */
        public static GameState parseFrom(InputStream input)
                throws p {
            return PARSER.b(input);
        }
        public static Builder newBuilder() { return Builder.create(); }
        /**
         * Starts from an empty builder and merges, so only fields set in the prototype are copied,
         * along with their presence bits.
         */
        public static Builder newBuilder(GameState prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        public static final class Builder extends
                n.a_2
                implements GameStateOrBuilder {
            /**
             * Same bit layout as GameState.bitFields; buildPartial copies these bits to the built
             * message.
             */
            private int bitFields;

            /**
             * Starts at the snapshot default instance rather than null, which mergeGame compares
             * against.
             */
            private GameProto.GameSnapshot game = 	GameProto.GameSnapshot.getDefaultInstance();

            private boolean autoFoundation ;

            private boolean unlimitedRedeal ;

            private int moves ;

            private int score ;

            private int penalty ;

            /**
             * These overrides delegate to the typed mergeFrom, copy and build methods so the base
             * types reach them.
             */
            @Override
            public com.google.a.b.a_2 b(e input, k extensionRegistry)
                    throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public v.a_2 c(e input, k extensionRegistry)
                    throws IOException {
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

            // Construct using com.baidu.klondike.GameSaveProto.GameState.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Builds a partial message from the current values and merges it into a fresh builder;
             * scalar values and bits become independent, but the nested snapshot object is shared,
             * not copied.
             */
            public Builder copy() {
                return create().mergeFrom(buildPartial());
            }

            /**
             * GameState.o() always returns true, so build never reaches the throw and returns the
             * same result as buildPartial.
             */
            public GameState build() {
                GameState result = buildPartial();
                if (!result.o()) {
                    throw a(result);
                }
                return result;
            }

            /**
             * Copies every value whether or not its bit is set; unset values still hold the
             * builder's initial false, 0 or default snapshot, which match initFields. For example,
             * with only setScore(5) called, the result has bitFields 0x10, score 5 and moves 0.
             */
            public GameState buildPartial() {
                GameState result = new GameState(this);
                int from_bitField0_ = bitFields;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.game = game;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.autoFoundation = autoFoundation;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.unlimitedRedeal = unlimitedRedeal;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.moves = moves;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.score = score;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.penalty = penalty;
                result.bitFields = to_bitField0_;
                return result;
            }

            /**
             * Fields set in other overwrite this builder's values, except the nested game, which
             * is merged; fields unset in other are left untouched.
             */
            public Builder mergeFrom(GameState other) {
                if (other == GameState.getDefaultInstance()) return this;
                if (other.hasGame()) {
                    mergeGame(other.getGame());
                }
                if (other.hasAutoFoundation()) {
                    setAutoFoundation(other.getAutoFoundation());
                }
                if (other.hasUnlimitedRedeal()) {
                    setUnlimitedRedeal(other.getUnlimitedRedeal());
                }
                if (other.hasMoves()) {
                    setMoves(other.getMoves());
                }
                if (other.hasScore()) {
                    setScore(other.getScore());
                }
                if (other.hasPenalty()) {
                    setPenalty(other.getPenalty());
                }
                return this;
            }

            @Override
            public final boolean o() {

                return true;
            }

            /**
             * If parsing throws p, the finally block still merges the GameState that ex.a()
             * returns, when it is not null, before the exception propagates.
             */
            public Builder mergeFrom(
                    e input,
                    k extensionRegistry)
                    throws IOException {
                GameState parsedMessage = null;
                try {
                    parsedMessage = PARSER.b(input, extensionRegistry);
                } catch (p ex) {
                    parsedMessage = (GameState) ex.a();
                    throw ex;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Rejects null with NullPointerException and replaces any existing snapshot instead of
             * merging.
             */
            public Builder setGame(GameProto.GameSnapshot value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                game = value;

                bitFields |= 0x00000001;
                return this;
            }

            /**
             * Merges value onto the current snapshot only when one was set and it is not the
             * default instance; otherwise value replaces it. A game explicitly set to the default
             * instance is therefore replaced, not merged.
             */
            public Builder mergeGame(GameProto.GameSnapshot value) {
                if (((bitFields & 0x00000001) == 0x00000001) &&
                        game != 	GameProto.GameSnapshot.getDefaultInstance()) {
                    game =
                            GameProto.GameSnapshot.newBuilder(game).mergeFrom(value).buildPartial();
                } else {
                    game = value;
                }

                bitFields |= 0x00000001;
                return this;
            }

            /**
             * Each setter marks its field present even for false or 0, so for example setMoves(0)
             * makes hasMoves() true and a(f) writes field 4.
             */
            public Builder setAutoFoundation(boolean value) {
                bitFields |= 0x00000002;
                autoFoundation = value;

                return this;
            }

            public Builder setUnlimitedRedeal(boolean value) {
                bitFields |= 0x00000004;
                unlimitedRedeal = value;

                return this;
            }

            public Builder setMoves(int value) {
                bitFields |= 0x00000008;
                moves = value;

                return this;
            }

            public Builder setScore(int value) {
                bitFields |= 0x00000010;
                score = value;

                return this;
            }

            public Builder setPenalty(int value) {
                bitFields |= 0x00000020;
                penalty = value;

                return this;
            }

        }
        static {
            // The default instance is built without parsing and then filled by initFields; its
            // bitFields stays 0, so every hasX returns false.
            defaultInstance = new GameState(true);
            defaultInstance.initFields();
        }

    }

}
