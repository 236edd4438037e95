/*
 * A pooled lightning bolt that falls diagonally. It is drawn with a left- or right-facing bitmap
 * and hit-tested with a matching polygon or a bounding box. init builds the static pool that
 * getLight, release and resetPool all use, so it must run first. getLight hands out a recycled
 * bolt with position, speed and facing set. The caller then sets its start time with setTime, and
 * updateFrame moves it by the game time elapsed since then.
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

public class Light extends ReuseObject implements IShape {

    /**
     * Bounding box size from the top-left (x, y); it covers the full extent of both polygons
     * below.
     */
    private static final int AABB_WIDTH = 27;
    private static final int AABB_HEIGHT = 33;
    private static FixedObjectPool<Light> _list;

    public float x;
    public float y;
    public float speed;
    public boolean left;

    /**
     * Collision outlines in coordinates local to (x, y), one per facing. POLYGON_R's vertices are
     * POLYGON_L's mirrored across the box width of 27.
     */
    private static Polygon POLYGON_L = new Polygon();
    private static Polygon POLYGON_R = new Polygon();

    private long _time;
    static {
        POLYGON_L.setVertices(new Vector2[] { Vector2.newVector(4, 33), Vector2.newVector(27, 13),
                Vector2.newVector(21, 0), Vector2.newVector(2, 0), Vector2.newVector(0, 11) });
        POLYGON_R.setVertices(new Vector2[] { Vector2.newVector(0, 13), Vector2.newVector(23, 33),
                Vector2.newVector(27, 11), Vector2.newVector(25, 0), Vector2.newVector(6, 0) });
    }

    /**
     * Fills the pool with count bolts; it must run before any other static method here.
     */
    public static void init(int count, Resources res) {
        Light[] list = new Light[count];
        for (int i = 0; i < count; i++) {
            list[i] = new Light(res, 0, 0, 0);
        }

        _list = new FixedObjectPool<Light>(list);
    }

    /**
     * Overwrites position, speed and facing on a pooled bolt. _time keeps its old value, so a
     * moving bolt needs setTime before its first updateFrame.
     */
    public static Light getLight(float x, float y, float speed,boolean left) {
        Light res = _list.get();
        res.x = x;
        res.y = y;
        res.speed = speed;
        res.left = left;
        return res;
    }

    public static void resetPool() {
        _list.reset();
    }

    public void setTime(long time) {
        _time = time;
    }

    public static void release(Light element) {
        _list.release(element);
    }

    protected static Bitmap _lightLImage;
    protected static Bitmap _lightRImage;

    public Light(Resources res, float x, float y, float speed) {

        // The bitmaps are static, so only the first constructed bolt loads them and every later
        // bolt shares them.
        if (null == _lightLImage) {
            _lightLImage = BitmapRes.load(res, R.drawable.bolt_left);
        }
        if (null == _lightRImage) {
            _lightRImage = BitmapRes.load(res, R.drawable.bolt_right);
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
        if (left) {
            canvas.drawBitmap(_lightLImage, x, y, null);
        } else {
            canvas.drawBitmap(_lightRImage, x, y, null);
        }
    }

    @Override
    public void updateFrame() {
        // Distance scales with game time since the last update, with speed counted per 25 time
        // units. For example, speed 2 over 50 units gives step 4, so a left bolt moves by (-4, +4)
        // and a right one by (+2, +4).
        float step = speed * (CloudyGame.INSTANCE.getGameTime() - _time) / 25;
        if (left) {
            x -= step;
        } else {
            x += step * 0.5;
        }
        y += step;
        // Storing the time makes the next step cover only the interval since this frame.
        _time = CloudyGame.INSTANCE.getGameTime();
    }

    @Override
    public boolean collid(Gjk solver, Polygon p2, Transform t2, Transform t1) {
        // t1 is the caller's transform and is reused for every shape, so it is reset and moved to
        // (x, y) to place the local polygon in the world.
        t1.reset();
        t1.translate(x, y);
        if(left){
            return solver.detect(p2, t2, POLYGON_L, t1);
        }else{
            return solver.detect(p2, t2, POLYGON_R, t1);
        }
    }

    @Override
    public boolean collidAABB(float l, float t, float r, float b) {
        // Edges count as touching: a bolt at x 100 spans 100 to 127, so a range with l 127 still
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
