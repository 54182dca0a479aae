package com.baidu.klondike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.baidu.klondike.dialog.DialogStage;
import com.baidu.klondike.hud.GameStage;

public class ScreenRenderer implements Screen {
    private GameScreen game;
    private int lastWidth;
    private int lastHeight;
    private GameStage boardView;
    private DialogStage cardView;
    private Array<Stage> stages;

    public ScreenRenderer(GameScreen game, SpriteBatch batch) {
        this.game = game;

        lastWidth = Gdx.b.c();
        lastHeight = Gdx.b.d();
        boardView = new GameStage(game, batch);
        cardView = new DialogStage(game, batch);
        stages = new Array<Stage>();
        stages.a(boardView);
    }

    public GameStage getBoardView() {
        return boardView;
    }

    public DialogStage getCardView() {
        return cardView;
    }

    public Stage getCurrentStage() {
        return stages.b();
    }

    /**
     * The list then holds only the board view. Nothing changes if the list already has one entry.
     */
    public void showBoard() {
        if (stages.b != 1) {
            stages.d();
            stages.a(boardView);
            Gdx.d.a(boardView);
            game.getUiController().hideBanner();
        }
    }

    /**
     * The board view stays first and the card view is added after it, so both are stepped and
     * drawn.
     */
    public void showCards() {
        if (stages.b != 2) {
            stages.d();
            stages.a(boardView);
            stages.a(cardView);
            Gdx.d.a(cardView);
            game.getUiController().showBannerIfAllowed();
        }
    }

    public void selectStageCard(int row) {
        if (getCurrentStage() != cardView) {
            showCards();
        }
        cardView.showDialog(row);
    }

    /**
     * If the card view is already current, the dialog is pushed; otherwise it is shown fresh.
     */
    public void pressCard(int row) {
        if (getCurrentStage() != cardView) {
            showCards();
            cardView.showDialog(row);
        } else {
            cardView.pushDialog(row);
        }
    }

    @Override
    public void a(float delta) {
        for (Stage stage : stages) {
            stage.b();
        }

        // The clear sits between the two passes over the stages, and list order puts the card view
        // after the board view.
        Gdx.g.glClearColor(0, 0, 0, 0);
        // 16384 is the color buffer bit
        Gdx.g.glClear(16384);

        for (Stage stage : stages) {
            stage.a();
        }
    }

    @Override
    public void a(int width, int height) {
        // The comparison is with the last size, first read in the constructor.
        if (lastWidth != width || lastHeight != height) {
            lastWidth = width;
            lastHeight = height;
            boardView.resize();
            cardView.resize();
        }
    }

    @Override
    public void a() {
        Gdx.d.a(getCurrentStage());
    }

    @Override
    public void b() {
        Gdx.d.a(null);
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    public void disposeStages() {
        boardView.c();
        cardView.c();
    }
}
