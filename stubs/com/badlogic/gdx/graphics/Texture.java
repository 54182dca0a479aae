// Stand-in for libGDX Texture: nothing is uploaded; the size comes from the PNG header.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import java.io.DataInputStream;
import java.io.IOException;

public class Texture implements com.badlogic.gdx.utils.c {
    private final int width;
    private final int height;

    public Texture(FileHandle file) {
        try (DataInputStream in = new DataInputStream(file.read())) {
            byte[] head = new byte[16];
            in.readFully(head);
            if ((head[1] != 'P') || (head[2] != 'N') || (head[3] != 'G') || (head[12] != 'I') || (head[13] != 'H')
                    || (head[14] != 'D') || (head[15] != 'R')) {
                // Only PNG is accepted, while libGDX's Texture also loads JPEG and BMP files.
                throw new IOException("not a PNG file");
            }
            width = in.readInt();
            height = in.readInt();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load file: " + file.path(), e);
        }
    }

    /** getWidth */
    public int d() {
        return width;
    }

    /** getHeight */
    public int e() {
        return height;
    }

    /** dispose */
    public void c() {
    }
}
