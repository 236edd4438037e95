/*
 * Declares the sound operations the game calls and the catalogue of its sounds. Each Type pairs a
 * raw resource with a flag saying whether it plays as a short effect or as looping music, plus a
 * volume.
 */
package com.melverio.game.basic.sound;

import com.melverio.game.cloudy.R;

public interface SoundManager {

	enum Type {
		MusicCover(R.raw.background, false, 1f), 
		Light(R.raw.light, true, 1f),
		Rain(R.raw.rain, true, 1f),
		Snow(R.raw.snow, true, 1f), 
		Plane(R.raw.plane, false, 1f),
		Hit(R.raw.hit, true, 1f),
		StarTaken(R.raw.star_taken, true, 1f),
        LevelFailed(R.raw.level_failed, true, 1f),
        LevelComplete(R.raw.level_complete, true, 1f);

		private Type(int id, boolean asEffect, float volume) {
			_rawId = id;
			_isEffect = asEffect;
			_volume = volume;
		}

		private int _rawId;
		private boolean _isEffect;
		/**
		 * Set by the implementation after loading. For effects it holds a SoundPool sample id; for
		 * music it holds an index into the implementation's player array.
		 */
		private int _soundId;
		private float _volume;

		public int getResId() {
			return _rawId;
		}

		public boolean isEffect() {
			return _isEffect;
		}

		public void setSoundId(int id) {
			_soundId = id;
		}

		public float volume() {
			return _volume;
		}

		public int getSoundId() {
			return _soundId;
		}
	}

	void stopSound(int streamID);

	void playSound(int streamID);

	int playSound(Type type);

	void stopBackground(Type type);

	void stopAll();

}
