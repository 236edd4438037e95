/*
 * Carries a sampled path position, its rotation and a segment index, taken from a fixed pool of
 * 1000 instances built in the static initializer. newPoint and release lock on the class, so only
 * one thread uses the pool at a time.
 */
package com.melverio.game.cloudy.graphic.path;

import com.melverio.game.basic.FixedObjectPool;
import com.melverio.game.basic.ReuseObject;

public class PathPoint extends ReuseObject {

    public float x;
    public float y;
    public float rotation;
    public int index;

    private static final int POOL_SIZE = 1000;
    private static FixedObjectPool<PathPoint> _list;

    static {
        PathPoint[] values = new PathPoint[POOL_SIZE];
        for (int i = 0; i < values.length; i++) {
            values[i] = new PathPoint(0, 0, 0);
        }
        _list = new FixedObjectPool<PathPoint>(values);
    }

    /**
     * index is not reset here, so a reused point keeps its old value until the caller sets it, as
     * Path.getPathPoint does.
     */
    public static synchronized PathPoint newPoint(float x, float y, float rotation) {
        PathPoint p = _list.get();
        p.x = x;
        p.y = y;
        p.rotation = rotation;
        return p;
    }

    public static synchronized void release(PathPoint point) {
        _list.release(point);
    }

    private PathPoint(float x, float y, float rotation) {
        this.rotation = rotation;
        this.x = x;
        this.y = y;

    }

}
