/*
 * Keeps a fixed pool of 5000 preallocated PointF objects and hands them out or takes them back
 * under a class-wide lock. The getPoint overloads only set the fields they are given.
 */
package com.melverio.game.util;

import com.melverio.game.basic.FixedObjectPool;

public class PointFactory {

	private static final int POOL_SIZE = 5000;

	public static FixedObjectPool<PointF> _pool;

	static {
		PointF[] pool = new PointF[POOL_SIZE];

		for (int i = 0; i < POOL_SIZE; i++) {
			pool[i] = new PointF();
		}
		_pool = new FixedObjectPool<PointF>(pool);
	}

	public synchronized static void release(PointF point) {
		_pool.release(point);
	}

	public synchronized static PointF getPoint() {
		return _pool.get();
	}

	public synchronized static PointF getPoint(float x, float y) {
		PointF res = getPoint();
		res.x = x;
		res.y = y;
		return res;
	}
	
	public synchronized static PointF getPoint(float x, float y, int control) {
		PointF res = getPoint();
		res.x = x;
		res.y = y;
		res.control = control;
		return res;
	}

	public synchronized static PointF clonePoint(PointF point) {
		PointF res = getPoint();
		res.x = point.x;
		res.y = point.y;
		// Control is collapsed, so START and STOP both become CONTROL_NORMAL; pos is not copied.
		res.control = (point.control == PointF.UNCONTROLABLE ? PointF.UNCONTROLABLE :PointF.CONTROL_NORMAL);
		return res;
	}
}
