/*
 * Plays sounds through two mechanisms. Short effects are loaded into a SoundPool and played as
 * streams, while each music type gets its own looping MediaPlayer. The constructor loads every
 * Type once and stores in it either the pool sample id or the player index; the play and stop
 * methods read that value back. getInstance hands out one shared instance, and the public play and
 * stop methods are synchronized on it.
 */
package com.melverio.game.basic.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class SoundManagerImpl implements SoundManager {

	private static SoundManagerImpl INSTANCE;
	protected SoundPool _soundPool;

	private MediaPlayer[] players;

	public static SoundManagerImpl getInstance(Context ctx) {

		if (INSTANCE == null) {
			synchronized (SoundManagerImpl.class) {
				if (INSTANCE == null) {
					INSTANCE = new SoundManagerImpl(ctx);
				}
			}
		}
		return INSTANCE;
	}

	public SoundManagerImpl(Context ctx) {
		// Allows up to 10 simultaneous pool streams on the music stream; the final 0 is the
		// sample-rate quality argument.
		_soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		int musicCount = 0;
		for (Type type : Type.values()) {
			if (!type.isEffect()) {
				musicCount++;
			}
		}

		// One slot per non-effect Type. With the enum as shown, that is MusicCover and Plane, so
		// two players.
		players = new MediaPlayer[musicCount];

		int loopIdx = 0;
		for (Type type : Type.values()) {
			if (type.isEffect()) {
				int id = _soundPool.load(ctx, type.getResId(), 1);
				type.setSoundId(id);
			} else {
				Context context = ctx.getApplicationContext();
				MediaPlayer player = MediaPlayer.create(context, type.getResId());
				// MediaPlayer.create can return null. The slot is still filled, and playBackground
				// and stopBackground skip null players.
				if (player != null) {
					player.setLooping(true);
					player.setAudioStreamType(AudioManager.STREAM_MUSIC);
				}
				players[loopIdx] = player;
				// For music, the stored id is the player index in enum order: 0 for MusicCover and
				// 1 for Plane.
				type.setSoundId(loopIdx);
				loopIdx++;
			}
		}
	}

	@Override
	public synchronized int playSound(Type type) {
		int soundID;
		if (type.isEffect()) {
			soundID = _soundPool.play(type.getSoundId(), type.volume(), type.volume(), 1, 0, 1.0f);
		} else {
			// Music has no pool stream, so 0 is returned as its id.
			soundID = 0;
			playBackground(players[type.getSoundId()]);
		}
		return soundID;
	}

	@Override
	public synchronized void stopBackground(Type type) {
		if (!type.isEffect()) {
			stopBackground(players[type.getSoundId()]);
		}
	}

	@Override
	public synchronized void stopAll() {

		for (int i = 0; i < Type.values().length; i++) {
			Type type = Type.values()[i];
			if (!type.isEffect()) {
				stopBackground(players[type.getSoundId()]);
			}
		}
	}

	private void playBackground(MediaPlayer player) {
		try {
			// Skipping a player that is already playing means repeated calls, such as from each
			// onResume, do not restart the track.
			if (player != null && !player.isPlaying()) {
				player.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	private void stopBackground(MediaPlayer player) {
		try {
			// Uses pause rather than stop, so a later start resumes the track. It loops with 5 ms
			// sleeps until isPlaying reports false.
			while (player != null && player.isPlaying()) {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
				}

				player.pause();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public synchronized void stopSound(int soundId) {
		_soundPool.pause(soundId);
	}

	@Override
	public synchronized void playSound(int soundId) {
		// A loop value of -1 makes the resumed stream repeat indefinitely.
		_soundPool.setLoop(soundId, -1);
		_soundPool.resume(soundId);
	}

}
