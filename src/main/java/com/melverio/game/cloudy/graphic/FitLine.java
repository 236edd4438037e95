/*
 * Turns a list of source points into a smoothed point list and passes it to a Path. After the
 * first point, the fit list alternates a control point and an end point, so each pair describes
 * one quadratic segment. Two points or collinear points get midpoints as controls. QUADRATIC mode
 * chains the controls so each segment continues the previous tangent. Any other mode builds cubic
 * tangents at each interior point and approximates each cubic with recursively split quadratics.
 * Points come from PointFactory and are given back with release(), so each owned list is released
 * and cleared before it is refilled.
 */
package com.melverio.game.cloudy.graphic;

import com.melverio.game.cloudy.graphic.path.Path;
import com.melverio.game.util.DrawUtils;
import com.melverio.game.util.PointF;
import com.melverio.game.util.PointFactory;

import java.util.ArrayList;

public class FitLine { 

	public static final String QUADRATIC = "quadratic";
	public static final String CUBIC = "cubic";

	private String _fitMode;
	private float _fitCoeff;
	private Path _path;
	private ArrayList<PointF> _srcPoints;
	private ArrayList<PointF> _controlForward;
	private ArrayList<PointF> _controlBack;
	private ArrayList<PointF> _fitPoints;

	/**
	 * Scratch array shared by all instances and overwritten by every bezierSplit call, so its
	 * contents must be copied before the next split.
	 */
	private static PointF[] bezierPoints;
	static{
		bezierPoints = new PointF[8];
	}
	
	public FitLine(ArrayList<PointF> points, float fitCoeff, String fitMode) {
		_controlForward = new ArrayList<PointF>();
		_controlBack = new ArrayList<PointF>();
		_fitPoints = new ArrayList<PointF>();
		_fitCoeff = fitCoeff;
		_fitMode = fitMode;
		// Kept by reference, so changes to the caller's list show up only at the next
		// recalculation.
		_srcPoints = points;
		calculateFitArray();
		_path = new Path(_fitPoints);
	}
	
	public void setOps(ArrayList<PointF> points, float fitCoeff, String fitMode) {
		_fitCoeff = fitCoeff;
		_fitMode = fitMode;
		_srcPoints = points;
		calculateFitArray();
		if (_path == null){
			_path = new Path(_fitPoints);
		}else{
			_path.setPoints(_fitPoints);
		}
	}
	
	/**
	 * Assumes _path already exists; the constructor always creates it.
	 */
	private void update(){
		calculateFitArray();
		_path.setPoints(_fitPoints);		
	}

