/*
 * An IShape that draws nothing, never moves and never registers a hit. Its position reads as zero
 * because _x and _y keep their default values, and both collision checks always return false.
 */
package com.melverio.game.cloudy.enemy;

import android.graphics.Canvas;

import com.melverio.game.cloudy.IShape;

import org.dyn4j.game2d.collision.narrowphase.Gjk;
import org.dyn4j.game2d.geometry.Polygon;
import org.dyn4j.game2d.geometry.Transform;

public class Ice implements  IShape{

	private float _x;
    private float _y;


	@Override
	public float x() {
		return _x;
	}

	@Override
	public float y() {
		return _y;
	}

	@Override
	public void drawCanvas(Canvas canvas) {
		
		
		
	}

	@Override
	public void updateFrame() {
	}

	@Override
	public boolean collid(Gjk solver, Polygon p2, Transform t2,
			Transform t1) {
		return false;
	}

	@Override
	public boolean collidAABB(float l, float t, float r, float b) {
		return false;
	}

	@Override
	public void reset() {
		
	}

	@Override
	public void onCollid() {
		
	}

	

}
