/*
 * A pooled, reusable 2D point with an extra position value and a control flag; release hands it
 * back to PointFactory's pool.
 */
package com.melverio.game.util;

import com.melverio.game.basic.ReuseObject;

public class PointF extends ReuseObject {
	
	public static final int UNCONTROLABLE = 0;
	
	public static final int CONTROL_NORMAL = 1;
	
	public static final int CONTROL_START = 2;
	
	public static final int CONTROL_STOP = 3;
	

	public float x, y;
	
	public float pos;
	
	public int control = UNCONTROLABLE;

	public void release() {
		PointFactory.release(this);
	}
}
