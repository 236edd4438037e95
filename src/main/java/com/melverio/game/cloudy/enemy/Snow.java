/*
 * A pooled snowflake that falls while swaying sideways around a base column. It is drawn from one
 * shared bitmap and hit-tested with a fixed polygon or its bounding box. init fills the static
 * pool before getSnow, release or resetPool use it. getSnow sets position, speed and the sway
 * base, and restarts the sway phase. The caller sets the start time with setTime, after which
 * updateFrame moves the flake by the game time elapsed.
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

public class Snow extends ReuseObject implements IShape {
    private static final int AABB_WIDTH = 51;
    private static final int AABB_HEIGHT = 18;
    private static FixedObjectPool<Snow> _list;

    public float x;
    public float y;
    /**
     * Column the flake sways around; x stays within 8 of it once updates begin.
     */
    public float baseX;
    public float speed;
    /**
     * Sway phase in radians, advanced with game time.
     */
    private float _sinus = 0;

    private static Polygon POLYGON = new Polygon();

    private long _time;

    static {
        POLYGON.setVertices(new Vector2[] { Vector2.newVector(0, 7), Vector2.newVector(11, 18),
                Vector2.newVector(51, 18), Vector2.newVector(51, 10), Vector2.newVector(39, 0),
                Vector2.newVector(0, 0) });
    }

    public static void init(int count, Resources res) {
        Snow[] list = new Snow[count];
        for (int i = 0; i < count; i++) {
            list[i] = new Snow(res, 0, 0, 0);
        }

        _list = new FixedObjectPool<Snow>(list);
    }

    public static Snow getSnow(float x, float y, float speed) {
        Snow res = _list.get();
        res.x = x;
        res.y = y;
        res.speed = speed;
        // baseX and _sinus are reset too, so a recycled flake sways around its new column starting
        // from phase 0.
        res.baseX = x;
        res._sinus = 0;
        return res;
    }

    public void setTime(long time) {
        _time = time;
    }

    public static void release(Snow element) {
        _list.release(element);
    }

    public static void resetPool() {
        _list.reset();
    }

    protected static Bitmap _snowImage;

    public Snow(Resources res, float x, float y, float speed) {

        if (null == _snowImage) {
            _snowImage = BitmapRes.load(res, R.drawable.snow);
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
        canvas.drawBitmap(_snowImage, x, y, null);
    }

    @Override
    public void updateFrame() {
        // A flake with speed 0 neither falls nor sways, and its _time is not refreshed.
        if (0 != speed) {
            y += speed * (CloudyGame.INSTANCE.getGameTime() - _time) / 25;
            // sway sideways around baseX while falling
            _sinus += 0.15 * (CloudyGame.INSTANCE.getGameTime() - _time) / 25;
            // The phase grows 0.15 per 25 time units, so a full sway takes about 2π / 0.15 × 25 ≈
            // 1047 units. With speed 2, a 50-unit frame drops the flake 4 and advances the phase
            // 0.3.
            x = (float) (baseX + 8 * Math.sin(_sinus));
            // Updated last because both lines above measure from the previous _time.
            _time = CloudyGame.INSTANCE.getGameTime();
        }
    }

    @Override
    public boolean collid(Gjk solver, Polygon p2, Transform t2, Transform t1) {
        // Resets the caller's shared transform before placing the polygon at (x, y).
        t1.reset();
        t1.translate(x, y);
        return solver.detect(p2, t2, POLYGON, t1);
    }

    @Override
    public boolean collidAABB(float l, float t, float r, float b) {
        // Box of 51 by 18 matching the polygon; touching edges count as overlap.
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
