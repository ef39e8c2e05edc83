/*
 * Checks the shared menu and the Yes/No row's help, history and leaderboard icons on the memory
 * game list. The menu item must start the categories screen with CLEAR_TOP, and other items must
 * go unhandled. Help and history show dialogs titled with the game name, and the leaderboard icon
 * starts a Play Games leaderboard intent for a result.
 */
package com.norbelio.master.mm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.games.LeaderboardsClient;
import com.norbelio.master.Screens;
import com.norbelio.master.bt.activities.memory.GameCategoriesLauncherActivity;
import com.norbelio.master.mm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MMActivityHelperTest {
	private Activity games;

	@Before
	public void openGameList() throws Exception {
		games = Screens.gameList();
	}

	/** Touches an icon of the Yes/No row, as a finger going down on it. */
	static void touch(Activity games, int icon) {
		// Only an ACTION_DOWN event is sent, with no up or click, so the icons must act as soon as
		// the finger goes down.
		View view = Screens.rows(games).getChildAt(0).findViewById(icon);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	static AlertDialog dialog() {
		// Robolectric keeps the dialog shown last, so each check reads the dialog that the touch
		// opened.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void commonMenuReturnsToTheCategories() {
		Menu menu = new RoboMenu(games);
		assertTrue(games.onCreateOptionsMenu(menu));
		assertTrue(games.onOptionsItemSelected(menu.findItem(R.id.mmMenuGames)));
		Intent intent = shadowOf(games).getNextStartedActivity();
		assertEquals(GameCategoriesLauncherActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// An item other than the games item returns false.
		assertFalse(games.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
	}

	@Test
	public void helpIconShowsTheGameHint() {
		touch(games, R.id.btListViewItemImageHelp);
		assertEquals("Yes / No", shadowOf(dialog()).getTitle().toString());
		assertEquals(games.getString(R.string.bt_yes_no_hint), message(dialog()));
	}

	@Test
	public void historyIconSaysWhenNoGameWasPlayed() {
		touch(games, R.id.btListViewItemImageHistory);
		assertEquals("Yes / No", shadowOf(dialog()).getTitle().toString());
		// A fresh game list has no stored scores, so the empty-history message is shown.
		assertEquals("No game played yet.", message(dialog()));
	}

	@Test
	public void leaderboardIconOpensTheGameLeaderboard() {
		touch(games, R.id.btListViewItemImageLeaderboard);
		// The leaderboard intent is started for a result, and its id extra comes from the game's
		// leaderboard string resource.
		ShadowActivity.IntentForResult started = shadowOf(games).getNextStartedActivityForResult();
		assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, started.intent.getAction());
		assertEquals("leaderboard_yes_no", started.intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
	}
}
