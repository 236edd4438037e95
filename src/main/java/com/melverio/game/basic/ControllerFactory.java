package com.melverio.game.basic;

import android.os.Build;

import com.melverio.game.cloudy.CloudyGame;

public class ControllerFactory {

	public static TouchController get(CloudyGame game) {
		if (Build.VERSION.SDK_INT >= 5) {
			return new TouchController5(game);
		}
		return new TouchController4(game);
	}
}
