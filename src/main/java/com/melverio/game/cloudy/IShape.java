/*
 * Contract for game objects with a float position that draw onto a Canvas, advance once per frame,
 * test overlap by dyn4j GJK polygon or by axis-aligned box, and can be reset or notified through
 * onCollid.
 */
package com.melverio.game.cloudy;

import android.graphics.Canvas;

import org.dyn4j.game2d.collision.narrowphase.Gjk;
import org.dyn4j.game2d.geometry.Polygon;
import org.dyn4j.game2d.geometry.Transform;

public interface IShape {
	public float x();

	public float y();

	public void drawCanvas(Canvas canvas);

	public void updateFrame();

	public boolean collid(Gjk gjk, Polygon src, Transform srcTrans, Transform destTrans);
	
	public boolean collidAABB(float x0, float y0, float x1, float y1);

	public void reset();
	
	public void onCollid();
}
