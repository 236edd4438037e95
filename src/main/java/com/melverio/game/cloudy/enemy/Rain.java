/*
 * A pooled raindrop that falls straight down, drawn from one shared bitmap and hit-tested with a
 * fixed polygon or its bounding box. init fills the static pool and must come before getRain,
 * release and resetPool. getRain sets position and speed on a recycled drop. The caller then sets
 * its start time with setTime, so that updateFrame moves it only by the game time elapsed since
 * then.
 */
package com.melverio.game.cloudy.enemy;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.melverio.game.basic.BitmapRes;
import com.melverio.game.basic.FixedObjectPool;
import com.melverio.game.basic.ReuseObject;
import com.melverio.game.cloudy.CloudyGame;
import com.melverio.game.cloudy.IShape;
import com.melverio.game.cloudy.R;

import org.dyn4j.game2d.collision.narrowphase.Gjk;
import org.dyn4j.game2d.geometry.Polygon;
import org.dyn4j.game2d.geometry.Transform;
import org.dyn4j.game2d.geometry.Vector2;

public class Rain extends ReuseObject implements IShape {
    /**
     * Box matching the polygon's extent of 50 across and 26 down from (x, y).
     */
    private static final int AABB_WIDTH = 50;
    private static final int AABB_HEIGHT = 26;
    private static FixedObjectPool<Rain> _list;

    public float x;
    public float y;
    public float speed;

    private static Polygon POLYGON = new Polygon();

    private long _time;

    static {
        // Vertices are relative to the drop's top-left; collid places them in the world through
        // the transform.
        POLYGON
                .setVertices(new Vector2[] { Vector2.newVector(0, 17), Vector2.newVector(8, 26),
                        Vector2.newVector(31, 26), Vector2.newVector(50, 21),
                        Vector2.newVector(50, 0), Vector2.newVector(0, 0) });
    }

    public static void init(int count, Resources res) {
        Rain[] list = new Rain[count];
        for (int i = 0; i < count; i++) {
            // Each pooled drop starts at rest; the first constructor call loads the shared bitmap.
            list[i] = new Rain(res, 0, 0, 0);
        }

        _list = new FixedObjectPool<Rain>(list);
    }

    public static void resetPool() {
        _list.reset();
    }

    public static Rain getRain(float x, float y, float speed) {
        // Only position and speed are overwritten; _time keeps its last value until setTime.
        Rain res = _list.get();
        res.x = x;
        res.y = y;
        res.speed = speed;
        return res;
    }

    public void setTime(long time) {
        _time = time;
    }

    public static void release(Rain element) {
        _list.release(element);
    }

    protected static Bitmap _rainImage;

    public Rain(Resources res, float x, float y, float speed) {

        if (null == _rainImage) {
            _rainImage = BitmapRes.load(res, R.drawable.rain);
        }
    }

    @Override
    public float x() {
        return x;
    }

    @Override
    public float y() {
        return y;
    }

    @Override
    public void drawCanvas(Canvas canvas) {
        canvas.drawBitmap(_rainImage, x, y, null);
    }

    @Override
    public void updateFrame() {
        // A drop falls speed per 25 time units: speed 3 over 50 units moves y down 6, and a drop
        // with speed 0 stays put.
        y += speed * (CloudyGame.INSTANCE.getGameTime() - _time) / 25;
        _time = CloudyGame.INSTANCE.getGameTime();
    }

    @Override
    public boolean collid(Gjk solver, Polygon p2, Transform t2, Transform t1) {
        // The caller's shared transform is reset so that an earlier shape's position does not add
        // to this one.
        t1.reset();
        t1.translate(x, y);
        return solver.detect(p2, t2, POLYGON, t1);
    }

    @Override
    public boolean collidAABB(float l, float t, float r, float b) {
        // Edges count as touching: a drop at y 200 spans 200 to 226, so a range with t 226 still
        // overlaps.
        if ((x > r) || (x + AABB_WIDTH < l)) {
            return false;
        }
        if ((y > b) || (y + AABB_HEIGHT < t)) {
            return false;
        }
        return true;
    }

    @Override
    public void reset() {

    }

    @Override
    public void onCollid() {

    }

}
