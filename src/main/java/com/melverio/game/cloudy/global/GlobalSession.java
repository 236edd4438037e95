/*
 * Runs one-time startup for the game. It rejects portrait displays, checks that the screen is
 * supported, sets up the vector and enemy object pools and the level data, and records the screen
 * size. After the first success the flag makes later calls skip setup but still repeat the
 * orientation check; synchronized keeps two callers from running setup at once.
 */
package com.melverio.game.cloudy.global;

import android.app.Activity;
import android.view.Display;
import android.widget.Toast;

import com.melverio.game.cloudy.LevelData;
import com.melverio.game.cloudy.enemy.Light;
import com.melverio.game.cloudy.enemy.Rain;
import com.melverio.game.cloudy.enemy.Snow;
import com.melverio.game.layout.Screen;

import org.dyn4j.game2d.geometry.Vector2Pool;

public class GlobalSession {
	private static boolean _initedflag = false;

	private static int _screenWidth;
	private static int _screenHeight;

	public synchronized static boolean init(Activity activity) {
		final Display display = activity.getWindowManager().getDefaultDisplay();
		
		boolean orientationOK = checkOrientation(display);
		
		// Returns before the flag is checked, so a portrait start sets nothing and a later
		// landscape call can still succeed.
		if (!orientationOK) {
			return false;
		}

		if(!_initedflag){
			if (!Screen.isSupported(display.getWidth(), display.getHeight(), Constants.GAME_LANDSCAPE)) {
				Toast.makeText(activity, "DONOT SUPPORT YOUR DEVICE!", Toast.LENGTH_LONG).show();
				// The activity is closed and the flag stays false, so the next call tries again.
				activity.finish();
				return false;			
			}
			
			Vector2Pool.initialize(128, false);
			Rain.init(100, activity.getResources());
			Snow.init(100, activity.getResources());
			Light.init(100, activity.getResources());
			LevelData.initLevelData(activity.getResources());
			
			
			initScreen(activity);
						
			_initedflag = true;
		}
		return true;
	}

	private static boolean checkOrientation(Display display) {
		int width = display.getWidth();
        int height = display.getHeight();
        // A square display counts as landscape.
        if (height > width) {
            return false;
        }
		
		return true;		
	}

	private static void initScreen(Activity activity) {
		final Display display = activity.getWindowManager().getDefaultDisplay();

		// Captured only once, at the first successful init, while the display is in landscape.
		_screenWidth = display.getWidth();
		_screenHeight = display.getHeight();
	}

	public static int getScreenWidth() {
		return _screenWidth;
	}

	public static int getScreenHeight() {
		return _screenHeight;
	}	
}
