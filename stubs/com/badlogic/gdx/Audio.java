// Stand-in for libGDX Audio.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Audio {
    /** newSound */
    com.badlogic.gdx.b.b a(FileHandle file);
}
