/*
 * Stand-in for Transform of the float-based dyn4j fork (org.dyn4j.game2d): dyn4j 5's
 * Transform, whose translate and rotate compose onto the transform so far.
 */
package org.dyn4j.game2d.geometry;

public class Transform extends org.dyn4j.geometry.Transform {

	public void reset() {
		identity();
	}
}
