/*
 * Builds the actions that animate CardActor instances: a move to a card's stacked slot, a
 * two-phase flip, a bounce, and one-shot steps that call unlock() or t() on the actor. The four
 * shape methods put a card on a ring of vertices around a centre point, tour the ring, then send
 * it back to the slot given by getPosX and getPosY. The vertex tables are static, filled once by
 * the static initializer, and each shape method indexes them with the card index modulo its vertex
 * count.
 */
package com.baidu.klondike.hud;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.a.g;
import com.badlogic.gdx.f.a.a.l;
import com.badlogic.gdx.math.MathUtils;
import com.baidu.klondike.ui.WaitUntilAction;

public class CardAnimations {

    private static float[] circleX = new float[12];
    private static float[] circleY = new float[12];
    private static float[] triangleX;
    private static float[] triangleY;
    private static float[] squareX;
    private static float[] squareY;
    private static float[] pentagonX;
    private static float[] pentagonY;

    static {
        // Angles run (i + 10) * 0.5235988, steps of π/6 starting at 10π/6, and both results are
        // scaled by 200 (4 * 50).
        for (int i = 0; i < 12; i++) {
            circleX[i] = MathUtils.a(0.5235988f * (i + 10)) * 4.0f * 50.0f;
            circleY[i] = MathUtils.b(0.5235988f * (i + 10)) * 4.0f * 50.0f;
        }
        // Apex at (0, 180), base corners at (200, -166) and (-200, -166).
        triangleX = new float[] { 0.0f, 4.0f * 50.0f, -4.0f * 50.0f };
        triangleY = new float[] { 3.6f * 50.0f, -3.32f * 50.0f, -3.32f * 50.0f };
        // A diamond: top, right, bottom and left points, each 200 from the centre.
        squareX = new float[] { 0.0f, 4.0f * 50.0f, 0.0f, -4.0f * 50.0f };
        squareY = new float[] { 4.0f * 50.0f, 0.0f, -4.0f * 50.0f, 0.0f };
        pentagonX = new float[5];
        pentagonY = new float[5];
        // Angles step by 2.5132742 (4π/5, 144°), so the five entries fall on distinct multiples of
        // 72°; values scale by 210 and y is lowered by 15.
        for (int i = 0; i < 5; i++) {
            pentagonX[i] = 210.0f * MathUtils.a(i * 2.5132742f);
            pentagonY[i] = 210.0f * MathUtils.b(i * 2.5132742f) - 15.0f;
        }
    }

    public static a_2 moveToCard(CardActor card, float duration) {
        // The target is fixed when the action is built, from the card's pile and slot at that
        // moment.
        PileView pile = ((GameStage) card.f()).getPile(card.getPileIndex());
        int index = card.getCardIndex();
        return com.badlogic.gdx.f.a.a.a_2.a(CardActor.computeStackX(pile, index), CardActor.computeStackY(pile, index), duration);
    }

    public static a_2 flipAction(float duration) {
        FlipAction action = com.badlogic.gdx.f.a.a.a_2.a(FlipAction.class);
        action.d(duration);
        return action;
    }

    public static a_2 releaseAction() {
        return com.badlogic.gdx.f.a.a.a_2.a(ReleaseAction.class);
    }

    public static a_2 delayedRelease(float delay) {
        return com.badlogic.gdx.f.a.a.a_2.a(delay, releaseAction());
    }

    public static a_2 unlockAction() {
        return com.badlogic.gdx.f.a.a.a_2.a(UnlockAction.class);
    }

    public static a_2 bounceAction() {
        return com.badlogic.gdx.f.a.a.a_2.a(BounceAction.class);
    }

    public static class UnlockAction extends WaitUntilAction {

        @Override
        public boolean isSatisfied(float delta) {
            // Unlocks and reports done at once, so each UnlockAction balances one lock().
            CardActor card = (CardActor) this.a;
            card.unlock();
            return true;
        }
    }

    public static class BounceAction extends a_2 {

        private float velocityX;
        private float velocityY;
        private boolean started;

        @Override
        public boolean a(float delta) {
            if (!started) {
                randomizeVelocity();
                started = true;
            }
            // velocityX stays fixed while velocityY loses 800 per unit of delta; the y step
            // averages old and new velocity, e.g. 300 and delta 0.1 give 220 and a step of 0.5 *
            // 520 * 0.1 = 26.
            float deltaX = velocityX * delta;
            float newVelocityY = velocityY - 800.0f * delta;
            float deltaY = 0.5f * (velocityY + newVelocityY) * delta;
            a.b(deltaX, deltaY);
            velocityY = newVelocityY;
            // At or below 76 (19 * 4) the value is clamped to 76 and velocityY reverses at 80%,
            // e.g. -250 becomes 200.
            if (a.k() <= 19.0f * 4) {
                a.c(19.0f * 4);
                velocityY = -0.8f * velocityY;
            }
            // True only once j() is below -l() - 10 or above f().e() + 10.
            return a.j() < -a.l() - 10.0f
                    || a.j() > a.f().e() + 10.0f;
        }

