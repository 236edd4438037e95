/*
 * Holds fixed game-wide values: the game runs in landscape, its logical coordinate space equals
 * the 580x435 design size, and debug behaviour is off.
 */
package com.melverio.game.cloudy.global;

import android.graphics.Rect;

public class Constants {

	public static final Rect BACKGROUND_RECT = new Rect(0, 0, 800, 480);

	public static final boolean GAME_LANDSCAPE = true;
	
	public static final int DESIGNED_SCREEN_WIDTH = 580;
	public static final int DESIGNED_SCREEN_HEIGHT = 435;	
	
	/**
	 * Logical coordinates match the design size one to one, so y 435 is the bottom edge of the
	 * game area.
	 */
	public static final float LOGIC_GAME_WIDTH = DESIGNED_SCREEN_WIDTH;	
	public static final float LOGIC_GAME_HEIGHT = DESIGNED_SCREEN_HEIGHT;		

	public static final long FRAME_LAST_MS = 30;
	
	
	public static final boolean DEBUG = false;
	public static final String DEBUG_TAG = "SampleStudio";
}