	private void calculateFitArray() {
		cleanPointArray(_fitPoints);
		// The first point is added before the size check, so an empty source list throws here; a
		// single point ends with an empty result because it is cleaned again.
		_fitPoints.add(PointFactory.clonePoint(_srcPoints.get(0)));
		if (_srcPoints.size() < 2) {
			cleanPointArray(_fitPoints);
		} else if (_srcPoints.size() == 2) {
			_fitPoints.add(midLine(_srcPoints.get(0), _srcPoints.get(1)));
			_fitPoints.add(PointFactory.clonePoint(_srcPoints.get(1)));
		} else if (isLine(_srcPoints)) {
			for (int i = 1; i < _srcPoints.size(); i++) {
				_fitPoints.add(midLine(_srcPoints.get(i - 1), _srcPoints.get(i)));
				_fitPoints.add(PointFactory.clonePoint(_srcPoints.get(i)));
			}
		} else if (fitMode().equals(QUADRATIC)) {
			// First control point: p1 pushed half a step away from p2, blended by _fitCoeff with
			// the midpoint of p0 and p1. E.g. p1=(10,0) and p2=(20,0) give tempa=(5,0).
			PointF tempa = PointFactory.getPoint((3 * _srcPoints.get(1).x - _srcPoints.get(2).x) / 2,(3 * _srcPoints.get(1).y - _srcPoints.get(2).y) / 2);
			PointF tempb = PointFactory.getPoint((_srcPoints.get(0).x + _srcPoints.get(1).x ) / 2,(_srcPoints.get(0).y + _srcPoints.get(1).y) / 2);
			
			PointF cPoint = DrawUtils.interpolate(tempa, tempb, _fitCoeff);
			
			tempa.release();
			tempb.release();
			
			int i;
			for (i = 1; i < _srcPoints.size() - 1; i++) {
				// cPoint is added without cloning; the list owns it and releases it at the next
				// clean.
				_fitPoints.add(cPoint);
				_fitPoints.add(PointFactory.clonePoint(_srcPoints.get(i)));
				
				float dist = fitCoeff() * DrawUtils.distance(_srcPoints.get(i), _srcPoints.get(i+1));
				// The next control continues the line from the previous control through p[i], at
				// fitCoeff times the distance to p[i+1], keeping the tangent smooth at each joint.
				float dir = (float)Math.atan2(_srcPoints.get(i).y - cPoint.y, _srcPoints.get(i).x - cPoint.x);
				
				tempa = PointFactory.getPoint((float)(_srcPoints.get(i).x + dist * Math.cos(dir)), (float)(_srcPoints.get(i).y + dist * Math.sin(dir)));
				
				cPoint = tempa;
			}
			_fitPoints.add(cPoint);
			_fitPoints.add(PointFactory.clonePoint(_srcPoints.get(i)));
		} else {
			cleanPointArray(_controlForward);
			cleanPointArray(_controlBack);

			_controlForward.add(PointFactory.clonePoint(_srcPoints.get(0)));
			// Placeholder so that index i matches source point i; entry 0 is never read.
			_controlBack.add(PointFactory.getPoint());
			
			int i;
			for (i = 1; i < _srcPoints.size()-1; i++) {
				// The tangent at p[i] runs parallel to the chord p[i+1]→p[i-1]. E.g.
				// (0,0),(10,10),(20,0) with coeff 0.5 gives dir π and dist about 7.07, so the back
				// control is (2.93,10) and the forward control is (17.07,10).
				float dir = (float)Math.atan2(_srcPoints.get(i-1).y - _srcPoints.get(i+1).y, _srcPoints.get(i-1).x - _srcPoints.get(i+1).x);
				
				float dist = fitCoeff() * DrawUtils.distance(_srcPoints.get(i-1), _srcPoints.get(i));
				_controlBack.add(PointFactory.getPoint((float)(_srcPoints.get(i).x + dist * Math.cos(dir)), (float)(_srcPoints.get(i).y + dist * Math.sin(dir))));
				

				float forwardDist = fitCoeff() * DrawUtils.distance(_srcPoints.get(i+1), _srcPoints.get(i));
				dir += Math.PI;
				_controlForward.add(PointFactory.getPoint((float)(_srcPoints.get(i).x + forwardDist * Math.cos(dir)), (float)(_srcPoints.get(i).y + forwardDist * Math.sin(dir))));
		
			}
			
			_controlBack.add(PointFactory.clonePoint(_srcPoints.get(_srcPoints.size() - 1)));

			for (i = 0; i < _srcPoints.size() - 1; i++) {
				addBezier(
						_fitPoints, 
						PointFactory.clonePoint(_srcPoints.get(i)),
						PointFactory.clonePoint(_controlForward.get(i)),
						PointFactory.clonePoint(_controlBack.get(i + 1)),
						PointFactory.clonePoint(_srcPoints.get(i + 1)));
			}
		}
	}

	private boolean isLine(ArrayList<PointF> points) {
		for (int i = 0; i < points.size() - 2; i++) {
			// Cross-product test on each consecutive triple with exact float equality, so any
			// slight bend selects the curved modes.
			if ((points.get(i).x - points.get(i + 1).x) * (points.get(i + 1).y - points.get(i + 2).y) != (points.get(i + 1).x - points.get(i + 2).x) * (points.get(i).y - points.get(i + 1).y)) {
				return false;
			}
		}	
		return true;
	}
	
	private void cleanPointArray(ArrayList<PointF> points) {	
		for(int i = 0; i < points.size();i++){
			points.get(i).release();
		}
		points.clear();
	}

	private static PointF intersect2Lines(PointF p1, PointF p2, PointF p3, PointF p4) {
		float x1 = p1.x; float y1 = p1.y;
		float x4 = p4.x; float y4 = p4.y;

		float dx1 = p2.x - x1;
		float dx2 = p3.x - x4;

		// When both lines are vertical, nudging one slope apart avoids dividing by zero.
		if (dx1 == 0 && dx2 == 0) {
			dx1 = 0.001f;
		}

		if (dx1 == 0) {
			float m2 = (p3.y - y4) / dx2;
			return PointFactory.getPoint(x1, m2 * (x1 - x4) + y4);
		}

		if (dx2 == 0) {
			float m1 = (p2.y - y1) / dx1;
			return PointFactory.getPoint(x4, m1 * (x4 - x1) + y1);
		}

		float m1 = (p2.y - y1) / dx1;
		float m2 = (p3.y - y4) / dx2;

		float xInt;
		float yInt;
		// Parallel lines have no intersection, so the average of the four points serves as the
		// control.
		if (m1 != m2) {
			xInt = (-m2 * x4 + y4 + m1 * x1 - y1) / (m1 - m2);
			yInt = (xInt - x1) * m1 + y1;
		} else {
			xInt = (p1.x + p2.x + p3.x + p4.x) / 4;
			yInt = (p1.y + p2.y + p3.y + p4.y) / 4;
		}
		
		return PointFactory.getPoint(xInt, yInt);
	}

