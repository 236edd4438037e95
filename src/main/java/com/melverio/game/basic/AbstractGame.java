/*
 * Base for a game driven by a frame loop: updateFrame advances a game clock and then calls the
 * subclass's updateFrameImpl, and draw renders the result. Game time grows by the wall-clock gap
 * between frames, capped at 50 ms per frame, and stops while paused; resume resets the reference
 * mark so the paused interval is not counted. Pausing, resuming and frame updates are synchronized
 * on the instance.
 */
package com.melverio.game.basic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Handler;

public abstract class AbstractGame {

    protected Resources _res;

    protected Handler _handler;

    private boolean _isGameStarted = false;

    private boolean _isGamePaused;

    private long _lastGameTime;

    private long _totalGameTime;

    private long _prevMarkForTotal;

    public AbstractGame(Context context, Handler handler) {
	_res = context.getResources();
	_handler = handler;
    }

    public synchronized void updateFrame() {
	if (!_isGameStarted) {
	    // The first call starts the clock at zero, so the first frame adds almost no time.
	    _prevMarkForTotal = System.currentTimeMillis();
	    _totalGameTime = 0;
	    _isGameStarted = true;
	}
	if (!_isGamePaused) {
	    _lastGameTime = _totalGameTime;
	    long currentMarkForTotal = System.currentTimeMillis();
	    long tempSpan = currentMarkForTotal - _prevMarkForTotal;
	    if (tempSpan > 50) {// cap the step of a single frame
		tempSpan = 50;
	    }
	    _totalGameTime += tempSpan;
	    _prevMarkForTotal = currentMarkForTotal;
	    updateFrameImpl();
	}
    }

    public synchronized void pause() {
	_isGamePaused = true;
    }

    public synchronized void resume() {
	_isGamePaused = false;
	_prevMarkForTotal = System.currentTimeMillis();
    }

    public synchronized boolean isPaused() {
	return _isGamePaused;
    }

    public long getGameTime() {
	return (_totalGameTime < 0) ? 0 : _totalGameTime;
    }

    public long getLastSpanTime() {
	// This is the time added by the most recent unpaused frame, which is at most 50 ms.
	long span = _totalGameTime - _lastGameTime;
	return (span < 0) ? 0 : span;
    }

    public abstract void draw(Canvas canvas);

    protected abstract void updateFrameImpl();
}
