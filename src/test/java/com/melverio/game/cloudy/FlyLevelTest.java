/*
 * Plays pack 1's levels through GameHost while the real draw thread runs. It reshapes level 1's
 * route, presses play, and waits for the complete screen. It then checks the stars, the sounds,
 * the unlock of level 2, sharing the route's picture (failing and working), and moving on to level
 * 2. A slower replay then earns fewer stars, but the best score is kept. A second test checks that
 * a drag follows its finger by id while other fingers are lifted.
 */
package com.melverio.game.cloudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.MotionEvent;

import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.basic.sound.Sounds;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlyLevelTest {

	/**
	 * RGB colours drawn by the game, with alpha masked off by colorAt.
	 */
	private static final int STATIC_POINT = 0xebf4f5, MOVABLE_POINT = 0x80f788, STAR_FULL = 0xffd700,
			STAR_HALF = 0xe6be5a;

	private final GameHost host = new GameHost();

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void levelOneShapedAlongItsHintIsCompletedSharedAndNextLoadsLevelTwo() throws Exception {
		host.chooseLevel(1, 1);
		// Dragging from the static point at (30, 217) leaves it in place, so its colour is still
		// found at (30, 222).
		host.drag(30, 217, 100, 100);
		assertEquals(STATIC_POINT, host.colorAt(30, 222));
		// The movable point starts at (290, 237) and follows the drag to (220, 330).
		host.drag(290, 237, 220, 330);
		assertEquals(MOVABLE_POINT, host.colorAt(220, 330));
		host.drag(220, 330, 295, 100);
		// Level 2 stays locked until level 1 is completed.
		assertFalse(SaveData.INSTANCE.isUnlock(2));

		host.pressPlay();
		// Once pressed, the play button at (31, 263) shows the stop colour.
		assertEquals(GameHost.STOP, host.colorAt(31, 263));
		// Polls for up to 10 s while the draw thread flies the route.
		host.waitForScreen("complete", 10000);
		assertTrue(Sounds.played(host.activity, SoundManager.Type.StarTaken));
		assertTrue(Sounds.played(host.activity, SoundManager.Type.LevelComplete));
		// A fast run earns 3 stars, which are stored for level 1.
		assertEquals(3.0f, SaveData.INSTANCE.getStar(1), 0f);
		assertTrue(SaveData.INSTANCE.isUnlock(2));
		assertTrue(host.shown(R.id.ad_area));

		// where the route's picture can't be written, nothing is shared and no hint is earned
		File blocked = new File(Environment.getExternalStorageDirectory(), ".cloudy/route.jpg");
		// A directory created at the picture's path blocks writing the file, so tapping share at
		// (400, 184) starts nothing.
		assertTrue(blocked.mkdirs());
		host.tap(400, 184);
		assertNull(shadowOf(host.activity).getNextStartedActivity());
		// Deleting the directory lets the next share write the picture.
		assertTrue(blocked.delete());

		// the complete menu's share button sends the route's picture and earns today's hint
		assertTrue(SaveData.INSTANCE.canGainHint());
		host.tap(400, 184);
		Intent share = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());
		Uri route = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(route.toString().endsWith("/.cloudy/route.jpg"));
		assertTrue(new File(route.getPath()).length() > 0);
		// The text comes from the recommend_content_3 resource, filled with the level number, the
		// game's name, the device model and the package name.
		assertEquals(host.activity.getString(R.string.recommend_content_3, "1", "Cloudy", Build.MODEL,
				host.activity.getPackageName()), share.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(SaveData.INSTANCE.canGainHint());
		assertEquals(2, SaveData.INSTANCE.hintCount);

		// next: level 2, whose stars lie at the bottom
		host.tap(435, 290);
		assertEquals("playing", host.screen());
		assertEquals(GameHost.STAR, host.colorAt(203, 352));

		// its level menu shows level 1's three stars
		host.back();
		// Two backs lead from play to the level menu.
		host.back();
		assertEquals("levels", host.screen());
		for (int star = 0; star < 3; star++) {
			assertEquals(GameHost.STAR_FULL_SMALL, host.colorAt(130 + star * 21, 146));
		}

		// a slower run, thirty seconds after the level starts, earns two and a half stars, but keeps the three
		host.tap(GameHost.levelX(1), GameHost.levelY(1));
		// Waits 30 s of real time while the level runs, so the finish comes late enough to cost
		// half a star.
		Thread.sleep(30000);
		// Only the movable point is moved, straight to (295, 100).
		host.drag(290, 237, 295, 100);
		host.pressPlay();
		host.waitForScreen("complete", 10000);
		// The big stars sit 35 apart at x 356, 391 and 426. Here the third is half full, making
		// 2.5.
		assertEquals(STAR_FULL, host.colorAt(356, 150));
		assertEquals(STAR_FULL, host.colorAt(391, 150));
		assertEquals(STAR_HALF, host.colorAt(426, 150));
		// The stored stars stay 3, because a worse run does not lower the best.
		assertEquals(3.0f, SaveData.INSTANCE.getStar(1), 0f);
	}

	@Test
	public void aFingerDragsOnWhileTwoOthersAreLiftedFirst() {
		host.chooseLevel(1, 1);
		// ACTION_POINTER_INDEX_SHIFT is 8, so second is 0x100 and third is 0x200. These encode
		// pointer indexes 1 and 2 in the action.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, third = 2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		host.touch(MotionEvent.ACTION_DOWN, new int[] { 0 }, 100, 100);
		host.touch(MotionEvent.ACTION_POINTER_DOWN | second, new int[] { 0, 1 }, 100, 100, 290, 237);
		host.touch(MotionEvent.ACTION_POINTER_DOWN | third, new int[] { 0, 1, 2 }, 100, 100, 290, 237, 450, 100);
		// With no index bits set, this lifts pointer index 0, the finger with id 0.
		host.touch(MotionEvent.ACTION_POINTER_UP, new int[] { 0, 1, 2 }, 100, 100, 290, 237, 450, 100);
		// the finger with id 2 is now the second one
		host.touch(MotionEvent.ACTION_POINTER_UP | second, new int[] { 1, 2 }, 290, 237, 450, 100);
		// Only id 1 remains. It began on the movable point at (290, 237) and now moves it to (220,
		// 330), so the controller has to follow the finger by id even though that finger's index
		// changed.
		host.touch(MotionEvent.ACTION_MOVE, new int[] { 1 }, 220, 330);
		host.touch(MotionEvent.ACTION_UP, new int[] { 1 }, 220, 330);
		assertEquals(MOVABLE_POINT, host.colorAt(220, 330));
	}
}
