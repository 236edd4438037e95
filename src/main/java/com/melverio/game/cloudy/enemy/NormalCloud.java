/*
 * A cloud enemy drawn from one shared bitmap that can move out and back along a straight line from
 * its base position. updateFrame advances a distance counter by elapsed game time and folds it
 * into an out-and-back offset. reset returns the cloud to its base and restarts timing. Collision
 * places a fixed polygon at (x, y) through the caller's transform, with a bounding-box test beside
 * it.
 */
package com.melverio.game.cloudy.enemy;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.melverio.game.basic.BitmapRes;
import com.melverio.game.cloudy.CloudyGame;
import com.melverio.game.cloudy.IShape;
import com.melverio.game.cloudy.R;

import org.dyn4j.game2d.collision.narrowphase.Gjk;
import org.dyn4j.game2d.geometry.Polygon;
import org.dyn4j.game2d.geometry.Transform;
import org.dyn4j.game2d.geometry.Vector2;

public class NormalCloud implements IShape {
    /**
     * Bounding box of the polygon below, whose vertices span 0 to 69 across and 0 to 37 down.
     */
    private static final int AABB_WIDTH = 69;
    private static final int AABB_HEIGHT = 37;
    public float x;
    public float y;
    public float speed;
    public float angle;
    public float range;
    private float _baseX;
    private float _baseY;
    /**
     * Distance travelled along the path; after each moving update it lies in [0, 2*range).
     */
    private float pos = 0;
    private long _time;

    protected static Polygon POLYGON = new Polygon();
    static {
        POLYGON.setVertices(new Vector2[] { Vector2.newVector(0, 21), Vector2.newVector(0, 32),
                Vector2.newVector(3, 37), Vector2.newVector(69, 37), Vector2.newVector(69, 16),
                Vector2.newVector(46, 0), Vector2.newVector(18, 0) });
    }

    protected static Bitmap _cloudImage;

    public NormalCloud(Resources res, float x, float y, float speed, float angle, float range) {

        if (null == _cloudImage) {
            _cloudImage = BitmapRes.load(res, R.drawable.cloud);
        }

        // The given point is shifted left 34.6 and up 31. The shifted point is the top-left used
        // for drawing, collision and as the base of the motion.
        this.x = x - 34.6f;
        this.y = y - 31;
        this.speed = speed;
        this.angle = angle;
        this.range = range;
        _baseX = this.x;
        _baseY = this.y;
    }

    @Override
    public float x() {
        return this.x;
    }

    @Override
    public float y() {
        return this.y;
    }

    @Override
    public void drawCanvas(Canvas canvas) {
        canvas.drawBitmap(_cloudImage, x, y, null);
    }

    @Override
    public void updateFrame() {
        if (0 != speed) {
            // Speed is counted per 25 units of elapsed game time.
            pos += speed * (CloudyGame.INSTANCE.getGameTime() - _time) / 25;
            _time = CloudyGame.INSTANCE.getGameTime();

            // move out to range along angle, then back to the base position
            pos = pos % (range * 2);
            // With range 40, pos 50 lies in the return half, so the offset is 80 - 50 = 30; angle
            // is in radians. With nonzero speed, range must be nonzero: a float remainder by zero
            // gives NaN, which then spreads into x and y.
            if (pos < range) {
                x = (float) (_baseX + pos * Math.cos(angle));
                y = (float) (_baseY + pos * Math.sin(angle));
            } else {
                x = (float) (_baseX + ((range * 2) - pos) * Math.cos(angle));
                y = (float) (_baseY + ((range * 2) - pos) * Math.sin(angle));
            }
        }
    }

    @Override
    public boolean collid(Gjk solver, Polygon p2, Transform t2, Transform t1) {
        t1.reset();
        t1.translate(x, y);
        return solver.detect(p2, t2, POLYGON, t1);
    }

    @Override
    public boolean collidAABB(float l, float t, float r, float b) {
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
        // Clearing pos makes the next update start the path again from the base.
        x = _baseX;
        y = _baseY;
        pos = 0;
        _time = CloudyGame.INSTANCE.getGameTime();
    }

    @Override
    public void onCollid() {

    }
}
