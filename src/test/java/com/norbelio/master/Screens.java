package com.norbelio.master;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.norbelio.master.bt.activities.memory.GameCategoriesLauncherActivity;
import com.norbelio.master.mm.R;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Walks the app from its start, as a player taps through it. */
public final class Screens {

	public static ListView rows(Activity activity) {
		ListView list = activity.findViewById(android.R.id.list);
		shadowOf(list).populateItems();
		return list;
	}

	/** Sets up the activity that the given one started last. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> ActivityController<T> next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** The row of the given screen tapped, and the screen that it opens. */
	public static <T extends Activity> ActivityController<T> tapRow(Activity from, int position) throws Exception {
		shadowOf(rows(from)).performItemClick(position);
		return next(from);
	}

	/** The app started and the memory category tapped. */
	public static Activity gameList() throws Exception {
		return tapRow(Robolectric.setupActivity(GameCategoriesLauncherActivity.class), 0).get();
	}

	/** The Yes/No row of the memory game list tapped. */
	public static <T extends Activity> ActivityController<T> yesNo() throws Exception {
		return tapRow(gameList(), 0);
	}

	/** Taps Yes or No, rightly or wrongly as the two cards last shown tell. */
	public static Button answer(Activity game, boolean right) {
		ViewSwitcher cards = game.findViewById(R.id.spYesNoMainMatchImageSwitcher);
		boolean same = picture(cards.getChildAt(0)) == picture(cards.getChildAt(1));
		Button button = game.findViewById(same == right ? R.id.spYesNoMatchButton : R.id.spYesNoNotMatchButton);
		button.performClick();
		return button;
	}

	public static int picture(View card) {
		return shadowOf(card.getBackground()).getCreatedFromResId();
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
