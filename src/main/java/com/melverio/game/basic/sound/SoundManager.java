package com.melverio.game.basic.sound;

public interface SoundManager {

	enum Type {
		MusicCover(com.melverio.score.R.raw.background, false, 1f), 
		Light(com.melverio.score.R.raw.light, true, 1f),
		Rain(com.melverio.score.R.raw.rain, true, 1f),
		Snow(com.melverio.score.R.raw.snow, true, 1f), 
		Plane(com.melverio.score.R.raw.plane, false, 1f),
		Hit(com.melverio.score.R.raw.hit, true, 1f),
		StarTaken(com.melverio.score.R.raw.star_taken, true, 1f),
        LevelFailed(com.melverio.score.R.raw.level_failed, true, 1f),
        LevelComplete(com.melverio.score.R.raw.level_complete, true, 1f);

		private Type(int id, boolean asEffect, float volume) {
			_rawId = id;
			_isEffect = asEffect;
			_volume = volume;
		}

		private int _rawId;
		private boolean _isEffect;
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
