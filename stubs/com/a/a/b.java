// Stand-in for the Spine runtime's AnimationState (the build the game was written against names it com.a.a.b): keeps each track's animation names and time; poses nothing.
package com.a.a;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class b {
    private static class TrackEntry {
        final String name;
        final float duration;
        float delay;
        float time;

        TrackEntry(String name, float duration, float delay) {
            this.name = name;
            this.duration = duration;
            this.delay = delay;
        }
    }

    private final c data;
    private final Map<Integer, TrackEntry> current = new HashMap<>();
    private final Map<Integer, ArrayDeque<TrackEntry>> queues = new HashMap<>();

    public b(c data) {
        this.data = data;
    }

    private ArrayDeque<TrackEntry> queue(int trackIndex) {
        return queues.computeIfAbsent(trackIndex, index -> new ArrayDeque<>());
    }

    /** setAnimation: replaces the track's animation and drops the queued ones. */
    public void a(int trackIndex, String animationName, boolean loop) {
        queue(trackIndex).clear();
        // The loop flag is ignored here. Spine repeats a looping animation, while this stub only
        // lets the track's time grow past its duration.
        current.put(trackIndex,
                new TrackEntry(animationName, data.skeletonData.getDuration(animationName), 0));
    }

    /** addAnimation: queued after the last one; a delay of 0 or less is counted from the last one's end. */
    public void a(int trackIndex, String animationName, boolean loop, float delay) {
        TrackEntry last = queue(trackIndex).isEmpty() ? current.get(trackIndex) : queue(trackIndex).peekLast();
        TrackEntry entry = new TrackEntry(animationName, data.skeletonData.getDuration(animationName), delay);
        if (last == null) {
            current.put(trackIndex, entry);
            return;
        }
        if (delay <= 0) entry.delay += last.duration;
        queue(trackIndex).add(entry);
    }

    /** update: advances each track and moves on to a queued animation once its delay has passed. */
    public void a(float delta) {
        for (Map.Entry<Integer, TrackEntry> track : current.entrySet()) {
            TrackEntry entry = track.getValue();
            entry.time += delta;
            ArrayDeque<TrackEntry> queue = queue(track.getKey());
            while (!queue.isEmpty() && entry.time >= queue.peekFirst().delay) {
                TrackEntry next = queue.pollFirst();
                next.time = entry.time - next.delay;
                entry = next;
            }
            track.setValue(entry);
        }
    }

    /** apply: nothing is posed. */
    public void a(j skeleton) {
    }
}
