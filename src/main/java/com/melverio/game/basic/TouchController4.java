/*
 * Forwards every event as a single touch, with the raw action code, the first pointer's
 * coordinates and pointer id 0.
 */
package com.melverio.game.basic;

import android.view.MotionEvent;

import com.melverio.game.cloudy.CloudyGame;

public class TouchController4 extends TouchController {

    public TouchController4(CloudyGame game) {
	super(game);
    }

    public void onTouchEvent(MotionEvent event) {
	this._game.handlerTouchEvent(event.getAction(), event.getX(), event.getY(), 0);
    }

}
