// Stand-in for libGDX FileHandle: a path read through an opener that the backend supplies.
package com.badlogic.gdx.files;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileHandle {
    /** Opens a path for reading (the backend's asset source). */
    public interface Opener {
        InputStream open(String path) throws IOException;
    }

    private final String path;
    private final Opener opener;

    public FileHandle(String path, Opener opener) {
        this.path = path;
        this.opener = opener;
    }

    public String path() {
        return path;
    }

    /** The file of that name in this file's folder. */
    public FileHandle sibling(String name) {
        int slash = path.lastIndexOf('/');
        return new FileHandle(slash < 0 ? name : path.substring(0, slash + 1) + name, opener);
    }

    public InputStream read() {
        try {
            return opener.open(path);
        } catch (IOException e) {
            // Failures come out as a plain RuntimeException, not libGDX's GdxRuntimeException, so
            // a handler that catches only GdxRuntimeException would not see them.
            throw new RuntimeException("Error reading file: " + path, e);
        }
    }

    public byte[] readBytes() {
        try (InputStream in = read()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException("Error reading file: " + path, e);
        }
    }

    public String readString() {
        // This always decodes as UTF-8, while libGDX's readString() with no charset uses the
        // platform default.
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    /** length: 0 when the file is missing or cannot be read. */
    public long c() {
        try (InputStream in = opener.open(path)) {
            return in.transferTo(java.io.OutputStream.nullOutputStream());
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /** readBytes(bytes, offset, size): reads up to size bytes into bytes from offset; returns the count. */
    public int a(byte[] bytes, int offset, int size) {
        try (InputStream in = read()) {
            return in.readNBytes(bytes, offset, size);
        } catch (IOException e) {
            throw new RuntimeException("Error reading file: " + path, e);
        }
    }
}
