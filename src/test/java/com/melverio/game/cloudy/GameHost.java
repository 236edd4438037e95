package com.melverio.game.cloudy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The host's part for the game's tests: starts the game as a player does and touches it. */
public class GameHost {

	private static final float SCALE = 480f / 435;
	private static final float OFFSET_X = (800 - 580 * SCALE) / 2;

	public final Cloudy cloudy;
	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	public final CloudyGameView view;

	/** The cover, Play, then the game with its surface created, so that its loop runs. */
	public GameHost() {
		cloudy = Robolectric.buildActivity(Cloudy.class).setup().get();
		cloudy.findViewById(R.id.btn_play).performClick();
		Intent play = shadowOf(cloudy).getNextStartedActivity();
		controller = Robolectric.buildActivity(GameActivity.class, play).setup();
		activity = controller.get();
		view = (CloudyGameView) activity.findViewById(R.id.game_view);
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(view.getHolder());
		}
		idle();
	}

	public void stop() {
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceDestroyed(view.getHolder());
		}
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(int action, float gameX, float gameY) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, gameX * SCALE + OFFSET_X, gameY * SCALE, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		idle();
	}

	public void tap(float gameX, float gameY) {
		touch(MotionEvent.ACTION_DOWN, gameX, gameY);
		touch(MotionEvent.ACTION_UP, gameX, gameY);
	}

	public void drag(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Pack 1 from the pack menu, then the level (1 to 10) from the level menu. */
	public void chooseLevel(int pack, int level) {
		tap(-61.5f + (pack - 1) * 145 + 60, 200);
		tap(122 + (level - 1) % 5 * 71 + 29, 159 + (level - 1) / 5 * 82 + 29);
	}

	public void pressPlay() {
		tap(31, 263);
	}

	/** The colour the player sees at a point of the game's 580x435 field (NATIVE graphics only). */
	public int colorAt(float gameX, float gameY) {
		Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		CloudyGame.INSTANCE.draw(new Canvas(screen));
		return screen.getPixel(Math.round(gameX * SCALE + OFFSET_X), Math.round(gameY * SCALE)) & 0xffffff;
	}

	public void waitFor(String what, long timeoutMillis, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.call()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(30);
			idle();
		}
	}
}
