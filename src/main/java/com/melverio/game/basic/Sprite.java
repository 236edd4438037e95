/*
 * An object that updates its state in calc and renders itself in draw.
 */
package com.melverio.game.basic;

import android.graphics.Canvas;

public interface Sprite {

	public void calc();
	
	public void draw(Canvas c);

}
