/*
 * Plays the Yes/No game under Robolectric: the screen before Start, the answer buttons and
 * countdown after it, the scoring of right and wrong answers, the hint, and the countdown holding
 * during a pause along with the header titles swapping on rotation. The main looper is idled by
 * hand, so each delayed step runs only when a test lets time pass.
 */
package com.norbelio.master.bt.activities.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.norbelio.master.Screens;
import com.norbelio.master.mm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class YesNoActivityTest {
	private ActivityController<YesNoActivity> controller;
	private YesNoActivity game;

	@Before
	public void open() throws Exception {
		controller = Screens.yesNo();
		game = controller.get();
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString().trim();
	}

	private int visibility(int id) {
		return game.findViewById(id).getVisibility();
	}

	private void start() {
		game.findViewById(R.id.spYesNoMatchStartButton).performClick();
		// Idling for 0 ms runs the work posted on the main looper that is already due.
		Screens.idle(0);
	}

	private void assertHeader(String... texts) {
		int[] ids = { R.id.mmAbTitle1, R.id.mmAbValue1, R.id.mmAbTitle2, R.id.mmAbValue2, R.id.mmAbTitle3, R.id.mmAbValue3 };
		String[] shown = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			shown[i] = text(ids[i]);
		}
		assertEquals(Arrays.asList(texts), Arrays.asList(shown));
	}

	@Test
	public void openShowsTheFirstCardStartAndTheHeader() {
		int card = Screens.picture(game.findViewById(R.id.spYesNoMainMatchImageButton1));
		assertTrue(Arrays.asList(R.drawable.bt_yes_no_card_1, R.drawable.bt_yes_no_card_2, R.drawable.bt_yes_no_card_3)
				.contains(card));
		assertEquals(View.VISIBLE, visibility(R.id.spYesNoMatchStartButton));
		assertEquals(View.GONE, visibility(R.id.spYesNoMatchButton));
		assertEquals(View.GONE, visibility(R.id.spYesNoNotMatchButton));
		// Before Start the header shows 45 seconds with one card.
		assertHeader("Time", "00:45", "Cards", "1", "Score", "0");
	}

	@Test
	public void startShowsTheAnswersAndRunsTheCountdown() {
		start();
		assertEquals(View.GONE, visibility(R.id.spYesNoMatchStartButton));
		assertEquals(View.VISIBLE, visibility(R.id.spYesNoMatchButton));
		assertEquals(View.VISIBLE, visibility(R.id.spYesNoNotMatchButton));
		ViewSwitcher cards = game.findViewById(R.id.spYesNoMainMatchImageSwitcher);
		// After Start the switcher shows its second card view.
		assertEquals(R.id.spYesNoMainMatchImageButton2, cards.getCurrentView().getId());
		Screens.idle(2000);
		// After 2000 ms the time reads 00:43, and the card count now reads 0.
		assertHeader("Time", "00:43", "Cards", "0", "Score", "0");
	}

	@Test
	public void answersAreJudgedAgainstThePreviousCardAndScoredAboveZero() {
		start();
		ViewSwitcher cards = game.findViewById(R.id.spYesNoMainMatchImageSwitcher);
		TextView message = game.findViewById(R.id.btYesNoTextView);
		int score = 0;
		for (int i = 0; i < 12; i++) {
			// Answers are wrong at i = 0, 3, 6 and 9; the score trace runs 0, 10, 20, 0, 10, 20, 0
			// and so on, never going below zero.
			boolean right = i % 3 != 0;
			ImageButton leaving = (ImageButton) cards.getCurrentView();
			Button button = Screens.answer(game, right);
			score = right ? score + 10 : Math.max(0, score - 20);

			assertEquals(right ? "+10 \u2191" : "-20 \u2193", message.getText().toString());
			assertEquals(right ? Color.rgb(112, 198, 86) : Color.rgb(239, 68, 68), message.getCurrentTextColor());
			// The card that leaves gets a check mark or an error mark.
			assertEquals(right ? R.drawable.sp_check : R.drawable.mm_btn_error, LauncherTest.picture(leaving));
			assertEquals(String.valueOf(score), text(R.id.mmAbValue3));
			// On the first, wrong answer the button gets an animation and the device vibrates for
			// 200 ms.
			if (i == 0) {
				assertNotNull(button.getAnimation());
				Vibrator vibrator = (Vibrator) game.getSystemService(Vibrator.class);
				assertEquals(200L, shadowOf(vibrator).getMilliseconds());
				// Answers are blocked until the card advance is over.
				button.performClick();
			}
			// The cards value counts the answers given so far.
			assertEquals(String.valueOf(i + 1), text(R.id.mmAbValue2));
			// Lets the card advance finish so that answers are open again for the next round.
			Screens.idle(0);
		}
	}

	@Test
	public void hintShowsTheGameHint() {
		game.findViewById(R.id.mmHintButton).performClick();
		assertEquals(game.getString(R.string.bt_yes_no_hint), text(R.id.mmHintTextView));
	}

	@Test
	public void pauseHoldsTheCountdownAndRotationSwapsTheTitles() {
		start();
		// After 3 s the clock reads 00:42, holds through 5 s of pause, and reaches 00:41 one
		// second after resuming.
		Screens.idle(3000);
		controller.pause();
		Screens.idle(5000);
		assertEquals("00:42", text(R.id.mmAbValue1));
		controller.resume();
		Screens.idle(1000);
		assertEquals("00:41", text(R.id.mmAbValue1));

		Configuration landscape = new Configuration(game.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		// In landscape the header shows the longer titles while keeping the values.
		assertHeader("Time left", "00:41", "Cards answered", "0", "Your score", "0");
	}
}
