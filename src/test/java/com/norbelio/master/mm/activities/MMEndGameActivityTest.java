/*
 * Robolectric tests that play Yes/No runs through the Screens helpers until their time runs out.
 * They check what reaches the end screen: the Intent extras, the score and total it shows, and
 * that back finishes it. A further test checks that the game list's history dialog lists saved
 * scores newest first. Both tests build their runs with playRun.
 */
package com.norbelio.master.mm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.norbelio.master.Screens;
import com.norbelio.master.mm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MMEndGameActivityTest {

	/** Plays a Yes/No run with this many right answers until its time is up. */
	static Activity playRun(int rightAnswers) throws Exception {
		Activity game = Screens.yesNo().get();
		game.findViewById(R.id.spYesNoMatchStartButton).performClick();
		Screens.idle(0);
		for (int i = 0; i < rightAnswers; i++) {
			Screens.answer(game, true);
			Screens.idle(0);
		}
		// Advances the clock long enough for the run's timer to expire, so the game must then be
		// finishing.
		Screens.idle(46000);
		assertTrue(game.isFinishing());
		return game;
	}

	@Test
	public void runEndsOnTheEndScreenWithItsScoreAndTotal() throws Exception {
		Activity game = playRun(1);
		Intent intent = shadowOf(game).peekNextStartedActivity();
		assertEquals(MMEndGameActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(4, intent.getIntExtra("game_id", 0));
		// One right answer (10) and the bonus of the won run (5); the run's one evaluated card.
		assertEquals(15, intent.getIntExtra("score", 0));
		assertEquals(1, intent.getIntExtra("total", 0));

		Activity end = Screens.next(game).get();
		assertEquals("Score: 15", ((TextView) end.findViewById(R.id.mmEndGameScoreText)).getText().toString());
		assertEquals("Total: 1", ((TextView) end.findViewById(R.id.mmEndGameTotalText)).getText().toString());
		end.onBackPressed();
		assertTrue(end.isFinishing());
	}

	@Test
	public void historyListsTheScoresNewestFirst() throws Exception {
		// Two runs end in turn: zero right answers score 5, then two score 2×10+5 = 25.
		Screens.next(playRun(0));
		Screens.next(playRun(2));

		Activity games = Screens.gameList();
		MMActivityHelperTest.touch(games, R.id.btListViewItemImageHistory);
		// Newest first, so the later 25 comes before 5, one score per line.
		assertEquals("25\n5", MMActivityHelperTest.message(MMActivityHelperTest.dialog()));
	}
}
