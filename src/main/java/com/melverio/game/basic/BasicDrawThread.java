/*
 * Runs the game loop on its own thread: each pass waits until FRAME_LAST_MS has passed since the
 * previous frame, updates the game, then locks the surface, draws the game onto it and posts it.
 * The loop ends when interrupt sets the volatile flag or when a sleep is interrupted. Drawing
 * holds the SurfaceHolder's monitor, so other code that synchronizes on the holder is kept out
 * during a draw.
 */
package com.melverio.game.basic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.SurfaceHolder;

import com.melverio.game.cloudy.global.Constants;

public class BasicDrawThread extends Thread {

	public static final PaintFlagsDrawFilter BITMAP_FILTER = new PaintFlagsDrawFilter(
	0, Paint.FILTER_BITMAP_FLAG);
	
	private AbstractGame _game;

	private SurfaceHolder _holder;

	private volatile boolean _interruptedFlag;

	private DrawScr _drawPlaying;

	private long _lastFrameTime;

	public BasicDrawThread(Context context, SurfaceHolder holder,
			AbstractGame game) {
		_drawPlaying = new DrawScr() {
			public void draw(Canvas canvas) {
				_game.draw(canvas);
			}
		};
		_game = game;
		_holder = holder;
	}

	@Override
	public void interrupt() {
		super.interrupt();
		_interruptedFlag = true;
	}

	public void run() {
		try {
			while (!_interruptedFlag) {
				sleepFixedTime();
				_game.updateFrame();
				drawScreen(_drawPlaying);
			}
		} catch (InterruptedException e) {
		}
	}

	private void sleepFixedTime() throws InterruptedException {

		long currentTime = System.currentTimeMillis();
		// For example, with a frame length of F ms and 10 ms already elapsed, it sleeps F minus 10
		// ms; a late frame skips the sleep.
		if (currentTime - _lastFrameTime < Constants.FRAME_LAST_MS) {
			Thread.sleep(Constants.FRAME_LAST_MS - (currentTime - _lastFrameTime));
			_lastFrameTime = System.currentTimeMillis();
		} else {
			// No sleep happens on this path, so no InterruptedException would arise by itself; the
			// interrupt status is checked here instead.
			if (isInterrupted()) {
				throw new InterruptedException();
			}
			_lastFrameTime = currentTime;
		}
	}

	private void drawScreen(DrawScr drawImpl) {
		Canvas canvas = null;
		try {
			canvas = _holder.lockCanvas(null);
			synchronized (_holder) {
				if (canvas != null) {
					drawImpl.draw(canvas);
				}
			}
		} finally {
			// only post a canvas that was actually locked
			if (canvas != null) {
				_holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	private interface DrawScr {
		public void draw(Canvas canvas);
	}
}