        private void randomizeVelocity() {
            b_2 actor = this.a;
            float cardX = actor.j();
            // A card at or past MathUtils.e(f().e() - l()) gets velocityX from -200 to -50, any
            // other from 50 to 200; velocityY always comes from 100 to 300.
            if (MathUtils.e(actor.f().e() - actor.l()) <= cardX) {
                velocityX = MathUtils.a(-4.0f * 50.0f, -1.0f * 50.0f);
            } else {
                velocityX = MathUtils.a(1.0f * 50.0f, 4.0f * 50.0f);
            }
            velocityY = MathUtils.a(2.0f * 50.0f, 6.0f * 50.0f);
        }

        @Override
        public void a() {
            super.a();
            // Clearing started makes the next run pick new velocities.
            started = false;
        }
    }

    public static class ReleaseAction extends WaitUntilAction {
        @Override
        public boolean isSatisfied(float delta) {
            b_2 actor = this.a;
            actor.t();
            return true;
        }
    }

    public static class FlipAction extends l {

        private float startScale;
        private boolean flipped;

        @Override
        protected void c() {
            // Kept so the first half shrinks from the value p() had at the start.
            startScale = this.a.p();
        }

        @Override
        protected void b(float percent) {
            // First half: f gets startScale * (1 - 2 * percent), e.g. percent 0.25 gives half of
            // startScale; at 0.5 it reaches 0.
            if (percent < 0.5f) {
                this.a.f(startScale * (1.0f - 2.0f * percent));
            } else {
                // The flipped guard flips the card once, then f grows from 0 to 1, e.g. percent
                // 0.75 gives 0.5; the end value is 1 whatever startScale was.
                if (!flipped) {
                    flipped = true;
                    CardActor card = (CardActor) this.a;
                    card.flipFaceUp();
                }
                this.a.f(2.0f * (percent - 0.5f));
            }
        }

        @Override
        public void a() {
            super.a();
            // Clearing flipped lets the next run flip the card again.
            flipped = false;
        }
    }

    public static a_2 circleMove(CardActor card, int index) {
        float stageWidth = card.f().e();
        float cardWidth = card.l();
        float stageHeight = card.f().f();
        float cardHeight = card.m();
        float border = 17.0f;
        // The centre point is half of stageWidth - cardWidth across and 17 plus half of
        // stageHeight - cardHeight up; every vertex table is offset from it.
        float cardX = (stageWidth - cardWidth) * 0.5f;
        float cardY = border + (stageHeight - cardHeight) * 0.5f;
        g seq = com.badlogic.gdx.f.a.a.a_2.b();
        int count = 12;
        // Eight steps over 12 vertices: step i is delayed by i * 0.5 and takes 0.3 to reach vertex
        // (index + i) mod 12.
        for (int i = 0; i < 8; i++) {
            int clockIndex = (index + i) % count;
            float x = circleX[clockIndex] + cardX;
            float y = circleY[clockIndex] + cardY;
            a_2 action = com.badlogic.gdx.f.a.a.a_2.a(x, y, 0.3f);
            seq.a(com.badlogic.gdx.f.a.a.a_2.a(i * 0.5f, action));
        }
        // For indices 0..51, start falls from 4 to 0, so lower indices wait longer, e.g. index 0
        // reaches its vertex after 0.6 + 0.16.
        int start = (51 - index) / count;
        float gap;
        // gap adds 0.06 per vertex of distance from vertex 0 the shorter way round: index 5 gives
        // 0.12 + 0.30 = 0.42, index 10 gives 0.12 + 0.12 = 0.24.
        if (index % count <= count / 2) {
            gap = start * 0.04f + (index % count) * 0.06f;
        } else {
            gap = start * 0.04f + (count - index % count) * 0.06f;
        }
        a_2 action1 = com.badlogic.gdx.f.a.a.a_2.a(0.6f + start * 0.04f,
                com.badlogic.gdx.f.a.a.a_2.a(circleX[index % count] + cardX,
                        circleY[index % count] + cardY, 0.5f));
        a_2 action2 = com.badlogic.gdx.f.a.a.a_2.a(1.1f + gap, seq);
        // getPosX and getPosY are read while building, so the return target is the slot the card
        // holds now, not when the step runs.
        a_2 action3 = com.badlogic.gdx.f.a.a.a_2.a(5.6f + start * 0.04f, com.badlogic.gdx.f.a.a.a_2.a(card.getPosX(),
                card.getPosY(), 0.3f));
        return com.badlogic.gdx.f.a.a.a_2.a(action1, action2, action3);
    }

