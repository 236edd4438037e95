/*
 * Stand-in for Polygon of the float-based dyn4j fork (org.dyn4j.game2d): a convex
 * polygon handed on to org.dyn4j.geometry.Polygon of dyn4j 5.
 */
package org.dyn4j.game2d.geometry;

public class Polygon {

	private org.dyn4j.geometry.Polygon _convex;

	public void setVertices(Vector2[] vertices) {
		// the game lists them counter-clockwise on a y-down screen: dyn4j wants them the other way round
		org.dyn4j.geometry.Vector2[] points = new org.dyn4j.geometry.Vector2[vertices.length];
		for (int i = 0; i < vertices.length; i++) {
			points[vertices.length - 1 - i] = new org.dyn4j.geometry.Vector2(vertices[i].x, vertices[i].y);
		}
		_convex = new org.dyn4j.geometry.Polygon(points);
	}

	public org.dyn4j.geometry.Polygon getConvex() {
		return _convex;
	}
}
