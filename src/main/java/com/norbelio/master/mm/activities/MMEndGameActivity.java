package com.norbelio.master.mm.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.norbelio.master.mm.R;

/**
 * End screen of a game: shows the score and the total that the game hands on, and records the
 * score in that game's history.
 */
public class MMEndGameActivity extends Activity {
	/** SharedPreferences file of the games' histories. */
	static final String HISTORY = "mm_history";

	/** Key of a game's history: its scores, newest first, one a line. */
	static String historyKey(int gameId) {
		return "scores_" + gameId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mm_end_game);

		Intent intent = getIntent();
		int score = intent.getIntExtra("score", 0);
		int total = intent.getIntExtra("total", 0);
		((TextView) findViewById(R.id.mmEndGameScoreText)).setText(getString(R.string.mm_end_score, score));
		((TextView) findViewById(R.id.mmEndGameTotalText)).setText(getString(R.string.mm_end_total, total));

		// A recreated screen (after rotation) has recorded its score already.
		if (savedInstanceState == null) {
			String key = historyKey(intent.getIntExtra("game_id", 0));
			SharedPreferences history = getSharedPreferences(HISTORY, MODE_PRIVATE);
			String scores = history.getString(key, null);
			history.edit().putString(key, scores == null ? String.valueOf(score) : score + "\n" + scores).apply();
		}
	}
}
