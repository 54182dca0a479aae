/*
 * Shows a loading image centred over the background and drives GameScreen's two-step load. On its
 * second frame it calls startGame, and once elapsed time reaches minDuration it calls
 * finishLoading on every frame. GameScreen may shorten that wait through setMinDuration.
 */
package com.baidu.klondike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.baidu.klondike.util.Textures;

public class LoadingScreen extends InputAdapter implements Screen {
    private GameScreen game;
    private SpriteBatch batch;

    private OrthographicCamera camera;
    private Texture loadingImage;

    private float width;
    private float height;

    private int frameCount;
    private float elapsed;
    private float visibleTime;
    private float minDuration;

    public LoadingScreen(GameScreen game, SpriteBatch batch) {
        this.game = game;
        this.batch = batch;

        camera = new OrthographicCamera();
        loadingImage = Textures.load("loading.png");
        // Default wait in seconds; finishLoading may lower it to 4.5.
        minDuration = 7.7f;
    }

    public float getElapsed() {
        return elapsed;
    }

    public void setMinDuration(float minDuration) {
        this.minDuration = minDuration;
    }

    @Override
    public void a(float delta) {
        elapsed += delta;

        Gdx.g.glClearColor(0, 0, 0, 0);
        // 16384 is the color buffer bit
        Gdx.g.glClear(16384);

        batch.b();
        batch.a(game.getAssets().getBackground(),
                0, 0, width, height);
        // Example: a 200-wide image gives x = (480 - 200) / 2 = 140; y is centred and then raised
        // by 60.
        float x = (width - loadingImage.d()) / 2;
        float y = (height - loadingImage.e()) / 2 + 60;
        batch.a(loadingImage, x, y, loadingImage.d(), loadingImage.e());
        if (frameCount > 30) {
            visibleTime += delta;
        }
        batch.d();

        frameCount++;
        // The first frame is drawn before startGame runs, and the equality means startGame runs
        // only once.
        if (frameCount == 2) {
            game.startGame();
        }

        if (elapsed >= minDuration && frameCount >= 2) {
            game.finishLoading();
        }
    }

    @Override
    public void a(int width, int height) {
        this.width = 480;
        // Width is fixed at 480 and height keeps the aspect ratio: an 800×1280 window gives 768.
        // The float cast avoids integer division.
        this.height = 480 / (float) width * height;
        camera.a(false, this.width, this.height);
        batch.a(camera.f);
    }

    @Override
    public void a() {
        Gdx.d.a(this);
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

    public void disposeImage() {
        loadingImage.c();
    }
}