    public static a_2 triangleMove(CardActor card, int index) {
        float stageWidth = card.f().e();
        float cardWidth = card.l();
        float stageHeight = card.f().f();
        float cardHeight = card.m();
        float border = 17.0f;
        float cardX = (stageWidth - cardWidth) * 0.5f;
        float cardY = border + (stageHeight - cardHeight) * 0.5f;
        g seq = com.badlogic.gdx.f.a.a.a_2.b();
        int count = 3;
        // Six steps over 3 vertices visit each vertex twice, step i delayed by i * 0.6 and taking
        // 0.4.
        for (int i = 0; i < 6; i++) {
            int clockIndex = (index + i) % count;
            float x = triangleX[clockIndex] + cardX;
            float y = triangleY[clockIndex] + cardY;
            a_2 action = com.badlogic.gdx.f.a.a.a_2.a(x, y, 0.4f);
            seq.a(com.badlogic.gdx.f.a.a.a_2.a(i * 0.6f, action));
        }
        // start = (51 - index) / 3 reaches 17 at index 0, giving gap 1.02; it also scales the
        // first and return delays by 0.015 and 0.012.
        int start = (51 - index) / count;
        float gap = start * 0.06f;
        a_2 action1 = com.badlogic.gdx.f.a.a.a_2.a(0.6f + start * 0.015f,
                com.badlogic.gdx.f.a.a.a_2.a(triangleX[index % count] + cardX,
                        triangleY[index % count] + cardY, 0.5f));
        a_2 action2 = com.badlogic.gdx.f.a.a.a_2.a(1.1f + gap, seq);
        a_2 action3 = com.badlogic.gdx.f.a.a.a_2.a(5.6f + start * 0.012f, com.badlogic.gdx.f.a.a.a_2.a(card.getPosX(),
                card.getPosY(), 0.3f));
        return com.badlogic.gdx.f.a.a.a_2.a(action1, action2, action3);
    }

    public static a_2 squareMove(CardActor card, int index) {
        float stageWidth = card.f().e();
        float cardWidth = card.l();
        float stageHeight = card.f().f();
        float cardHeight = card.m();
        float border = 17.0f;
        float cardX = (stageWidth - cardWidth) * 0.5f;
        float cardY = border + (stageHeight - cardHeight) * 0.5f;
        g seq = com.badlogic.gdx.f.a.a.a_2.b();
        int count = 4;
        // Six steps over 4 vertices make one and a half laps, ending on the vertex after the
        // card's own.
        for (int i = 0; i < 6; i++) {
            int clockIndex = (index + i) % count;
            float x = squareX[clockIndex] + cardX;
            float y = squareY[clockIndex] + cardY;
            a_2 action = com.badlogic.gdx.f.a.a.a_2.a(x, y, 0.4f);
            seq.a(com.badlogic.gdx.f.a.a.a_2.a(i * 0.6f, action));
        }
        // start peaks at 12 (index 0), so gap reaches 0.72; the first and return delays use 0.02
        // and 0.015 per unit.
        int start = (51 - index) / count;
        float gap = start * 0.06f;
        a_2 action1 = com.badlogic.gdx.f.a.a.a_2.a(0.6f + start * 0.02f,
                com.badlogic.gdx.f.a.a.a_2.a(squareX[index % count] + cardX,
                        squareY[index % count] + cardY, 0.5f));
        a_2 action2 = com.badlogic.gdx.f.a.a.a_2.a(1.1f + gap, seq);
        a_2 action3 = com.badlogic.gdx.f.a.a.a_2.a(5.6f + start * 0.015f, com.badlogic.gdx.f.a.a.a_2.a(card.getPosX(),
                card.getPosY(), 0.3f));
        return com.badlogic.gdx.f.a.a.a_2.a(action1, action2, action3);
    }

    public static a_2 pentagonMove(CardActor card, int index) {
        float stageWidth = card.f().e();
        float cardWidth = card.l();
        float stageHeight = card.f().f();
        float cardHeight = card.m();
        float border = 17.0f;
        float cardX = (stageWidth - cardWidth) * 0.5f;
        float cardY = border + (stageHeight - cardHeight) * 0.5f;
        g seq = com.badlogic.gdx.f.a.a.a_2.b();
        int count = 5;
        // Six steps over 5 vertices make a full lap and end back on the card's own vertex, (index
        // + 5) mod 5.
        for (int i = 0; i < 6; i++) {
            int clockIndex = (index + i) % count;
            float x = pentagonX[clockIndex] + cardX;
            float y = pentagonY[clockIndex] + cardY;
            a_2 action = com.badlogic.gdx.f.a.a.a_2.a(x, y, 0.4f);
            seq.a(com.badlogic.gdx.f.a.a.a_2.a(i * 0.6f, action));
        }
        // start peaks at 10 (index 0), giving gap 0.6, with the same 0.015 and 0.012 delay factors
        // as the triangle.
        int start = (51 - index) / count;
        float gap = start * 0.06f;
        a_2 action1 = com.badlogic.gdx.f.a.a.a_2.a(0.6f + start * 0.015f,
                com.badlogic.gdx.f.a.a.a_2.a(pentagonX[index % count] + cardX,
                        pentagonY[index % count] + cardY, 0.5f));
        a_2 action2 = com.badlogic.gdx.f.a.a.a_2.a(1.1f + gap, seq);
        a_2 action3 = com.badlogic.gdx.f.a.a.a_2.a(5.6f + start * 0.012f, com.badlogic.gdx.f.a.a.a_2.a(card.getPosX(),
                card.getPosY(), 0.3f));
        return com.badlogic.gdx.f.a.a.a_2.a(action1, action2, action3);
    }
}
