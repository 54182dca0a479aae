// Stand-in for libGDX InputProcessor.
package com.badlogic.gdx;

public interface InputProcessor {
    /** keyDown */
    boolean a(int keycode);

    /** keyUp */
    boolean b(int keycode);

    /** touchDown */
    boolean a(int screenX, int screenY, int pointer, int button);

    /** touchDragged */
    boolean a(int screenX, int screenY, int pointer);

    /** touchUp */
    boolean b(int screenX, int screenY, int pointer, int button);
}
