/*
 * Base for touch handlers that turn a MotionEvent into calls on the CloudyGame passed in at
 * construction.
 */
package com.melverio.game.basic;

import android.view.MotionEvent;

import com.melverio.game.cloudy.CloudyGame;

public abstract class TouchController {

    protected CloudyGame _game;

    public TouchController(CloudyGame game) {
	_game = game;
    }

    public abstract void onTouchEvent(MotionEvent event);
}
