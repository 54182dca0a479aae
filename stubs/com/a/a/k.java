// Stand-in for the Spine runtime's SkeletonData (the build the game was written against names it com.a.a.k): the animation names and lengths.
package com.a.a;

import java.util.HashMap;
import java.util.Map;

public class k {
    /**
     * Only animation lengths are kept, not Spine's bones, slots or skins.
     */
    private final Map<String, Float> durations = new HashMap<>();

    k(Map<String, Float> durations) {
        this.durations.putAll(durations);
    }

    /** The length in seconds of the named animation; throws when there is none. */
    float getDuration(String animationName) {
        Float duration = durations.get(animationName);
        if (duration == null) throw new IllegalArgumentException("Animation not found: " + animationName);
        return duration;
    }
}
