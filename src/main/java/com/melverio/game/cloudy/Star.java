/*
 * A still star is drawn from one shared bitmap and hit-tested with a fixed five-point polygon
 * through dyn4j's GJK. The constructor turns the given point into a top-left corner, and collid
 * places the polygon there. collidAABB gives a cheaper box test against the 30x28 bounds. dead
 * hides the star until reset clears it.
 */
package com.melverio.game.cloudy;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.melverio.game.basic.BitmapRes;

import org.dyn4j.game2d.collision.narrowphase.Gjk;
import org.dyn4j.game2d.geometry.Polygon;
import org.dyn4j.game2d.geometry.Transform;
import org.dyn4j.game2d.geometry.Vector2;

public class Star implements IShape {
	
	private final static int AABB_WIDTH = 30;
	private final static int AABB_HEIGHT = 28;
	
	public boolean dead = false;
	
	public static Bitmap image;
	
	public float x;
	public float y;

	public Star(Resources res, float x, float y){
		// The stored position is the image's top-left, 12 units up and left of the given point.
		this.x = x - 12;
		this.y = y - 12;
		// The bitmap loads only once and is shared by all stars.
		if(image == null){
			image = BitmapRes.load(res, R.drawable.star);
		}
	}
	
	public float x(){
		return x;
	}

	public float y(){
		return y;
	};

	public void updateFrame(){
		
	}

	public void drawCanvas(Canvas canvas){
		if(!dead){
			canvas.drawBitmap(image, x, y, null);
		}
		
	}

	public void onCollid(){
		
	}

	public boolean collid(Gjk gjk, Polygon src, Transform srcT, Transform dstT){
		// The caller's dstT is cleared and reused, so its previous transform is lost.
		dstT.reset();
		dstT.translate(x, y);
		return gjk.detect(src, srcT, POLYGON, dstT);
	}

	public boolean collidAABB(float left, float top, float right, float bottom){
		// The boxes overlap unless one lies wholly beyond the other, and touching edges count as
		// overlap.
		return !((x > right) || (x + AABB_WIDTH < left) || (y > bottom) || (y + AABB_HEIGHT < top));
	}

	
	public void reset(){
		dead = false;
	}
	
	/**
	 * The vertices are local coordinates inside the 30x28 box, with the origin at the top-left.
	 */
	private static Polygon POLYGON = new Polygon();
	
	static{
		POLYGON.setVertices(new Vector2[]{
				Vector2.newVector(0, 10),
				Vector2.newVector(7, 28),
				Vector2.newVector(23, 28),
				Vector2.newVector(30, 10),
				Vector2.newVector(15, 0)
		});
	}

}
