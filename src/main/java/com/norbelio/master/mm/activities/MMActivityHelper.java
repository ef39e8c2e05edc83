package com.norbelio.master.mm.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.games.PlayGames;
import com.norbelio.master.bt.activities.memory.GameCategoriesLauncherActivity;
import com.norbelio.master.bt.consts.GamesEnum;
import com.norbelio.master.mm.R;

/**
 * The options menu that the screens share, and a game's help, history and leaderboard. For the
 * last three, finishCaller tells whether the calling activity finishes once they are left.
 */
public class MMActivityHelper {
	static final int REQUEST_LEADERBOARD = 1;

	public static boolean loadCommonMenu(Activity activity, Menu menu) {
		activity.getMenuInflater().inflate(R.menu.mm_common_menu, menu);
		return true;
	}

	/** Handles the common menu's item: back to the game categories. */
	public static boolean onOptionsItemSelectedDefault(Activity activity, MenuItem item) {
		if (item.getItemId() != R.id.mmMenuGames) {
			return false;
		}
		Intent intent = new Intent(activity, GameCategoriesLauncherActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		return true;
	}

	public static void launchHelp(Activity activity, boolean finishCaller, GamesEnum game) {
		showDialog(activity, finishCaller, game, activity.getString(game.getHint()));
	}

	/** Lists the scores that the end screen recorded for the game, newest first. */
	public static void launchHistory(Activity activity, boolean finishCaller, GamesEnum game) {
		String scores = activity.getSharedPreferences(MMEndGameActivity.HISTORY, Activity.MODE_PRIVATE)
				.getString(MMEndGameActivity.historyKey(game.getGameId()), null);
		showDialog(activity, finishCaller, game, scores != null ? scores : activity.getString(R.string.mm_history_empty));
	}

	/** Opens the game's Play Games leaderboard. */
	public static void launchGoogleLeaderboard(final Activity activity, final boolean finishCaller, GamesEnum game) {
		PlayGames.getLeaderboardsClient(activity).getLeaderboardIntent(activity.getString(game.getLeaderboard()))
				.addOnSuccessListener(intent -> {
					activity.startActivityForResult(intent, REQUEST_LEADERBOARD);
					if (finishCaller) {
						activity.finish();
					}
				});
	}

	private static void showDialog(final Activity activity, final boolean finishCaller, GamesEnum game,
			CharSequence message) {
		new AlertDialog.Builder(activity).setTitle(game.getTitle()).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).setOnDismissListener(dialog -> {
					if (finishCaller) {
						activity.finish();
					}
				}).show();
	}
}
