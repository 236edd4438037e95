package org.dyn4j.game2d.geometry;

import android.util.FloatMath;
import android.util.Log;

import java.util.ArrayList;

/**
 * Vector2Pool class 
 * Creates and holds temporary Vector2s that can be reused instead of allocating new ones.
 */
public class Vector2Pool {
	// singleton instance
	protected static Vector2Pool instance = null;
	protected static boolean debug = false;
	
	// pooled (released) vectors
	protected ArrayList<Vector2> vectors = null;
	
	// constructor
	private Vector2Pool() {
		// create the pools
		vectors = new ArrayList<Vector2>(50);	// initial capacity of 50 elements
	}
	
	// makes a new instance
	public static void initialize(boolean debug) {
		Vector2Pool.debug = debug;
		// Replaces any earlier pool, dropping the vectors it held.
		Vector2Pool.instance = new Vector2Pool();
	}
	
	// empties the pool
	public static void release() {
		// Only pooled vectors are dropped; vectors still handed out stay usable and can be
		// released back later.
		if(instance != null) {
			// drop all pooled objects
			if(instance.vectors != null) instance.vectors.clear();
		}
	}

	// initialize the pool with initbuffer elements already created
	public static void initialize(int initbuffer, boolean debug) {
		Vector2Pool.debug = debug;
		// Create Vector2s and instantly add them
		Vector2Pool.instance = new Vector2Pool();
		// Every vector is created before any is released; releasing each one right away would let
		// the next createVector reuse it, leaving a pool of one.
		if(initbuffer > 0) {
			int i;
			Vector2[] vs = new Vector2[initbuffer];
			for(i=0; i<initbuffer; i++) {
				vs[i] = createVector();
			}
			for(i=0; i<initbuffer; i++) {
				releaseVector(vs[i]);
			}
		}
	}
	
	// get a new instance
	private static synchronized Vector2 newVector() {
		// Requires initialize to have run first, or instance is null.
		Vector2 v;
		
		// if the pool has elements then return the last one from the ArrayList (quick)
		if(instance.vectors.size() > 0) {
			// Taking from the end of the list avoids shifting elements; the pool hands out the
			// most recently released vector first.
			v = instance.vectors.remove(instance.vectors.size()-1);
		} else {
			// otherwise create a new instance
			v = Vector2.getInstance(instance);
		}
		
		// Pooled vectors keep their old values, so every createVector overload overwrites x and y.
		v.active = true;
		return v;
	}
	
	// return to the pool
	public static synchronized void releaseVector(Vector2 v) {
		v.active = false;
		instance.vectors.add(v);
	}
	
	// prints size
	public static void printTest() {
		Log.d("Vector2Pool", "" + instance.vectors.size());
	}

	// create temp Vector2 (initialize to 0)
	public static Vector2 createVector() {
		Vector2 cachedv = newVector();
		cachedv.set(0.0f, 0.0f);
				
		return cachedv;
	}
	
	// make a new instance of Vector2 but retain the parent pool
	public static Vector2 directorInstance() {
		// Always allocates and never takes from the pooled list.
		Vector2 v = Vector2.getInstance(instance);
		v.active = true;
		return v;
	}
	
	// create temp copy
	public static Vector2 createVector(Vector2 vector) {
		Vector2 cachedv = newVector();
		cachedv.x = vector.x;
		cachedv.y = vector.y;
				
		return cachedv;
	}

	// create temp vector
	public static Vector2 createVector(float x, float y) {
		Vector2 cachedv = newVector();
		cachedv.x = x;
		cachedv.y = y;
		
		return cachedv;
	}

	// difference between two on XY planes
	public static Vector2 createVector(float x1, float y1, float x2, float y2) {
		Vector2 cachedv = newVector();
		// Example: (1,2) to (4,6) gives (3,4).
		cachedv.x = x2-x1;
		cachedv.y = y2-y1;
		
		return cachedv;
	}

	// vector from p1 to p2
	public static Vector2 createVector(Vector2 p1, Vector2 p2) {
		Vector2 cachedv = newVector();
		cachedv.x = p2.x - p1.x;
		cachedv.y = p2.y - p1.y;
		
		return cachedv;
	}

	// direction = radians
	public static Vector2 createVectorMagnitude(float magnitude, float direction) {
		Vector2 cachedv = newVector();
		// Example: magnitude 2, direction 0 gives (2,0).
		cachedv.x = FloatMath.cos(direction) * magnitude; 
		cachedv.y = FloatMath.sin(direction) * magnitude;
		
		return cachedv;
	}

	// copy vector2
	public static void copyVector(Vector2 cachedv, Vector2 vector) {
		cachedv.set(vector);
	}
}
