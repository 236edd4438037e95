/*
 * Silent SoundManager: every method does nothing, and playSound(Type) reports stream id 0.
 */
package com.melverio.game.basic.sound;

public class MockSoundManager implements SoundManager {

	public void playSound(int soundID) {

	}

	public int playSound(Type type) {
		return 0;
	}

	public void stopSound(int soundId) {

	}

	@Override
	public void stopAll() {
	}

	@Override
	public void stopBackground(Type type) {

	}
}
