/*
 * Follows a recommendation from fetch to dialog. A RecommendServer serving RACE answers the game's
 * fetch, and the test waits until id 7 is saved before completing level 1. Completion starts
 * RecommendActivity, which is then built from that very intent. The dialog must show the saved
 * title and description and load the icon through the server. Download opens the market link and
 * finishes the dialog, and a second dialog's cancel simply finishes.
 */
package com.melverio.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverio.game.cloudy.GameHost;
import com.melverio.score.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecommendDialogTest {

	@Test
	public void aCompletedLevelShowsTheRecommendationToDownloadOrCancel() throws Exception {
		RecommendServer server = new RecommendServer(RecommendFetchTest.RACE);
		server.useAsProxy();
		GameHost host = new GameHost();
		// Creating the GameHost starts the fetch. Waiting for id 7 ensures there is something to
		// show when the level completes.
		host.waitFor("the recommendation", 5000, () -> RecommendPrefs.retrieve(host.activity).id == 7);
		host.chooseLevel(1, 1);
		// Dragging this route point to (295, 100) is what lets level 1 complete, where
		// PlayMenusTest's untouched route fails.
		host.drag(290, 237, 295, 100);
		host.pressPlay();
		host.waitForScreen("complete", 10000);
		host.stop();
		// The started intent is read only after host.stop().
		Intent shown = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(RecommendActivity.class.getName(), shown.getComponent().getClassName());

		RecommendActivity dialog = Robolectric.buildActivity(RecommendActivity.class, shown).setup().get();
		assertEquals("Paper Race", ((TextView) dialog.findViewById(R.id.r_dlg_title)).getText().toString());
		assertEquals("Race paper planes.", ((TextView) dialog.findViewById(R.id.r_dlg_desc)).getText().toString());
		ImageView icon = (ImageView) dialog.findViewById(R.id.r_dlg_icon);
		host.waitFor("the icon", 5000, () -> icon.getDrawable() != null);
		// The saved icon path "/icons/7.png" is requested on the recommendation host, as the full
		// URL the server records shows.
		assertTrue(server.requests.contains("http://recommend.example/icons/7.png"));
		dialog.findViewById(R.id.r_dlg_download).performClick();
		Intent download = shadowOf(dialog).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(Uri.parse("market://details?id=com.melverio.game.race"), download.getData());
		assertTrue(dialog.isFinishing());

		// The same intent is reused so that cancel is tried on an identical, unfinished dialog.
		RecommendActivity second = Robolectric.buildActivity(RecommendActivity.class, shown).setup().get();
		second.findViewById(R.id.r_dlg_cancel).performClick();
		assertTrue(second.isFinishing());
		server.stop();
	}
}
