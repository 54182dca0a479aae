// Stand-in for the Spine runtime's SkeletonJson (the build the game was written against names it com.a.a.l): reads the animations' names and lengths.
package com.a.a;

import com.badlogic.gdx.files.FileHandle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class l {
    private final com.badlogic.gdx.graphics.g2d.e atlas;

    public l(com.badlogic.gdx.graphics.g2d.e atlas) {
        // The atlas is kept but never read; Spine's SkeletonJson uses it to find the attachments'
        // regions.
        this.atlas = atlas;
    }

    /** readSkeletonData: an animation lasts until its last key's "time". */
    public k a(FileHandle file) {
        Map<String, Float> durations = new HashMap<>();
        try {
            // Only animation names and lengths are read; Spine also builds bones, slots, skins and
            // events from the file.
            JSONObject animations = new JSONObject(file.readString()).optJSONObject("animations");
            if (animations != null) {
                for (Iterator<String> names = animations.keys(); names.hasNext();) {
                    String name = names.next();
                    durations.put(name, lastTime(animations.get(name)));
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException("Error reading skeleton file: " + file.path(), e);
        }
        return new k(durations);
    }

    private static float lastTime(Object value) throws JSONException {
        float last = 0;
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext();) {
                String key = keys.next();
                last = Math.max(last, key.equals("time") ? (float) object.getDouble(key) : lastTime(object.get(key)));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) last = Math.max(last, lastTime(array.get(i)));
        }
        return last;
    }
}
