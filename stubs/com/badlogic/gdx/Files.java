// Stand-in for libGDX Files.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    /** internal */
    FileHandle b(String path);
}
