/*
 * A NormalCloud that carries one raindrop pinned beneath it and releases further drops as _tick
 * intervals of game time pass, playing the rain sound each time. The drops live in _rain, taken
 * from and returned to the Rain pool, with index 0 always the pinned one. Released drops fall
 * straight down and go back to the pool at the bottom of the logical game area. Drawing, hit tests
 * and reset cover the cloud together with every drop, and reset restarts tick timing from the
 * current game time.
 */
package com.melverio.game.cloudy.enemy;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.cloudy.CloudyGame;
import com.melverio.game.cloudy.GameActivity;
import com.melverio.game.cloudy.global.Constants;

import java.util.ArrayList;

import org.dyn4j.game2d.collision.narrowphase.Gjk;
import org.dyn4j.game2d.geometry.Polygon;
import org.dyn4j.game2d.geometry.Transform;

public class RainCloud extends NormalCloud {
    /**
     * Offsets from the cloud's top-left to where drops appear.
     */
    private static final float RAIN_OFFSETX = 10;
    private static final float RAIN_OFFSETY = 35;
    private long _time;
    private long _tick;
    private float _rainSpeed;

    public RainCloud(Resources res, float x, float y, long tick, float rainSpeed, float cloudSpeed,
            float angle, float range) {
        super(res, x, y, cloudSpeed, angle, range);
        // The pinned drop comes from the Rain pool with speed 0, so Rain.init must have run; _rain
        // is already initialized when this line runs.
        _rain.add(Rain.getRain(this.x + RAIN_OFFSETX, this.y + RAIN_OFFSETY, 0));
        _tick = tick;
        _rainSpeed = rainSpeed;
    }

    public RainCloud(Resources res, float x, float y, long tick, float rainSpeed) {
        // Stationary cloud: cloud speed, angle and range of 0 leave it at its base.
        this(res, x, y, tick, rainSpeed, 0, 0, 0);
    }

    private ArrayList<Rain> _rain = new ArrayList<Rain>();
    /**
     * Number of tick intervals already answered with a released drop.
     */
    private long _count = 0;

    @Override
    public void drawCanvas(Canvas canvas) {
        for (int i = 0; i < _rain.size(); i++) {
            _rain.get(i).drawCanvas(canvas);
        }
        // Drops are drawn first so the cloud is painted over them.
        super.drawCanvas(canvas);
    }

    @Override
    public void updateFrame() {
        super.updateFrame();
        // Keeps the pinned drop under the cloud as the cloud moves.
        _rain.get(0).x = this.x + RAIN_OFFSETX;
        _rain.get(0).y = this.y + RAIN_OFFSETY;
        // _tick must be nonzero, since long division by zero throws. With _tick 800 and 2000 units
        // since reset, ticks is 2. A drop is released only when ticks passes _count, and at most
        // once per frame.
        long ticks = (CloudyGame.INSTANCE.getGameTime() - _time) / _tick;
        if (ticks > _count) {
            Rain rain = Rain.getRain(this.x + RAIN_OFFSETX, this.y + RAIN_OFFSETY, _rainSpeed);
            rain.setTime(CloudyGame.INSTANCE.getGameTime());
            _rain.add(rain);
            _count = ticks;
            GameActivity.playSound(SoundManager.Type.Rain);
        }

        // index 0 is the drop attached to the cloud; only the released ones fall
        for (int i = _rain.size() - 1; i > 0; i--) {
            // Iterating downward lets a drop that reached LOGIC_GAME_HEIGHT be removed and
            // returned to the pool without skipping the next one.
            _rain.get(i).updateFrame();
            if (_rain.get(i).y >= Constants.LOGIC_GAME_HEIGHT) {
                Rain.release(_rain.remove(i));
            }

        }
    }

    @Override
    public boolean collid(Gjk solver, Polygon p2, Transform t2, Transform t1) {
        // A hit on the cloud returns true at once; otherwise every drop, the pinned one included,
        // is checked.
        if (!super.collid(solver, p2, t2, t1)) {
            for (int i = 0; i < _rain.size(); i++) {
                if (_rain.get(i).collid(solver, p2, t2, t1)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean collidAABB(float l, float t, float r, float b) {
        boolean res = super.collidAABB(l, t, r, b);
        if (!res) {
            for (int i = 0; i < _rain.size(); i++) {
                if (_rain.get(i).collidAABB(l, t, r, b)) {
                    return true;
                }
            }

        }
        return res;
    }

    @Override
    public void reset() {
        super.reset();
        _time = CloudyGame.INSTANCE.getGameTime();
        _count = 0;
        // Releases all drops, the pinned one too, then takes a new pinned drop at the base
        // position set by super.reset.
        for (int i = _rain.size() - 1; i >= 0; i--) {
            Rain.release(_rain.remove(i));
        }
        _rain.add(Rain.getRain(this.x + RAIN_OFFSETX, this.y + RAIN_OFFSETY, 0));
    }

}
