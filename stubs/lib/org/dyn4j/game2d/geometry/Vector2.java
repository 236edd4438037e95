/*
 * Stand-in for Vector2 of the float-based dyn4j fork (org.dyn4j.game2d), of which
 * only Vector2Pool is in this project: a float point that Vector2Pool recycles.
 */
package org.dyn4j.game2d.geometry;

public class Vector2 {

	public float x;
	public float y;
	public boolean active;

	private Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static Vector2 getInstance(Vector2Pool pool) {
		return new Vector2(0.0f, 0.0f);
	}

	public static Vector2 newVector(float x, float y) {
		return new Vector2(x, y);
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void set(Vector2 vector) {
		set(vector.x, vector.y);
	}
}
