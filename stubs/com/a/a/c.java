// Stand-in for the Spine runtime's AnimationStateData (the build the game was written against names it com.a.a.c).
package com.a.a;

public class c {
    final k skeletonData;

    public c(k skeletonData) {
        // No mix durations are kept, unlike Spine's AnimationStateData.
        this.skeletonData = skeletonData;
    }
}
