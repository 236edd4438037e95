/*
 * Draws a game on its own surface with a background thread. The view registers itself for its
 * holder's callbacks. Each surface creation starts a new BasicDrawThread with the bound game, and
 * surface destruction interrupts that thread and waits for it to end.
 */
package com.melverio.game.basic;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class BasicGameView extends SurfaceView implements SurfaceHolder.Callback {

	protected AbstractGame _game;

	private BasicDrawThread _thread;

	public BasicGameView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	/**
	 * Call this before the surface is created, because surfaceCreated passes whatever _game holds
	 * to the thread.
	 */
	public void bindGame(AbstractGame game) {
		_game = game;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		_thread = new BasicDrawThread(getContext(), holder, _game);
		_thread.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		_thread.interrupt();
		try {
			// The join blocks until the draw thread has finished, so it no longer touches the
			// holder once this callback returns.
			_thread.join();
		} catch (InterruptedException e) {
		}
	}
}
