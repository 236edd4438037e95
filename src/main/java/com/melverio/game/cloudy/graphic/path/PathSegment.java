/*
 * Models one quadratic Bézier segment (start, control, end), measures its arc length in closed
 * form and finds the point at a given distance along it. init derives the coefficients of the
 * squared speed A·t² + B·t + C and uses them for the length. getPoint reuses them to invert that
 * length by bisection, or interpolates linearly when init chose the straight-line fallback.
 * Instances come from a fixed pool of 1000 and are set up by newPathSegment.
 */
package com.melverio.game.cloudy.graphic.path;

import android.util.FloatMath;

import com.melverio.game.basic.FixedObjectPool;
import com.melverio.game.basic.ReuseObject;
import com.melverio.game.util.DrawUtils;
import com.melverio.game.util.PointF;

public class PathSegment extends ReuseObject {

    private PointF _start;
    private PointF _control;
    private PointF _end;
    private boolean _isLine = false;
    private float _length;

    /**
     * These are the coefficients of |B'(t)|² for t in [0,1]. With a = start − 2·control + end and
     * b = start − control, A = 4|a|², B = −8(a·b) and C = 4|b|².
     */
    private float _quadA;
    private float _quadB;
    private float _quadC;

    private float _sqrtA;
    private float _sqrtC;

    /**
     * Starting distance of this segment along its path; Path sets it and subtracts it before
     * calling getPoint.
     */
    public float pos;
    
    private static final int POOL_SIZE = 1000;
    private static FixedObjectPool<PathSegment> _list;

    static {
        PathSegment[] values = new PathSegment[POOL_SIZE];
        for (int i = 0; i < values.length; i++) {
            values[i] = new PathSegment();
        }
        _list = new FixedObjectPool<PathSegment>(values);
    }

    public PathSegment() {
    }

    public PathSegment(PointF start, PointF control, PointF end) {
        init(start, control, end);
    }

    public static synchronized PathSegment newPathSegment(PointF start, PointF control, PointF end) {
        PathSegment p = _list.get();
        p.init(start, control, end);
        return p;
    }

    public static synchronized void release(PathSegment pathSegment) {
        _list.release(pathSegment);

    }

    public void init(PointF start, PointF control, PointF end) {
        _start = start;
        _control = control;
        _end = end;

        float xx = _start.x - 2 * _control.x + _end.x;
        float yy = _start.y - 2 * _control.y + _end.y;
        float xy = _start.x - _control.x;
        float cy = _start.y - _control.y;

        _quadA = 4 * (xx * xx + yy * yy);
        _quadB = -8 * (xx * xy + yy * cy);
        _quadC = 4 * (xy * xy + cy * cy);

        _sqrtC = FloatMath.sqrt(_quadC);
        _sqrtA = FloatMath.sqrt(_quadA);

        // l2 is the speed at t = 1, whose square cannot be negative except by float rounding,
        // which max absorbs.
        float l2 = FloatMath.sqrt(Math.max(0, _quadC + _quadB + _quadA));
        
        float temp = 2 * _quadA;
        
        float logTar1 = 2 * _sqrtC + _quadB / _sqrtA;
        float logTar2 = 2 * l2 + (_quadB + temp) / _sqrtA;

        // fall back to straight lines when the arc length formula is not defined
        if (_quadA == 0 || !(logTar1 > 0) || !(logTar2 > 0)) {
            // Sum of the two control-polygon legs, which equals the true length when the control
            // point lies between start and end.
            _length = DrawUtils.distance(_start, _control) + DrawUtils.distance(_control, _end);
            _isLine = true;
        } else {
            _length = (float) ((2 * _sqrtA * ((_quadB + temp) * l2 - _sqrtC * _quadB) + (_quadB * _quadB - 4 * _quadA * _quadC)
                    * (Math.log(logTar1) - Math.log(logTar2))) / (8 * Math.pow(_quadA, 1.5)));

            _isLine = false;
        }
    }

    public PathPoint getPoint(float pos) {
        if (!_isLine) {
            // bisection on the curve parameter until the arc length matches pos
            float s = 1;
            // t starts at 1 and the step s is halved before each move, so t visits 1, then 1 ±
            // 0.5, then ± 0.25 and so on. If pos is already within 0.01 of the full length, the
            // loop is skipped and t stays 1.
            float t = 1;
            float tempLength = _length;
            int maxtry = 100;
            while (Math.abs(tempLength - pos) > 0.01) {
                if (maxtry-- <= 0) {
                    break;
                }
                float l2 = FloatMath.sqrt(_quadC + (_quadB + _quadA * t) * t);
                
                float temp = 2 * _quadA * t;
                
                // Same closed form as in init, with upper limit t instead of 1, so this is the
                // length from the start to t.
                tempLength = (float) ((2 * _sqrtA * ((_quadB + temp) * l2 - _sqrtC * _quadB) + (_quadB * _quadB - 4 * _quadA * _quadC)
                        * (Math.log(2 * _sqrtC + _quadB / _sqrtA) - Math.log(2 * l2 + (_quadB + temp) / _sqrtA)))
                        / (8 * Math.pow(_quadA, 1.5)));

                s /= 2;
                // A length short of pos means the target lies further along, so t grows; on an
                // exact match t is left as is.
                if (tempLength < pos) {
                    t += s;
                } else if (tempLength > pos) {
                    t -= s;
                }
            }

            float tt = 1 - t;
            float x = tt * tt * _start.x + 2 * t * tt * _control.x + t * t * _end.x;
            float y = tt * tt * _start.y + 2 * t * tt * _control.y + t * t * _end.y;

            // atan2 of the negated tangent minus π gives the direction of B'(t), expressed in
            // (−2π, 0] radians.
            float r = (float) (Math.atan2(_start.y - _control.y + (2 * _control.y - _start.y - _end.y) * t, _start.x - _control.x + (2 * _control.x - _start.x - _end.x) * t) - Math.PI);

            return PathPoint.newPoint(x, y, r);
        }

        // In the straight-line case the point moves from start toward end by pos over the
        // start-to-end distance, and the rotation is the start-to-end direction.
        float sqlen = FloatMath.sqrt((_start.x - _end.x) * (_start.x - _end.x) + (_start.y - _end.y) * (_start.y - _end.y));
        float x = _start.x + (pos / sqlen) * (_end.x - _start.x);
        float y = _start.y + (pos / sqlen) * (_end.y - _start.y);

        float r = (float) Math.atan2((_end.y - _start.y), (_end.x - _start.x));

        return PathPoint.newPoint(x, y, r);
    }

    public float length() {
        return _length;
    }
}
