// Stand-in for Google Play Games services' leaderboards client: it hands back an Intent that
// names the requested leaderboard. No leaderboard screen answers it here.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

	public Task<Intent> getLeaderboardIntent(String leaderboardId) {
		return new Task<Intent>(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
	}
}
