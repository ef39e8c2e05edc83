// Stand-in for Google Play Games services, which no registry serves: only what the app calls.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {

	private PlayGames() {
	}

	public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
		return new LeaderboardsClient();
	}
}
