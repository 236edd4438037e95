/*
 * Unit checks for small helpers, each using a plain set-up Activity as the caller.
 * ExcludeInstalledFilter must reject installed packages. Redirect must start activities at once or
 * on a click, and replacing must also finish the caller. AndroidUtil must give its fallback values
 * under Robolectric. DrawUtils must draw a dash and then a gap, and CycledBitmap must tile its
 * bitmap from an offset that wraps.
 */
package com.melverio.game.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.Button;

import com.melverio.ExcludeInstalledFilter;
import com.melverio.activity.MoreActivity;
import com.melverio.game.util.CycledBitmap.MoveDirection;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {

	/**
	 * JUnit builds a fresh test object for each test method, so every test gets its own caller.
	 */
	private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void excludeInstalledFilterRefusesInstalledPackages() {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.hz.game.tetra";
		// Installs the package only in Robolectric's shadow package manager, which the filter
		// queries through the caller.
		shadowOf(caller.getPackageManager()).installPackage(installed);
		ExcludeInstalledFilter filter = new ExcludeInstalledFilter(caller);
		assertFalse(filter.accept("com.hz.game.tetra"));
		assertTrue(filter.accept("com.hz.game.other"));
	}

	@Test
	public void redirectStartsOrReplacesActivitiesAtOnceOrOnAClick() {
		Button button = new Button(caller);
		button.setId(42);
		caller.setContentView(button);

		Redirect.start(caller, MoreActivity.class);
		// getNextStartedActivity removes the intent it returns, so each later assert sees only the
		// newest start.
		assertEquals(MoreActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
		Redirect.clickBtnToStart(caller, 42, MoreActivity.class);
		button.performClick();
		assertEquals(MoreActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
		// clickBtnToStart leaves the caller running, while clickBtnToReplace below also finishes
		// it.
		assertFalse(caller.isFinishing());

		Redirect.clickBtnToReplace(caller, 42, MoreActivity.class);
		button.performClick();
		assertEquals(MoreActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
		assertTrue(caller.isFinishing());
	}

	@Test
	public void androidUtilFallsBackWhereTheDeviceWillNotTell() {
		assertEquals(AndroidUtil.IMEI_UNKNOWN, AndroidUtil.getIMEI(RuntimeEnvironment.getApplication()));
		assertEquals(AndroidUtil.SDCARD_ABSENT_NO, AndroidUtil.getSdcardSerialNumber());
		// no bookmarks provider answers here: no icons are asked for
		AndroidUtil.requestBookmarkIcons(caller.getContentResolver(), null, null);
	}

	@Test
	public void drawUtilsDrawsADashThenAGapInWhite() {
		Bitmap line = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
		PointF from = PointFactory.getPoint(0, 5), to = PointFactory.getPoint(40, 5);
		// A new ARGB_8888 bitmap starts fully transparent. A pixel of 0 at x 20 therefore means
		// nothing was drawn there, between the dashes at x 8 and x 30.
		DrawUtils.drawDashedLine(new Canvas(line), from, to, 0);
		assertEquals(Color.WHITE, line.getPixel(8, 5));
		assertEquals(0, line.getPixel(20, 5));
		assertEquals(Color.WHITE, line.getPixel(30, 5));
	}

	/** The first row of a 6x4 screen drawn by a CycledBitmap of four coloured columns or rows. */
	private static int[] drawn(MoveDirection direction, int move, int position) {
		// Sets red to 50 times the column index for Left and Right, or 50 times the row index for
		// Top and Bottom. Dividing by 50 then recovers the source stripe, 0 to 3.
		Bitmap stripes = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				boolean across = direction == MoveDirection.Left || direction == MoveDirection.Right;
				stripes.setPixel(i, j, Color.rgb(across ? i * 50 : j * 50, 0, 0));
			}
		}
		CycledBitmap cycled = new CycledBitmap(stripes, 6, 6, direction);
		cycled.setPosition(position);
		cycled.move(move);
		Bitmap screen = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
		cycled.draw(new Canvas(screen));
		// Reads six pixels along the first row for horizontal directions, or down the first column
		// for vertical ones.
		int[] firsts = new int[6];
		for (int i = 0; i < 6; i++) {
			boolean across = direction == MoveDirection.Left || direction == MoveDirection.Right;
			firsts[i] = Color.red(across ? screen.getPixel(i, 0) : screen.getPixel(0, i)) / 50;
		}
		return firsts;
	}

	@Test
	public void cycledBitmapTilesFromAnOffsetThatWrapsWithEachDirectionsSign() {
		// In these cases, the first stripe equals (position + move) mod 4 for Right and Top, and
		// −(position + move) mod 4 for Left and Bottom. For example, Right with move 5 starts at
		// 1, Left with move 5 starts at 3, Right at position 6 starts at 2, Top with 4 + 1 starts
		// at 1, and Bottom at position 1 starts at 3.
		assertEquals("[0, 1, 2, 3, 0, 1]", Arrays.toString(drawn(MoveDirection.Right, 0, 0)));
		assertEquals("[1, 2, 3, 0, 1, 2]", Arrays.toString(drawn(MoveDirection.Right, 5, 0)));
		assertEquals("[3, 0, 1, 2, 3, 0]", Arrays.toString(drawn(MoveDirection.Left, 5, 0)));
		assertEquals("[2, 3, 0, 1, 2, 3]", Arrays.toString(drawn(MoveDirection.Right, 0, 6)));
		assertEquals("[1, 2, 3, 0, 1, 2]", Arrays.toString(drawn(MoveDirection.Top, 1, 4)));
		assertEquals("[3, 0, 1, 2, 3, 0]", Arrays.toString(drawn(MoveDirection.Bottom, 0, 1)));
	}
}
