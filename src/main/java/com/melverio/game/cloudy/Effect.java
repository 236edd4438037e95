/*
 * A short-lived sprite that rotates, scales, drifts in a straight line and fades out over a fixed
 * duration. Instances come from a fixed pool of 100, built once in the static initializer.
 * getEffect takes an instance and initializes it; callers draw it each frame until finished()
 * returns true, then return it with release. All timing is measured from the game time recorded at
 * init.
 */
package com.melverio.game.cloudy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.melverio.game.basic.FixedObjectPool;
import com.melverio.game.basic.ReuseObject;

public class Effect extends ReuseObject {

    private static final int POOL_SIZE = 100;
    private static FixedObjectPool<Effect> _list;

    private Bitmap _bitmap;

    private float _speed;
    private float _direction;
    private float _angle;
    private float _rotate;
    private float _x, _y, _scale;
    private long _time, _duration;
    private Matrix _matrix = new Matrix();
    private Paint _paint = new Paint();

    static {
        Effect[] pool = new Effect[POOL_SIZE];
        for (int i = 0; i < POOL_SIZE; i++) {
            pool[i] = new Effect();

        }
        _list = new FixedObjectPool<Effect>(pool);
    }

    /**
     * Private, so effects are only created by the pool initializer.
     */
    private Effect(){

    }

    public static Effect getEffect(Bitmap bitmap, float x, float y, float angle, float rotate, float direction, float speed, long duration, float scale){

        Effect res = _list.get();
        res.init(bitmap, x, y , angle, rotate, direction, speed, duration, scale);
        return res;
    }

    public static void release(Effect effect) {
        _list.release(effect);
    }

    /**
     * Records the start time from the game clock. Angle and direction are in radians, rotate is
     * radians per millisecond, and speed is units per 25 ms.
     */
    public void init(Bitmap bitmap, float x, float y, float angle, float rotate, float direction, float speed, long duration, float scale){
        _time = CloudyGame.INSTANCE.getGameTime();
        _bitmap = bitmap;
        _x = x;
        _y = y;
        _angle = angle;
        _rotate = rotate;
        _direction = direction;
        _speed = speed;
        _duration = duration;
        _scale = scale;
    }

    public void drawCanvas(Canvas canvas) {
        long time = CloudyGame.INSTANCE.getGameTime() - _time;
        // Nothing is drawn once the duration has passed, even if the effect has not been released
        // yet.
        if(time <= _duration){
            // Rotates about the bitmap's centre, converting radians to degrees with 180/PI, then
            // scales, then moves the result to its drifted position.
            _matrix.setRotate((float)((_angle + _rotate * time) * 180.0f / Math.PI), _bitmap.getWidth() / 2 , _bitmap.getHeight() / 2);
            _matrix.postScale(_scale,_scale);
            _matrix.postTranslate(_x + _speed * time * (float)Math.cos(_direction) / 25.0f, _y + _speed * time * (float)Math.sin(_direction) / 25.0f);
            // Alpha falls linearly from 255 to 0. For example, duration 400 at time 100 gives
            // 255*300/400 = 191.
            _paint.setAlpha((int)(255 * (_duration - time) / _duration));
            canvas.drawBitmap(_bitmap, _matrix, _paint);
        }
    }

    public boolean finished() {
        // Uses a strict less-than, so finished() is exactly the opposite of drawCanvas's time <=
        // duration test.
        return _time + _duration < CloudyGame.INSTANCE.getGameTime();
    }
}
