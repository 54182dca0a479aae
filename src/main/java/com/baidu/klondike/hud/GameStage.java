/*
 * Builds the game screen's root group and drives game-level timers. Each frame the board ticks
 * first, then the children, then the deal, wait and return timers. checkWin records a win once,
 * picks a win effect and arms the return countdown. While the wait or that countdown is active,
 * input is swallowed, and a pointer or key release during the countdown starts the return. Dialogs
 * 8, 10, 11 and 12 open for the listed key codes, the end of a win, no moves left and a milestone.
 */
package com.baidu.klondike.hud;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.f.a.c_2;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.KlondikeGame;
import com.baidu.klondike.hud.bottom.BottomBar;
import com.baidu.klondike.hud.top.TopBar;
import com.baidu.klondike.ui.AspectGroup;

public class GameStage extends AspectGroup implements com.badlogic.gdx.f.a.d {
    private GameScreen game;

    private TableActor background;
    private PileView[] piles;
    private Board boardView;
    private StockClickArea stockClickArea;
    private ModeLabel modeLabel;

    private WasteAnimator wasteAnimator;

    private AutoCollectButton autoCollectButton;
    private BottomBar bottomBar;
    private TopBar topBar;
    private WinAnimation winAnimation;

    private float dealTimer;
    private float returnTimer;
    private boolean winRecorded;

    private boolean hasMoves;
    private boolean waiting;
    private float waitTimer;
    private boolean milestoneHit;

    public GameStage(GameScreen game, com.badlogic.gdx.graphics.g2d.d batch) {
        // Children are passed to a() in a fixed order, from the background first to the win
        // animation last. The final call passes this stage itself, which also implements the a_
        // event method.
        super(batch, 480, 0);

        this.game = game;

        // Background
        background = new TableActor(game);
        a(background);

        // Stacks
        piles = new PileView[13];
        // One view per board pile index, 0 to 12. PileView uses its index for position and
        // artwork, and getPile reads this array directly, so an index outside 0..12 throws.
        for (int i = 0; i < 13; i++) {
            PileView pile = new PileView(game, i);
            piles[i] = pile;
            a(pile);
        }

        modeLabel = new ModeLabel(game);
        a(modeLabel);
        /**
         * 自动收集
         */
        autoCollectButton = new AutoCollectButton(game);
        a(autoCollectButton);
        boardView = new Board(game);
        a(boardView);

        stockClickArea = new StockClickArea(game);
        a(stockClickArea);

        wasteAnimator = new WasteAnimator(game);
        a(wasteAnimator);

        bottomBar = new BottomBar(game);
        a((com.badlogic.gdx.f.a.b_2) bottomBar);
        topBar = new TopBar(game);
        a(topBar);

        winAnimation = new WinAnimation(game);
        a(winAnimation);

        a(this);
    }

    public GameScreen getGame() {
        return game;
    }

    public PileView getPile(int i) {
        return piles[i];
    }

    public CardRenderer getStockView() {
        return boardView.getLayout();
    }

    public HintRenderer getHint() {
        return wasteAnimator.getHint();
    }

    public void startGame(boolean shouldDealCards) {
        boardView.deal();
        wasteAnimator.recycleWaste();
        winAnimation.a(false);
        // Every per-game flag and timer is reset, so a new deal starts with no wait, no pending
        // return and no recorded win.
        winRecorded = false;
        hasMoves = false;
        waiting = false;

        waitTimer = 0;
        returnTimer = 0;
        milestoneHit = false;
        game.getSoundEffects().stopAutoSound();

        // With shouldDealCards the deal animation and sound start and dealTimer is set to 1.0;
        // otherwise it stays 0.
        if (shouldDealCards) {
            boardView.animateDiagonalDeal();
            game.getSoundEffects().playDeal();
            dealTimer = 1.0F;
        } else {
            dealTimer = 0;
        }
    }

    private void tickDeal(float delta) {
        // Counts dealTimer down; reaching zero has no effect beyond ending the countdown.
        if (dealTimer > 0) {
            dealTimer -= delta;
            if (dealTimer <= 0) {
            }
        }
    }

    public boolean isAnimating() {
        // True while the board reports a drag or the stock click area is held. WasteAnimator uses
        // this to clear its hint stacks and hold its auto-hint timer at zero.
        return boardView.isDragging()
                || stockClickArea.isPressed();
    }

