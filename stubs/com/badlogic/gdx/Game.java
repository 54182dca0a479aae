// Stand-in for libGDX Game.
package com.badlogic.gdx;

public abstract class Game implements ApplicationListener {
    private Screen screen;

    public void a(int width, int height) {
        if (screen != null) screen.a(width, height);
    }

    public void b() {
        if (screen != null) screen.a(Gdx.b.e());
    }

    public void c() {
        if (screen != null) screen.c();
    }

    public void d() {
        if (screen != null) screen.d();
    }

    public void e() {
        if (screen != null) screen.b();
    }

    /** setScreen */
    public void a(Screen screen) {
        if (this.screen != null) this.screen.b();
        this.screen = screen;
        if (screen != null) {
            screen.a();
            screen.a(Gdx.b.c(), Gdx.b.d());
        }
    }

    /** getScreen */
    public Screen f() {
        return screen;
    }
}
