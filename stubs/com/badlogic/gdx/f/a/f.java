// Stand-in for libGDX scene2d InputEvent (the build the game was written against names it com.badlogic.gdx.f.a.f).
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class f extends InputEvent {
    /** InputEvent.Type under this build's name: the same constants. */
    public static final class a_2 {
        public static final Type touchDown = Type.touchDown;
        public static final Type touchUp = Type.touchUp;
        public static final Type touchDragged = Type.touchDragged;
        public static final Type keyDown = Type.keyDown;
        public static final Type keyUp = Type.keyUp;

        private a_2() {
        }
    }

    Type type;
    float stageX;
    float stageY;
    int pointer;
    int button;
    int keyCode;

    /**
     * The type is set only here, while libGDX's InputEvent is built empty and gets its type
     * through setType.
     */
    f(Type type) {
        this.type = type;
    }

    /** getType */
    @Override
    public Type m() {
        return type;
    }

    /** getKeyCode */
    @Override
    public int p() {
        return keyCode;
    }
}
