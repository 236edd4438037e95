/*
 * A NormalCloud that carries one bolt pinned beneath it and releases further bolts as _tick
 * intervals of game time pass, playing the light sound each time. The bolts live in _light, taken
 * from and returned to the Light pool, with index 0 always the pinned one. Released bolts fall on
 * their own and go back to the pool once they reach the bottom of the logical game area. Drawing,
 * hit tests and reset cover the cloud together with its bolts, and reset starts tick timing from
 * the current game time.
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

public class LightCloud extends NormalCloud {

    private static final int LIGHT_OFFSETX = 21;
    private static final int LIGHT_OFFSETY = 35;
    private long _time;
    private long _tick;
    private float _lightSpeed;
    private boolean _left;

    public LightCloud(Resources res, float x, float y, long tick, float lightSpeed,
            boolean left, float cloudSpeed, float angle, float range) {
        super(res, x, y, cloudSpeed, angle, range);
        // The pinned bolt comes from the Light pool with speed 0, so Light.init must have run.
        // _light is already set here because field initializers run after the super constructor
        // and before this body.
        _light.add(Light.getLight(this.x + LIGHT_OFFSETX, this.y + LIGHT_OFFSETY, 0, left));
        _tick = tick;
        _lightSpeed = lightSpeed;
        _left = left;
    }
    public LightCloud(Resources res, float x, float y, long tick, float lightSpeed,
            boolean left) {
        // Stationary variant: cloud speed 0 keeps NormalCloud.updateFrame from moving it.
        this(res,x, y, tick, lightSpeed,left,0,0,0);
      
    }

    private ArrayList<Light> _light = new ArrayList<Light>();
    /**
     * Number of tick intervals already answered with a released bolt.
     */
    private long _count = 0;

    @Override
    public void drawCanvas(Canvas canvas) {
        for (int i = 0; i < _light.size(); i++) {
            _light.get(i).drawCanvas(canvas);
        }
        // Bolts are drawn first so the cloud bitmap is painted over them.
        super.drawCanvas(canvas);
    }

    @Override
    public void updateFrame() {
        super.updateFrame();
        // The pinned bolt is re-placed under the cloud each frame so it follows the cloud's
        // motion.
        _light.get(0).x = this.x + LIGHT_OFFSETX;
        _light.get(0).y = this.y + LIGHT_OFFSETY;
        // _tick must be nonzero, since long division by zero throws. With _tick 1000 and 2500
        // units since reset, ticks is 2, so if _count is 1 a bolt is released and _count becomes
        // 2. If several intervals pass in one frame, only one bolt is released.
        long ticks = (CloudyGame.INSTANCE.getGameTime() - _time) / _tick;
        if (ticks > _count) {
            Light light = Light.getLight(this.x + LIGHT_OFFSETX, this.y + LIGHT_OFFSETY, _lightSpeed,_left);
            light.setTime(CloudyGame.INSTANCE.getGameTime());
            _light.add(light);
            _count = ticks;
            GameActivity.playSound(SoundManager.Type.Light);
        }

        // index 0 is the bolt attached to the cloud; only the released ones move
        for (int i = _light.size() - 1; i > 0; i--) {
            // Walking backwards keeps indices valid when a bolt is removed and returned to the
            // pool.
            _light.get(i).updateFrame();
            if (_light.get(i).y >= Constants.LOGIC_GAME_HEIGHT) {
                Light.release(_light.remove(i));
            }

        }
    }
    @Override
    public boolean collid(Gjk solver, Polygon p2, Transform t2, Transform t1) {

        // The cloud polygon is tried first. Otherwise each bolt, the pinned one included, is tried
        // until one hits.
        if (!super.collid(solver, p2, t2, t1)) {

            for (int i = 0; i < _light.size(); i++) {
                if(_light.get(i).collid(solver, p2, t2, t1)){
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public void reset() {
        super.reset();
        // Restarts tick counting from now; until the first reset _time is 0, so ticks count from
        // game time zero.
        _time = CloudyGame.INSTANCE.getGameTime();
        _count = 0;
        // Every bolt, the pinned one too, goes back to the pool. A fresh pinned bolt is then taken
        // at the base position restored by super.reset.
        for (int i = _light.size() - 1; i >= 0; i--) {
            Light.release(_light.remove(i));
        }
        _light.add(Light.getLight(this.x + LIGHT_OFFSETX, this.y + LIGHT_OFFSETY, 0,_left));
    }
    @Override
    public boolean collidAABB(float l, float t, float r, float b) {
        boolean res = super.collidAABB(l, t, r, b);
        if(!res){
            for (int i = 0; i < _light.size(); i++) {
                if( _light.get(i).collidAABB(l, t, r, b)){
                    return true;
                }
            }            
        }
        return res;
    }

}