    public boolean tryDeal() {
        // With no moves left, dialog 11 is shown and no fan is attempted.
        if (game.getBoard().isNoMovesLeft()) {
            game.showDialog(11);
            return false;
        }
        return wasteAnimator.showWasteFan();
    }

    public boolean clearHint() {
        return wasteAnimator.recycleWaste();
    }

    public boolean isWaiting() {
        return waiting;
    }

    public boolean tryStartWait() {
        // The wait starts only if the game is not yet won and the board can auto-collect;
        // isWaitBlocked always returns false, so it adds nothing. Setting waitTimer to 0 makes the
        // first hint play on the next tick.
        if (!game.getBoard().isWon()
                && (game.getBoard().isAutoCollectable()
                || isWaitBlocked())) {
            waiting = true;
            waitTimer = 0;
            return true;
        }
        return false;
    }

    private boolean isWaitBlocked() {
        return false;
    }

    private void updateWait(float delta) {
        if (!waiting) {
        }
    }

    private boolean hasWait() {
        return waiting;
    }

    private void tickWait(float delta) {
        if (waiting) {
            waitTimer -= delta;
            if (waitTimer <= 0) {
                // One hint plays at the first expiry and then every 0.1 after. Waiting ends when
                // no hint was played, the game is won or no moves are left, and each of these
                // stops the auto sound's repeats once.
                if (!game.getBoard().playNextHint()) {
                    waiting = false;
                    game.getSoundEffects().stopAutoRepeat();
                } else if (game.getBoard().isWon()) {
                    waiting = false;
                    game.getSoundEffects().stopAutoRepeat();
                } else if (game.getBoard().isNoMovesLeft()) {
                    waiting = false;
                    game.getSoundEffects().stopAutoRepeat();
                } else {
                    waitTimer = 0.1F;
                }
            }
        }
    }

    private void tickReturn(float delta) {
        if (returnTimer > 0) {
            returnTimer -= delta;
            // A win arms 7.0 and startReturn arms 3.0. Which path a given expiry takes depends on
            // winAnimation.i().
            if (returnTimer <= 0) {
                if (!winAnimation.i()) {
                    startReturn();
                } else {
                    finishReturn();
                }
            }
        }
    }

    private void tryReturn() {
        // The return starts only when winAnimation.i() is false; otherwise the input is simply
        // swallowed.
        if (!winAnimation.i()) {
            startReturn();
        }
    }

    private void startReturn() {
        // Arms the 3.0 countdown and swaps the auto sound for the win sound. The milestone check
        // runs here, after checkWin has already raised the win count, and its result decides
        // whether the ad scheduler is told the win panel was shown.
        returnTimer = 3.0F;
        game.getSoundEffects().stopAutoSound();
        game.getSoundEffects().playWin();
        winAnimation.a(true);
        winAnimation.playAnimation();

        milestoneHit = checkMilestone();
        if (!milestoneHit) {
            game.getAdScheduler().onWinPanelShown();
        }
    }

    public void finishIfReturning() {
        if (winAnimation.i()) {
            finishReturn();
        }
    }

    private void finishReturn() {
        // Clearing returnTimer lets input reach children again. Dialog 10 always opens, and dialog
        // 12 plus the milestone analytics event follow only when a milestone was hit.
        returnTimer = 0;
        winAnimation.a(false);
        game.showDialog(10);

        if (milestoneHit) {
            game.pushDialog(12);
            game.getAnalyticsTracker().onMilestone(game.getPlayerStats().getWinTimes());
        }
    }

    // Win counts that get a celebration.
    private static int[] MILESTONES = new int[]{3, 10, 30, 100};

