/*
 * Starts the app the way a device would, but inside Robolectric. It shows the cover and saves a
 * picture of it, then follows Play into GameActivity. Because the fake surface never creates
 * itself, it calls the surface callbacks by hand so the draw thread runs. Finally it saves a
 * picture of the game and destroys the surface, which stops the thread.
 */
package com.melverio.game.cloudy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import com.melverio.recommend.RecommendData;
import com.melverio.recommend.RecommendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts Cloudy with Robolectric as the host: the launcher's screen, then Play, then the
 * game with its surface created so that BasicDrawThread runs it, as on a device.
 * Run it with: mvn -q test -Dtest=CloudyLauncher
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudyLauncher {

	@Test
	public void launch() throws Exception {
		// A local recommendation server holding one entry. Its request count is printed at the
		// end.
		RecommendServer server = new RecommendServer(new RecommendData(1, "/icons/1.png", "Paper Race",
				"Race paper planes round the clouds.", "market://details?id=com.melverio.game.race",
				"com.melverio.game.race"));
		server.useAsProxy();

		Cloudy cloudy = Robolectric.buildActivity(Cloudy.class).setup().get();
		// Runs the tasks posted to the main looper so the cover is laid out and settled before it
		// is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		File dir = new File("target/screens");
		dir.mkdirs();
		View cover = cloudy.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, which the qualifiers make 800x480.
		Bitmap coverShot = Bitmap.createBitmap(cover.getWidth(), cover.getHeight(), Bitmap.Config.ARGB_8888);
		cover.draw(new Canvas(coverShot));
		save(coverShot, new File(dir, "cover.png"));

		cloudy.findViewById(R.id.btn_play).performClick();
		// In Robolectric, performClick only records the started intent. The test builds
		// GameActivity from that intent itself.
		Intent play = shadowOf(cloudy).getNextStartedActivity();
		GameActivity game = Robolectric.buildActivity(GameActivity.class, play).setup().get();
		CloudyGameView view = (CloudyGameView) game.findViewById(R.id.game_view);
		SurfaceHolder holder = view.getHolder();
		// Robolectric's fake holder never reports a surface on its own. Calling surfaceCreated on
		// each callback starts BasicGameView's draw thread, and surfaceChanged passes the view's
		// laid-out size.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, view.getWidth(), view.getHeight());
		}
		// Real time lets the draw thread run a few frames. The idle that follows runs anything it
		// posted to the main thread.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		// The game is drawn directly into a bitmap the size of the configured screen.
		Bitmap gameShot = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		CloudyGame.INSTANCE.draw(new Canvas(gameShot));
		save(gameShot, new File(dir, "game.png"));

		System.out.println("Cloudy started; its screens are in " + dir.getAbsolutePath()
				+ ": cover.png and game.png (recommendation server asked: " + server.requests + ")");
		// surfaceDestroyed interrupts and joins the draw thread, so the test ends with that thread
		// stopped.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
		server.stop();
	}

	private static void save(Bitmap bitmap, File file) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality value of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
