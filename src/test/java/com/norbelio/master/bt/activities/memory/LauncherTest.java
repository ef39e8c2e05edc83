/*
 * Walks the launcher screens under Robolectric. The categories screen shows a single Memory row
 * that opens the memory game list, and that list shows the Yes/No row with its text, image and
 * three icons and opens YesNoActivity.
 */
package com.norbelio.master.bt.activities.memory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelio.master.Screens;
import com.norbelio.master.mm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/**
	 * Returns the resource id that the view's drawable was created from, read through its
	 * Robolectric shadow.
	 */
	static int picture(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/**
	 * The categories screen lists exactly one row, and tapping it opens the memory game list.
	 */
	@Test
	public void categoriesListTheMemoryCategoryAndOpenItsGames() throws Exception {
		Activity categories = Robolectric.setupActivity(GameCategoriesLauncherActivity.class);
		ListView list = Screens.rows(categories);
		assertEquals(1, list.getCount());
		View row = list.getChildAt(0);
		assertEquals("Memory", ((TextView) row.findViewById(R.id.btListViewItem)).getText().toString());
		assertEquals(R.drawable.bt_games_memory, picture(row.findViewById(R.id.btListViewItemImage)));

		// tapRow clicks the row and builds the activity that the click started.
		assertEquals(MemoryGamesLauncherActivity.class, Screens.tapRow(categories, 0).get().getClass());
	}

	@Test
	public void gameListShowsEachGameWithItsIconsAndStartsIt() throws Exception {
		Activity games = Screens.gameList();
		ListView list = Screens.rows(games);
		assertEquals(1, list.getCount());
		View row = list.getChildAt(0);
		assertEquals("Yes / No", ((TextView) row.findViewById(R.id.btListViewItem)).getText().toString());
		assertEquals(games.getString(R.string.bt_yes_no_description),
				((TextView) row.findViewById(R.id.btListViewItemDescription)).getText().toString());
		assertEquals(R.drawable.bt_yes_no_title, picture(row.findViewById(R.id.btListViewItemImage)));
		// The help, history and leaderboard icons must all be visible on the row.
		for (int icon : new int[] { R.id.btListViewItemImageHelp, R.id.btListViewItemImageHistory,
				R.id.btListViewItemImageLeaderboard }) {
			assertEquals(View.VISIBLE, row.findViewById(icon).getVisibility());
		}

		assertEquals(YesNoActivity.class, Screens.tapRow(games, 0).get().getClass());
	}
}