	private static PointF midLine(PointF first, PointF second) {
		return PointFactory.getPoint((first.x + second.x) / 2, (first.y + second.y) / 2);
	}

	private static PointF[] bezierSplit(PointF start, PointF control1, PointF control2, PointF end){
		PointF p01 = midLine(start, control1);
		PointF p12 = midLine(control1, control2);
		PointF p23 = midLine(control2, end);

		PointF p02 = midLine(p01, p12);
		PointF p13 = midLine(p12, p23);
		PointF p03 = midLine(p02, p13);

		// p12 is not part of the result, so it is released here.
		p12.release();
		
		bezierPoints[0] = start;
		bezierPoints[1] = p01;
		bezierPoints[2] = p02;
		bezierPoints[3] = p03;		
		bezierPoints[4] = p03;
		bezierPoints[5] = p13;
		bezierPoints[6] = p23;
		bezierPoints[7] = end;
		
		return bezierPoints;
	}
	
	private static void addBezier(ArrayList<PointF> arr, PointF start, PointF control1, PointF control2, PointF end) {		
		final int tolerance = 4;
		
		PointF s = intersect2Lines(start, control1, control2, end);
		// Half the difference between the cubic's midpoint (start+3c1+3c2+end)/8 and the midpoint
		// of the quadratic with control s, which is (start+2s+end)/4.
		float dx = (start.x + end.x + (4 * s.x) - (3 * (control1.x + control2.x))) / 8;
		float dy = (start.y + end.y + (4 * s.y) - (3 * (control1.y + control2.y))) / 8;

		dx = dx * dx;	
		dy = dy * dy;

		float d2 = dx + dy;

		// The squared error is compared with 4, so splitting stops once the midpoints are within 2
		// units.
		if (d2 > tolerance) {
			PointF[] split = bezierSplit(start, control1, control2, end);
			// Copies are taken before recursing because the nested calls overwrite the shared
			// split array.
			PointF a1 = PointFactory.clonePoint(start);
			PointF b1 = PointFactory.clonePoint(split[1]);
			PointF a2 = PointFactory.clonePoint(split[2]);
			PointF a3 = PointFactory.clonePoint(split[3]);
			PointF b2 = PointFactory.clonePoint(split[4]);
			PointF c2 = PointFactory.clonePoint(split[5]);
			PointF b3 = PointFactory.clonePoint(split[6]);
			PointF c3 = PointFactory.clonePoint(end);
			for(int i = 1; i < split.length - 1; i++){
				// Index 4 is the same object as index 3, so skipping it avoids releasing p03
				// twice; start and end are released below as arguments.
				if(i != 4){
					split[i].release();
				}
			}
			addBezier(arr, a1, b1, a2, a3);
			addBezier(arr, b2, c2, b3, c3);
		} else {
			arr.add(PointFactory.clonePoint(s));
			arr.add(PointFactory.clonePoint(end));
		}

		// addBezier owns its four point arguments, which is why callers always pass clones.
		start.release();
		control1.release();
		control2.release();
		end.release();
		s.release();
	}

	public static String toString(PointF point) {
		return "[" + point.x + "," + point.y + "]";
	}
	
	public float fitCoeff() {
		return _fitCoeff;
	}
	
	public void setFitCoeff(float value) {
		// Clamps to 0.05..0.95, e.g. 1.2 becomes 0.95.
		if(value < 0.05){
			value = 0.05f;
		}
		if(value > 0.95){
			value = 0.95f;
		}		
		_fitCoeff = value;
		update();
	}
	
	public String fitMode() {
		return _fitMode;
	}
	
	public void setFitMode(String value) {
		_fitMode = value;
		update();
	}
	
	public ArrayList<PointF> fitPoints(){
		return _fitPoints;
	}
	
	public void setSrcPoints(ArrayList<PointF> points){
		_srcPoints = points;
		update();
	}
	
	public Path path(){
		return _path;
	}
}
