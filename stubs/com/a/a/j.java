// Stand-in for the Spine runtime's Skeleton (the build the game was written against names it com.a.a.j): keeps its position; nothing is posed.
package com.a.a;

public class j {
    private final k data;
    private float x;
    private float y;

    public j(k data) {
        // Only the data is kept; Spine's Skeleton builds its bones and slots here.
        this.data = data;
    }

    /** setPosition */
    public void a(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** updateWorldTransform */
    public void b() {
    }
}
