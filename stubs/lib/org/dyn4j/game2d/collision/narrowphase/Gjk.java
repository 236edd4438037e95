/*
 * Stand-in for Gjk of the float-based dyn4j fork (org.dyn4j.game2d): the overlap test
 * of two placed polygons, handed on to dyn4j 5's Gjk.
 */
package org.dyn4j.game2d.collision.narrowphase;

import org.dyn4j.game2d.geometry.Polygon;
import org.dyn4j.game2d.geometry.Transform;

public class Gjk {

	private org.dyn4j.collision.narrowphase.Gjk _gjk = new org.dyn4j.collision.narrowphase.Gjk();

	public boolean detect(Polygon polygon1, Transform transform1, Polygon polygon2, Transform transform2) {
		return _gjk.detect(polygon1.getConvex(), transform1, polygon2.getConvex(), transform2);
	}
}
