// Stand-in for libGDX TextureAtlas: reads the text atlas format for its pages and the names and sizes of its regions.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextureAtlas implements com.badlogic.gdx.utils.c {
    public static class AtlasRegion extends f {
        /** originalWidth */
        public int g;
        /** originalHeight */
        public int h;

        public AtlasRegion(Texture texture, int x, int y, int width, int height) {
            super(texture, x, y, width, height);
            g = width;
            h = height;
        }
    }

    private final List<Texture> textures = new ArrayList<>();
    private final Map<String, e.a_2> regions = new HashMap<>();

    public TextureAtlas(FileHandle packFile) {
        Texture page = null;
        String name = null;
        Map<String, int[]> values = new HashMap<>();
        for (String line : (packFile.readString() + "\n").split("\r?\n", -1)) {
            String trimmed = line.trim();
            int colon = trimmed.indexOf(':');
            if (name != null && (trimmed.isEmpty() || colon < 0)) {
                addRegion(page, name, values);
                name = null;
            }
            if (trimmed.isEmpty()) {
                page = null;
            } else if (page == null) {
                page = new Texture(packFile.sibling(trimmed));
                textures.add(page);
            } else if (colon < 0) {
                name = trimmed;
                values.clear();
            } else if (name != null) {
                String[] parts = trimmed.substring(colon + 1).split(",");
                int[] numbers = new int[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    String part = parts[i].trim();
                    numbers[i] = part.equals("true") ? 1 : part.matches("-?\\d+") ? Integer.parseInt(part) : 0;
                }
                values.put(trimmed.substring(0, colon).trim(), numbers);
            }
        }
    }

    /** Both the classic keys (xy, size, orig, rotate) and the newer ones (bounds, offsets) are read. */
    private void addRegion(Texture page, String name, Map<String, int[]> values) {
        int[] bounds = values.get("bounds");
        int[] xy = bounds != null ? bounds : values.getOrDefault("xy", new int[2]);
        int[] size = bounds != null ? new int[] {bounds[2], bounds[3]} : values.getOrDefault("size", new int[2]);
        int[] offsets = values.get("offsets");
        // The first two offsets values and the classic offset key are dropped here, while libGDX's
        // AtlasRegion keeps the offset inside the original size as offsetX and offsetY.
        int[] orig = offsets != null ? new int[] {offsets[2], offsets[3]} : values.getOrDefault("orig", size);
        boolean rotated = values.containsKey("rotate") && values.get("rotate")[0] != 0;
        // Rotation only swaps the stored width and height here, while libGDX's AtlasRegion also
        // records it in its rotate field.
        e.a_2 region = new e.a_2(page, xy[0], xy[1], rotated ? size[1] : size[0], rotated ? size[0] : size[1]);
        region.g = orig[0];
        region.h = orig[1];
        regions.putIfAbsent(name, region);
    }

    /** findRegion: null when no region has that name. */
    public AtlasRegion findRegion(String name) {
        return regions.get(name);
    }

    /** findRegion */
    public AtlasRegion a(String name) {
        return findRegion(name);
    }

    /** dispose */
    public void c() {
        for (Texture texture : textures) texture.c();
    }
}
