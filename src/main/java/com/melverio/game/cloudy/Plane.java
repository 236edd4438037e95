/*
 * Holds a sprite's position and rotation, which can be set directly through the public fields or
 * eased back to a target over EFFECT_TIME game-time units. backTo records the current pose as the
 * start and the target as the end. Each updateFrame call then interpolates linearly between them
 * using CloudyGame's game clock until that time has passed, and drawCanvas draws the shared bitmap
 * at half alpha during the motion. stopEffecting jumps straight to the target, while reset only
 * ends the motion where it is. The collision methods throw instead of testing.
 */
package com.melverio.game.cloudy;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.melverio.game.basic.BitmapRes;

import org.dyn4j.game2d.collision.narrowphase.Gjk;
import org.dyn4j.game2d.geometry.Polygon;
import org.dyn4j.game2d.geometry.Transform;
import org.dyn4j.game2d.geometry.Vector2;

public class Plane implements IShape {
	public float x, y;
	public float rotation; // rotation in radians around the plane's position

	public float pos = 1;

	/**
	 * Loaded by the first constructor call and shared by every instance, so the Resources passed
	 * to later constructors are not used for loading.
	 */
	private static Bitmap _planeImage;
	private float _targetX, _targetY, _targetRotation;
	private float _baseX, _baseY, _baseRotation;
	public boolean moving = false;
	public boolean effecting = false;
	private long _backTime;

	private Matrix _planeMatrix = new Matrix();
	private static Paint _effectPaint = new Paint();
	
	private long time;
	
	public static final float SPEED = 5;
	
	/**
	 * Four vertices lying within x 1 to 46 and y 0 to 24. The polygon is static and public, so
	 * every caller shares the same object.
	 */
	public static Polygon POLYGON = new Polygon();
	static{
		POLYGON.setVertices(new Vector2[]{Vector2.newVector(1, 18), Vector2.newVector(15, 24), Vector2.newVector(46, 15), Vector2.newVector(20, 0)});
	}

	public static final int AABB_R = 40;
	public static final long EFFECT_TIME = 300;
	static{
		// Alpha 128 of 255 draws the bitmap about half transparent while a return motion runs.
		_effectPaint.setAlpha(128);
	}
	
	public Plane(Resources res) {
		if (_planeImage == null) {
			_planeImage = BitmapRes.load(res, R.drawable.plane);
		}
	}

	public float x() {
		return x;
	}

	public float y() {
		return y;
	}

	public void backTo(float targetx, float targety, float targetr, float pos) {
		_targetX = targetx;
		_targetY = targety;
		_targetRotation = targetr;
		_baseX = this.x;
		_baseY = this.y;
		_baseRotation = this.rotation;
		
		// Start time for the interpolation in updateFrame, read from the same clock that
		// updateFrame reads.
		_backTime = CloudyGame.INSTANCE.getGameTime();
		effecting = true;
		this.pos = pos; 
		
		// take the shorter way round when rotating back
		if(_targetRotation - _baseRotation > Math.PI){
			_targetRotation -= Math.PI * 2;
		}else if(_targetRotation - _baseRotation < - Math.PI){
			_targetRotation += Math.PI * 2;
		}
	}

	public void drawCanvas(Canvas canvas) {
		// Moving the pixel at (24, 29) to the origin first makes the rotation pivot there. The
		// radians are converted to the degrees that postRotate expects, and the final translate
		// places that pixel at (x, y - 4).
		_planeMatrix.setTranslate(-24, -29);
		_planeMatrix.postRotate((float) (rotation * 180 / Math.PI));
		_planeMatrix.postTranslate(x, y - 4);
		canvas.drawBitmap(_planeImage, _planeMatrix, effecting?_effectPaint:null);
	}

	public void updateFrame() {
		if(effecting){
			time = CloudyGame.INSTANCE.getGameTime() - _backTime;
			// Clamping time to EFFECT_TIME makes the last step land exactly on the target instead
			// of overshooting it.
			if(time >= EFFECT_TIME){
				effecting = false;
				time = EFFECT_TIME;
			}
			// Linear interpolation: at time 150 of 300 the value is halfway, so a base x of 100
			// and a target of 200 give 150.
			x = _baseX + (_targetX - _baseX) * time / EFFECT_TIME;
			y = _baseY + (_targetY - _baseY) * time / EFFECT_TIME;
			rotation = _baseRotation + (_targetRotation - _baseRotation) * time / EFFECT_TIME;
		}
	}

	public boolean collid(Gjk gjk, Polygon src, Transform srcTrans,	Transform destTrans) {
		// Not supported; any call through IShape raises UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	public boolean collidAABB(float x0, float y0, float x1, float y1) {
		throw new UnsupportedOperationException();
	}

	public void reset() {
		// Ends the motion wherever it is, leaving x, y and rotation at their last interpolated
		// values.
		this.effecting = false;
	}

	public void stopEffecting() {
		// Snaps to the target from the last backTo call, whose rotation may already carry backTo's
		// plus or minus 2 pi adjustment.
		x = _targetX;
		y = _targetY;
		rotation = _targetRotation;
		this.effecting = false;
	}

	public void onCollid() {
	}

}
