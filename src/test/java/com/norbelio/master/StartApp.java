package com.norbelio.master;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelio.master.bt.activities.memory.GameCategoriesLauncherActivity;
import com.norbelio.master.mm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as Android starts its launcher activity, and prints the rows of
 * its list. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Activity categories = Robolectric.buildActivity(GameCategoriesLauncherActivity.class).setup().get();
		ListView list = Screens.rows(categories);
		System.out.println(categories.getTitle() + ": " + list.getCount() + " game categories");
		for (int i = 0; i < list.getCount(); i++) {
			TextView title = list.getChildAt(i).findViewById(R.id.btListViewItem);
			System.out.println("  " + (i + 1) + ". " + title.getText());
		}
	}
}
