package com.melverio.game.cloudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.basic.sound.Sounds;
import com.melverio.game.cloudy.global.CCPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoverMusicTest {

	/**
	 * RGB values with alpha removed, which is what color() returns.
	 */
	private static final int MUSIC_ON = 0xf0f078, MUSIC_OFF = 0x969696;

	/**
	 * Draws the button into a bitmap of its own size and reads the centre pixel. The mask drops
	 * alpha, so 0xfff0f078 becomes 0xf0f078.
	 */
	private static int color(View button) {
		Bitmap picture = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
		button.draw(new Canvas(picture));
		return picture.getPixel(button.getWidth() / 2, button.getHeight() / 2) & 0xffffff;
	}

	@Test
	public void musicFlipsTheSoundTheCoversMusicAndItsButton() {
		// the device plays the game's sounds: each MediaPlayer made is kept, the cover's music first
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Every media source reports 1000 ms of length and no preparation delay, so the shadow
		// players can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Collects each new player's shadow in creation order.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ActivityController<Cloudy> controller = Robolectric.buildActivity(Cloudy.class).setup();
		Cloudy cloudy = controller.get();
		ShadowMediaPlayer music = players.get(0);
		View button = cloudy.findViewById(R.id.btn_music);
		// Right after setup, the cover's music is playing and the button shows its on colour.
		assertTrue(music.isReallyPlaying());
		assertEquals(MUSIC_ON, color(button));

		// One click turns sound off: the stored setting, the music and the button colour all
		// follow, and effects played through Cloudy are not recorded.
		button.performClick();
		assertFalse(CCPrefs.isSoundEnabled(cloudy));
		assertFalse(music.isReallyPlaying());
		assertEquals(MUSIC_OFF, color(button));
		Cloudy.playSound(SoundManager.Type.StarTaken);
		assertFalse(Sounds.played(cloudy, SoundManager.Type.StarTaken));

		// A second click restores all of them.
		button.performClick();
		assertTrue(CCPrefs.isSoundEnabled(cloudy));
		assertTrue(music.isReallyPlaying());
		assertEquals(MUSIC_ON, color(button));
		Cloudy.playSound(SoundManager.Type.StarTaken);
		assertTrue(Sounds.played(cloudy, SoundManager.Type.StarTaken));

		// Pausing the activity stops the music and resuming starts it again, while sound stays
		// enabled.
		controller.pause();
		assertFalse(music.isReallyPlaying());
		controller.resume();
		assertTrue(music.isReallyPlaying());
	}
}
