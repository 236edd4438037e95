/*
 * Picks the touch controller for a CloudyGame by platform level: TouchController5 from Eclair
 * onward, otherwise TouchController4.
 */
package com.melverio.game.basic;

import android.os.Build;

import com.melverio.game.cloudy.CloudyGame;

public class ControllerFactory {

	public static TouchController get(CloudyGame game) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			return new TouchController5(game);
		}
		return new TouchController4(game);
	}
}
