/*
 * Draws a cloud with snow under it. One snow piece hangs at a fixed offset below the cloud and
 * moves with it. At a steady game-time interval another piece is spawned at the same spot; it
 * falls and goes back to the Snow pool once it passes the bottom of the logical game area.
 * Collision and bounding-box tests succeed if the cloud or any of its snow pieces is hit.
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

public class SnowCloud extends NormalCloud {
		
	/**
	 * Index 0 is always the attached piece, created with speed 0; later entries are falling
	 * pieces.
	 */
	private ArrayList<Snow> _snow;	
	private long _count; 
	/**
	 * Game time at the last reset; spawn intervals are counted from it.
	 */
	private long _time;	

	private long _tick;
	private float _snowSpeed;

	private static final int SNOW_OFFSETX = 9;
	private static final int SNOW_OFFSETY = 38;
	
	public SnowCloud(Resources res, float x, float y, long tick, float snowSpeed, float speed, float angle, float range) {
		super(res, x, y, speed, angle, range);
		_snow = new ArrayList<Snow>();
		_snow.add(Snow.getSnow(this.x + SNOW_OFFSETX, this.y + SNOW_OFFSETY, 0));
		_count = 0;
		_tick = tick;
		_snowSpeed = snowSpeed;
	}
	
	public SnowCloud(Resources res, float x, float y, long tick, float snowSpeed) {
		this(res, x, y, tick, snowSpeed, 0, 0, 0);
	}
	
	@Override
	public void drawCanvas(Canvas canvas) {
		for(int i = 0; i < _snow.size(); i++){
			_snow.get(i).drawCanvas(canvas);
		}
		super.drawCanvas(canvas);
	}
	
	@Override
	public void updateFrame() {
		super.updateFrame();
		
		_snow.get(0).x = x + SNOW_OFFSETX ;
		_snow.get(0).y = y + SNOW_OFFSETY ;
		
		// _tick must be non-zero. Example: _tick 1000 and 2500 ms since reset give 2, and with
		// _count 1 one piece spawns and _count becomes 2. Only one piece spawns per frame, even if
		// several intervals have passed.
		long ticks = (CloudyGame.INSTANCE.getGameTime() - _time) / _tick;
		if(ticks > _count){
			_count = ticks;
			Snow snow = Snow.getSnow(x + SNOW_OFFSETX, y + SNOW_OFFSETY, _snowSpeed);
			snow.setTime(CloudyGame.INSTANCE.getGameTime());
			_snow.add(snow);				
			
			GameActivity.playSound(SoundManager.Type.Snow);
		}
		
		// Runs backward so a removal does not shift entries not yet visited, and stops above 0 so
		// the attached piece is never updated or removed.
		for(int i = _snow.size() - 1; i > 0; i--){
			_snow.get(i).updateFrame();	
			if(_snow.get(i).y >= Constants.LOGIC_GAME_HEIGHT){
				Snow.release(_snow.remove(i));
			}
		}
	}
	
	@Override
	public boolean collid(Gjk gjk, Polygon src, Transform srcTrans, Transform destTrans){
		if(super.collid(gjk, src, srcTrans, destTrans)){
			return true;
		}
		for(int i = 0; i < _snow.size(); i++){
			if(_snow.get(i).collid(gjk, src, srcTrans, destTrans)){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void reset() {
		super.reset();
		_time = CloudyGame.INSTANCE.getGameTime();
		_count = 0;
		// Every piece, the attached one included, goes back to the pool before a fresh attached
		// piece is made at the current position.
		for(int i = _snow.size() - 1; i >= 0; i--){
				Snow.release(_snow.remove(i));
		}
		_snow.add(Snow.getSnow(x + SNOW_OFFSETX, y + SNOW_OFFSETY, 0));
	}
	
	@Override
	public boolean collidAABB(float left, float top, float right, float bottom) {
		boolean res = super.collidAABB(left, top, right, bottom);
		if(!res){
			for(int i = 0; i < _snow.size(); i++){
				if(_snow.get(i).collidAABB(left, top, right, bottom)){
					return true;
				}
			}
			return false;
		}
		return res;
	}

}
