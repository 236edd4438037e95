package com.melverio.game.cloudy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part for the game's tests (NATIVE graphics): starts the game as a player does,
 * touches it in the game's 580x435 coordinates and reads what it shows.
 */
public class GameHost {

	/**
	 * The 580x435 field is scaled to fill the 480 px height: 580 * 480 / 435 gives 640 px of
	 * width.
	 */
	private static final float SCALE = 480f / 435;
	/**
	 * Centred across the 800 px width: (800 - 640) / 2 = 80 px on each side.
	 */
	private static final float OFFSET_X = (800 - 580 * SCALE) / 2;

	// the flat colours of the placeholder pictures
	public static final int PACK_OPEN = 0x5aaad2, PACK_LOCKED = 0x9696aa, COMING_SOON = 0xa0a0a0;
	public static final int PLAY = 0x3cc850, STOP = 0xdc3c3c, PLANE = 0xfafafa, STAR = 0xffd700;
	public static final int STAR_FULL_SMALL = 0xffd700, STAR_EMPTY_SMALL = 0x787878, MEDAL_BRONZE = 0xcd7f32;

	public final Cloudy cloudy;
	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	public final CloudyGameView view;

	/** The cover, Play, then the game with its surface created, so that its loop runs. */
	public GameHost() {
		// The same path a player takes: the cover, then Play, then the started GameActivity.
		cloudy = Robolectric.buildActivity(Cloudy.class).setup().get();
		cloudy.findViewById(R.id.btn_play).performClick();
		Intent play = shadowOf(cloudy).getNextStartedActivity();
		controller = Robolectric.buildActivity(GameActivity.class, play).setup();
		activity = controller.get();
		view = (CloudyGameView) activity.findViewById(R.id.game_view);
		// Robolectric creates no surface, so firing surfaceCreated by hand starts the game's draw
		// thread.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(view.getHolder());
		}
		idle();
	}

	/**
	 * Call after each test; BasicGameView joins the draw thread here.
	 */
	public void stop() {
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceDestroyed(view.getHolder());
		}
	}

	/**
	 * Runs queued main-thread work, such as what the game posts from its thread.
	 */
	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * One finger with id 0.
	 */
	private void touch(int action, float gameX, float gameY) {
		touch(action, new int[] { 0 }, gameX, gameY);
	}

	/** One event of several fingers: their ids, then each one's x and y in game coordinates. */
	public void touch(int action, int[] ids, float... gameXY) {
		// gameXY needs an x and a y for each id; fewer values throw
		// ArrayIndexOutOfBoundsException.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = ids[i];
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			// Game to screen: (100, 100) lands at about (190.3, 110.3).
			coords[i].x = gameXY[2 * i] * SCALE + OFFSET_X;
			coords[i].y = gameXY[2 * i + 1] * SCALE;
		}
		long now = SystemClock.uptimeMillis();
		// Each event gets its own time as its down time; no meta or button state, and its source
		// is the touchscreen.
		MotionEvent event = MotionEvent.obtain(now, now, action, ids.length, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
		view.dispatchTouchEvent(event);
		// The event is recycled here, so nothing may keep it after dispatch.
		event.recycle();
		idle();
	}

	public void tap(float gameX, float gameY) {
		touch(MotionEvent.ACTION_DOWN, gameX, gameY);
		touch(MotionEvent.ACTION_UP, gameX, gameY);
	}

	public void drag(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		// Ten even steps whose last one lands on the target: from x 400 to 100 they go 370, 340
		// and so on down to 100.
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	public void back() {
		// Sent straight to the activity's onKeyDown; no key-up follows.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** The middle of the pack's picture on the first page of the pack menu. */
	public static float packX(int pack) {
		// 145 apart: pack 1 at -1, pack 2 at 144, pack 3 at 289; -1 is still on screen, at about x
		// 78.9.
		return -1 + (pack - 1) * 145;
	}

	/**
	 * Five levels per row, 71 apart: levels 1 to 5 at x 151 to 435, and levels 6 to 10 again.
	 */
	public static float levelX(int level) {
		return 151 + (level - 1) % 5 * 71;
	}

	public static float levelY(int level) {
		// The second row is 82 lower: levels 6 to 10 at y 270.
		return 188 + (level - 1) / 5 * 82;
	}

	/** The pack from the pack menu, then its level (1 to 10) from the level menu. */
	public void chooseLevel(int pack, int level) {
		tap(packX(pack), 200);
		tap(levelX(level), levelY(level));
	}

	/** Moves each movable point of the level to its place in the level's hint. */
	public void followHint(int level) {
		// Hint i is the place for point i + 1; point 0 is not moved.
		for (int i = 0; i < Hints.hints[level].length; i++) {
			drag(LevelData.levels[level].points.get(i + 1).x, LevelData.levels[level].points.get(i + 1).y,
					Hints.hints[level][i].x, Hints.hints[level][i].y);
		}
	}

	public void pressPlay() {
		// (31, 263) is the Play button, which shows Stop while flying.
		tap(31, 263);
	}

	public boolean shown(int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The colour the player sees at a point of the game's field. */
	public int colorAt(float gameX, float gameY) {
		// Draws the whole game afresh on each call, apart from the draw thread, at the 800x480
		// screen size.
		Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		CloudyGame.INSTANCE.draw(new Canvas(screen));
		// Alpha is masked off, so results compare with 0xRRGGBB constants.
		return screen.getPixel(Math.round(gameX * SCALE + OFFSET_X), Math.round(gameY * SCALE)) & 0xffffff;
	}

	/** What is up: the level being played, or the menu whose picture is at (100, 100). */
	public String screen() {
		// Checked first, since while playing the colour at (100, 100) could be anything.
		if (shown(R.id.btn_pause)) {
			return "playing";
		}
		switch (colorAt(100, 100)) {
		case 0xe0f2e4: return "complete";
		case 0x8e3c3c: return "fail";
		case 0x7864a0: return "pause";
		case 0x24778e: return "levels";
		case 0x1e3c5a: return "hint picture";
		case 0xfafac8: return "no hints";
		case PACK_OPEN: case PACK_LOCKED: return "packs";
		// Any colour not listed at (100, 100) gives "unknown".
		default: return "unknown";
		}
	}

	public void waitFor(String what, long timeoutMillis, Callable<Boolean> condition) throws Exception {
		// Polls every 30 ms by the wall clock, running main-thread work between tries.
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.call()) {
			// Fails, naming what was awaited, once the timeout has passed.
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(30);
			idle();
		}
	}

	public void waitForScreen(String screen, long timeoutMillis) throws Exception {
		waitFor(screen, timeoutMillis, () -> screen.equals(screen()));
	}
}
