/*
 * Turns a point list into a chain of quadratic curve segments and maps a distance along that chain
 * to a point on it. update runs on construction and on setPoints: it first releases the previous
 * segments, then reads the points in overlapping triples. For each segment it records the starting
 * distance and adds its length to the total. getPathPoint clamps the distance, then scans forward
 * from the given segment index.
 */
package com.melverio.game.cloudy.graphic.path;

import com.melverio.game.util.PointF;

import java.util.ArrayList;

public class Path {

	private float _pathLength = 0;
	private ArrayList<PathSegment> _segmentsArr = new ArrayList<PathSegment>();

	private ArrayList<PointF> _points;

	public Path(ArrayList<PointF> points) {
		_points = points;
		update();
	}

	public PathPoint getPathPoint(float pos, int index) {
		if (_segmentsArr.size() < 1)
			return null;
		
		if (pos > _pathLength) {
			pos = _pathLength;
		} else if (pos < 0) {
			pos = 0;
		}
		
		// index must be a valid segment index, and the search never moves back from it. A caller
		// stepping along the path can pass back the index from the previous result.
		PathSegment segm = _segmentsArr.get(index);
		int i = index;
		for (; i < _segmentsArr.size(); i++) {
			segm = _segmentsArr.get(i);
			if (pos >= segm.pos && pos <= segm.pos + segm.length()) {
				
				break;
			}
		}
	
		PathPoint res = segm.getPoint(pos - segm.pos);
		res.index = i;
		return res;
	}

	public float pathLength() {
		return _pathLength;
	}

	public ArrayList<PointF> points() {
		return _points;
	}

	public void setPoints(ArrayList<PointF> points) {
		this._points = points;
		update();
	}

	private void update() {

		for (int i = 0; i < _segmentsArr.size(); i++) {
			PathSegment.release(_segmentsArr.get(i));
		}
		_segmentsArr.clear();
		_pathLength = 0;

		// every segment is a quadratic curve: start, control, end
		for (int i = 1; i < _points.size() - 1; i += 2) {

			// Five points make segments 0-1-2 and 2-3-4. With four points the last point is
			// unused, and with fewer than three there are no segments, so getPathPoint returns
			// null.
			PathSegment segm = PathSegment.newPathSegment(_points.get(i - 1), _points.get(i), _points.get(i + 1));
			segm.pos = _pathLength;
			_pathLength += segm.length();

			_segmentsArr.add(segm);
		}
	}
}
