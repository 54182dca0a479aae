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
    private GameStage gameStage;
    private DialogStage dialogStage;
    private Array<Stage> stages;

    public ScreenRenderer(GameScreen game, SpriteBatch batch) {
        this.game = game;

        lastWidth = Gdx.b.c();
        lastHeight = Gdx.b.d();
        gameStage = new GameStage(game, batch);
        dialogStage = new DialogStage(game, batch);
        stages = new Array<Stage>();
        stages.a(gameStage);
    }

    public GameStage getGameStage() {
        return gameStage;
    }

    public DialogStage getDialogStage() {
        return dialogStage;
    }

    public Stage getCurrentStage() {
        return stages.b();
    }

    /**
     * The list then holds only the game stage. Nothing changes if the list already has one entry.
     */
    public void showGameStage() {
        if (stages.b != 1) {
            stages.d();
            stages.a(gameStage);
            Gdx.d.a(gameStage);
            game.getAdScheduler().hideBanner();
        }
    }

    /**
     * The game stage stays first and the dialog stage is added after it, so both are stepped and
     * drawn.
     */
    public void showDialogStage() {
        if (stages.b != 2) {
            stages.d();
            stages.a(gameStage);
            stages.a(dialogStage);
            Gdx.d.a(dialogStage);
            game.getAdScheduler().showBannerIfAllowed();
        }
    }

    public void showDialog(int id) {
        if (getCurrentStage() != dialogStage) {
            showDialogStage();
        }
        dialogStage.showDialog(id);
    }

    /**
     * If the dialog stage is already current, the dialog is pushed; otherwise it is shown fresh.
     */
    public void pushDialog(int id) {
        if (getCurrentStage() != dialogStage) {
            showDialogStage();
            dialogStage.showDialog(id);
        } else {
            dialogStage.pushDialog(id);
        }
    }

    @Override
    public void a(float delta) {
        for (Stage stage : stages) {
            stage.b();
        }

        // The clear sits between the two passes over the stages, and list order puts the dialog
        // stage after the game stage.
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
            gameStage.resize();
            dialogStage.resize();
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
        gameStage.c();
        dialogStage.c();
    }
}