    private boolean checkMilestone() {
        // True only for unrated players whose win count equals a MILESTONES entry exactly. For
        // example, 10 wins matches but 11 does not, so each milestone fires only on the win that
        // reaches it.
        if (!game.getPlayerStats().getRated()) {
            int winCount = game.getPlayerStats().getWinTimes();

            for (int i = 0; i < MILESTONES.length; ++i) {
                if (winCount == MILESTONES[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    void checkWin() {
        KlondikeGame board = game.getBoard();
        // winRecorded ensures the statistics, high scores and player stats see each win once, even
        // though checkWin runs repeatedly.
        if (board.isWon() && !winRecorded) {
            winRecorded = true;
            game.getGameStatistics().recordGame(board);
            game.getScorePrefs().recordScore(board);
            if (game.isDailyChallenge()) {
                // Daily challenge win
                int score = board.getScore();
                if (score > game.getDailyBestScore()) {
                    game.setDailyBestScore(score);
                }
            }
            game.getSoundEffects().stopAutoRepeat();
            game.getPlayerStats().setWinTimes(game.getPlayerStats().getWinTimes() + 1);

            // The switch handles values 0 through 4; any other value plays no effect.
            int effect = MathUtils.a(4);
            switch (effect) {
                case 0:
                    boardView.animateStockSweep();
                    break;
                case 1:
                    boardView.animateCascadeA();
                    break;
                case 2:
                    boardView.animateCascadeB();
                    break;
                case 3:
                    boardView.animateCascadeC();
                    break;
                case 4:
                    boardView.animateCascadeD();
                    break;
            }
            // When this 7.0 countdown expires, tickReturn starts or finishes the return, depending
            // on the win animation.
            returnTimer = 7.0F;
            game.getAdScheduler().onGameWon();
            game.getAnalyticsTracker().onGameWon();
        }

        // hasMoves mirrors the last seen isNoMovesLeft, so dialog 11 opens only on the change to
        // true, not on every call.
        if (hasMoves != board.isNoMovesLeft()) {
            hasMoves = board.isNoMovesLeft();
            if (hasMoves) {
                game.showDialog(11);
            }
        }

        // Runs on every call, won or not, so each checkWin resets the auto-hint timer and index.
        wasteAnimator.recycleWaste();
    }

    @Override
    public void a(float delta) {
        boolean top = game.getStage() == this;
        // tick runs before the children update. It is told whether this stage is currently
        // the game's stage.
        game.getBoard().tick(top);
        super.a(delta);
        // The timers tick after the children, in the order deal, wait, return; the wait and the
        // return countdown advance independently.
        tickDeal(delta);
        updateWait(delta);
        tickWait(delta);
        tickReturn(delta);
    }

    @Override
    public boolean a_(c_2 event) {
        // Only key-up events with codes 4 or 131 are handled: they open dialog 8 and are consumed.
        // Every other event returns false.
        if (event instanceof com.badlogic.gdx.f.a.f) {
            com.badlogic.gdx.f.a.f keyEvent = (com.badlogic.gdx.f.a.f) event;
            if (keyEvent.m() == com.badlogic.gdx.f.a.f.a_2.keyUp) {
                int keyCode = keyEvent.p();
                if (keyCode == 4 || keyCode == 131) {
                    game.showDialog(8);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean a(int x, int y, int pointer, int button) {
        // Each input override shares this gate. Pointers other than 0 are refused with false, and
        // an active wait or return countdown swallows the input with true before children see it.
        if (pointer != 0) {
            return false;
        } else if (hasWait()) {
            return true;
        } else if (returnTimer > 0) {
            return true;
        } else {
            return super.a(x, y, pointer, button);
        }
    }

    @Override
    public boolean a(int x, int y, int pointer) {
        if (pointer != 0) {
            return false;
        } else if (hasWait()) {
            return true;
        } else if (returnTimer > 0) {
            return true;
        } else {
            return super.a(x, y, pointer);
        }
    }

    @Override
    public boolean b(int x, int y, int pointer, int button) {
        if (pointer != 0) {
            return false;
        } else if (hasWait()) {
            return true;
        } else if (returnTimer > 0) {
            // A release is the one input that acts during the countdown: tryReturn starts the
            // return when winAnimation.i() is false.
            tryReturn();
            return true;
        } else {
            return super.b(x, y, pointer, button);
        }
    }

    @Override
    public boolean a(int keyCode) {
        if (hasWait()) {
            return true;
        } else if (returnTimer > 0) {
            return true;
        } else {
            return super.a(keyCode);
        }
    }

    @Override
    public boolean b(int keyCode) {
        if (hasWait()) {
            return true;
        } else if (returnTimer > 0) {
            tryReturn();
            return true;
        } else {
            return super.b(keyCode);
        }
    }

    @Override
    public void c() {
        super.c();
        winAnimation.c();
    }

}
