/*
 * Runs a timed card round in which the player answers yes or no about the cards a view switcher
 * shows. onCreate wires the layout, animations, sound and answer buttons and deals a first card,
 * but the 45-second countdown only starts when playAgain hides the start button and shows the
 * answer buttons. Each advanceCard step moves along the cards, records in matched whether the card
 * just left shares its image with the one before it, refreshes the action bar and posts an outcome
 * through the handler. Listener and timer classes call back through static entry points that flip
 * the switcher side, move the score gauge and bonus, and post WIN or LOST outcomes after delays.
 * Shared flags canAnswer, running, isFlipped and endGameStarted coordinate these callbacks.
 */
package com.norbelio.master.bt.activities.memory;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.norbelio.master.bt.config.YesNoConfig;
import com.norbelio.master.bt.model.Card;
import com.norbelio.master.mm.R;
import com.norbelio.master.mm.activities.MMEndGameActivity;
import com.norbelio.master.mm.score.BonusCounter;
import com.norbelio.master.mm.score.ScoreGauge;
import com.norbelio.master.mm.score.ScoreKeeper;

import java.util.LinkedList;
import java.util.Locale;

public class YesNoActivity extends MemoryActivityBase {
	private final static String TAG = YesNoActivity.class.getSimpleName();
	
	private ScoreKeeper scoreKeeper;
	private ScoreGauge gauge;
	private BonusCounter bonus;
	private Card currentCard;
	private Card previousCard;
	private ViewGroup playgroundContainer;
	private ViewSwitcher imageSwitcher;
	/**
	 * advanceCard polls one entry and adds at most one, so this list holds at most one card: the
	 * card shown before previousCard.
	 */
	private LinkedList<Card> cardHistory = new LinkedList<Card>();
	private TextView messageText;
	private Button startButton;
	private Button yesButton;
	private Button noButton;
	private ImageButton leftImageButton;
	private ImageButton rightImageButton;
	private Animation swipeRightAnim;
	private Animation swipeLeftAnim;
	private CountDownTimer countDownTimer;
	private MediaPlayer mediaPlayerNext;
	
	
	/**
	 * advanceCard, onWin, onWrongAnswer and endGame clear this flag; here only enableAnswers sets
	 * it back to true.
	 */
	boolean canAnswer = true;
	/**
	 * Holds whole seconds once onCreate runs, because initTimer overwrites this initial value with
	 * 45000 / 1000 = 45.
	 */
	private int secondsLeft = 45000;
	/**
	 * Picks which image button gets the next background and result icon; flipSide toggles it on
	 * every flip.
	 */
	private boolean isFlipped = false;
	boolean finished = false;
	boolean matched = false;
	private boolean running = false;
	private boolean endGameStarted = false;
	
	/**
	 * Runs the OutcomeRunnable posts from postOutcome, with their delays.
	 */
	Handler handler = new ActivityHandler(this);
	
	@Override
	public int getGameId() {
		// This id is passed to the end screen and to the hint lookup.
		return 4;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setActionBarTitles(R.string.spAbItemsPort, R.string.spAbItemsLand, R.string.spAbTrialsPort, R.string.spAbTrialsLand, R.string.spAbScorePort, R.string.spAbScoreLand);
		
		// Each null check keeps an instance that is already set, so the field is only created when
		// it is still empty.
		mediaPlayerNext = mediaPlayerNext != null ? mediaPlayerNext : MediaPlayer.create(this, R.raw.sp_next);
		
		if (mediaPlayerNext != null) {
			mediaPlayerNext.setAudioStreamType(AudioManager.STREAM_MUSIC);
		} else {
			Log.e(TAG, "mpNext set audio stream failed");
		}
		
		// With attachToRoot set to true, inflate returns the root, so this field holds the content
		// container rather than the layout's own top view.
		playgroundContainer = playgroundContainer != null ? playgroundContainer : (ViewGroup) getInflater().inflate(R.layout.bt_yes_no, getContentContainer(), true);
		
		// Only builds the timer; startCountDownTimer in playAgain starts it.
		initTimer();
		
		imageSwitcher = imageSwitcher != null ? imageSwitcher : (ViewSwitcher) findViewById(R.id.spYesNoMainMatchImageSwitcher);
		messageText = messageText != null ? messageText : (TextView) findViewById(R.id.btYesNoTextView);
		
		startButton = startButton != null ? startButton : (Button) findViewById(R.id.spYesNoMatchStartButton);
		// Only the start button shows at first; playAgain swaps it for the yes and no buttons.
		startButton.setVisibility(Button.VISIBLE);
		yesButton = yesButton != null ? yesButton : (Button) findViewById(R.id.spYesNoMatchButton);
		yesButton.setVisibility(Button.GONE);
		noButton = noButton != null ? noButton : (Button) findViewById(R.id.spYesNoNotMatchButton);
		noButton.setVisibility(Button.GONE);
	
		leftImageButton = leftImageButton != null ? leftImageButton : (ImageButton) findViewById(R.id.spYesNoMainMatchImageButton1); 
		rightImageButton = rightImageButton != null ? rightImageButton : (ImageButton) findViewById(R.id.spYesNoMainMatchImageButton2);
		swipeRightAnim = swipeRightAnim != null ? swipeRightAnim : AnimationUtils.loadAnimation(this, R.anim.bt_swipe_right);
		swipeLeftAnim = swipeLeftAnim != null ? swipeLeftAnim : AnimationUtils.loadAnimation(this, R.anim.bt_swipe_left);
		
		imageSwitcher.setInAnimation(swipeRightAnim);
		imageSwitcher.setOutAnimation(swipeLeftAnim);
		
		swipeRightAnim.setAnimationListener(new SwipeRightListener(this));
		swipeLeftAnim.setAnimationListener(new SwipeLeftListener(this));
		
		setAnswerListener(yesButton, true);
		setAnswerListener(noButton, false);
		
		switchView(getSuccessView(), getPlaygroundView());
		switchView(getFailureView(), getPlaygroundView());
		initHintButton(getHintButton());
		
		//init ScoreKeeper 
		scoreKeeper = scoreKeeper != null ? scoreKeeper : createScoreKeeper();
		
		// advanceCard(0) falls through to createCard in nextCard, so the first card comes from the
		// new YesNoConfig.
		if (currentCard == null) {
			setGameConfig(new YesNoConfig());
			advanceCard(0);
			setPlayground(getPlaygroundView());
			showLeftBackground();
		}
		
		finishSetup();
	}
	
	private void startTimer(long millis) {
		// Integer division drops the fraction, e.g. 45000 becomes 45 and 44999 becomes 44.
		secondsLeft = (int) (millis / 1000);
		// The timer ticks every 1000 ms, and its callbacks reach onTimerUpdate.
		countDownTimer = new SecondsCountdown(this, millis, 1000);
	}
	
	private void initTimer() {
		startTimer(45000);
	}
	
	// Entry point for the countdown timer.
	static void onTimerUpdate(YesNoActivity activity, long millis) {
		activity.updateSecondsLeft(millis);
	}
	
	private void updateSecondsLeft(long millis) {
		// For example, a tick with 9500 ms left gives 9, which updateTexts shows as "00:09".
		secondsLeft = (int) (millis / 1000);
		updateTexts();
	}
	
	private void startCountDownTimer() {
		if (countDownTimer != null) {
			countDownTimer.start();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// A cancelled CountDownTimer would restart from its full length, so a new one is built
		// from the remaining whole seconds, and any partial second is dropped.
		if (running && !finished) {
			stopCountDownTimer();
			startTimer(secondsLeft * 1000);
			startCountDownTimer();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Cancelling here stops ticks while the screen is paused; onResume builds a fresh timer
		// when the round is running.
		stopCountDownTimer();
	}
	
	private void stopCountDownTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}
	
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Both branches make the same call, and any other orientation value is ignored.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			applyOrientation(newConfig.orientation);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			applyOrientation(newConfig.orientation);
		}
	}
	
	@Override
	protected void applyOrientation(final int orientation) {
		super.applyOrientation(orientation);
	}
	
	private ScoreKeeper createScoreKeeper() {
		gauge = new ScoreGauge(0, 0, 10);
		bonus = new BonusCounter(0, 0, 5);
		scoreKeeper = new ScoreKeeper(gauge, bonus);
		return scoreKeeper;
	}
	
	
	final void advanceCard(int direction) {
		// Answers stay blocked until enableAnswers runs again.
		canAnswer = false;
		previousCard = currentCard;
		
		// Trace: the first call polls nothing; the second stores card 1; the third polls card 1
		// and compares it with card 2, so matched is true only when those two images are equal.
		Card pastCard = cardHistory.poll();
		
		if (pastCard != null && previousCard != null) {
			matched = pastCard.getImageResId() == previousCard.getImageResId();
		} else {
			matched = false;
		}
		
		if (previousCard != null) {
			cardHistory.add(previousCard);
		}
		
		currentCard = nextCard(direction);
		
		isLastTransition(previousCard, currentCard);
		
		updateTexts();
		// Delay 0 queues the CLOSE outcome to run after this call returns instead of inside it.
		postOutcome(Outcome.CLOSE, 0);
	}
	
	final void refreshSide() {
		// The side not yet shown gets the current card's image, so imageSwitcher.showNext in
		// flipSide reveals the new card.
		if (isFlipped) {
			showLeftBackground();
		} else {
			showRightBackground();
		}
	}
	
	private void showResultIcon(boolean isSuccessful) {
		// No icon is drawn before running is set, so the first flip in playAgain shows a bare
		// card.
		if (running) {
			int resId;
			
			if (isSuccessful) {
				resId = R.drawable.sp_check;
			} else {
				resId = R.drawable.mm_btn_error;
			}
			
			// The icon goes on the side that is visible now, because isFlipped is toggled only
			// after this call.
			if (!isFlipped) {
				setLeftIcon(resId);
			} else {
				setRightIcon(resId);
			}
		}
	}
	
	final void clearIcons() {
		setLeftIcon(0);
		setRightIcon(0);
	}
	
	// Entry point for the answer listeners.
	static void onAnswerShown(YesNoActivity activity, boolean isSuccessful) {
		activity.flipSide(isSuccessful);
	}
	
	private void flipSide(boolean isSuccessful) {
		refreshSide();
		
		showResultIcon(isSuccessful);
		
		isFlipped = !isFlipped;
		
		imageSwitcher.showNext();
	}
	
	private void setAnswerListener(final Button button, final boolean isYesButton) {
		button.setOnClickListener(new AnswerClickListener(this, isYesButton, button));
	}
	
	private boolean isLastTransition(Card previousCard, Card currentCard) {
		return previousCard != null && currentCard != null && previousCard.getPosition() == 6 && currentCard.getPosition() == 7;
	}
	
	private void updateTexts() {
		if (currentCard != null) {
			// A zero is padded in below ten, e.g. 7 gives "00:07".
			String timeString = "00:"
					+ (secondsLeft >= 10 ? secondsLeft : "0"
							+ secondsLeft);
			
			// %5s and %3s pad on the left to a fixed width so the action bar text keeps its
			// length.
			updateActionBar(String.format("%5s", timeString), String.format("%5s", timeString), String.format("%3s", currentCard.getPosition()), String.format("%3s", currentCard.getPosition()));
		}
		
		if (scoreKeeper != null) {
			updateScore(String.format(Locale.US, "%5d", scoreKeeper.getScore()), String.valueOf(scoreKeeper.getScore()));
		}
	}
	
	final void enableAnswers() {
		canAnswer = true;
	}
	
	private Card nextCard(int seek) {
		Card card;
		
		// A positive seek moves forward, a negative one moves back, and zero or no current card
		// builds a fresh card.
		if (seek > 0 && currentCard != null) {
			card = currentCard.next();
		} else if (seek < 0 && currentCard != null) {
			card = currentCard.previous();
		} else {
			card = createCard();
		}
		
		return card;
	}
	
	protected Card createCard() {
		return new Card(getGameConfig());
	}
	
	final void onWin() {
		canAnswer = false;
		playSound(getSuccessSound());
		
		postOutcome(Outcome.WIN, 500);
	}
	
	private void showLeftBackground() {
		leftImageButton.setBackgroundResource(cardBackground());
	}
	
	private void showRightBackground() {
		rightImageButton.setBackgroundResource(cardBackground());
	}
	
	private void setLeftIcon(int resId) {
		leftImageButton.setImageResource(resId);
	}
	
	private void setRightIcon(int resId) {
		rightImageButton.setImageResource(resId);
	}
	
	// Entry point for the answer listeners.
	static void onRoundFinished(YesNoActivity activity, boolean endRound) {
		activity.finishRound(endRound);
	}
	
	private void finishRound(boolean endRound) {
		// A finished round raises the gauge one step, and that step is shown as the gain.
		gauge.increase();
		showScoreChange(gauge.getStep());
		
		showSuccess();
		
		// The next-card sound is skipped when endRound is true.
		if (!endRound) {
			playSound(mediaPlayerNext);
		}
	}
	
	// Entry point for the answer listeners.
	static void handleWrongAnswer(YesNoActivity activity, View view) {
		activity.onWrongAnswer(view);
	}
	
	private void onWrongAnswer(View button) {
		canAnswer = false;
		
		// A wrong answer lowers the gauge twice, so the message shows twice the step, e.g. a step
		// of 3 gives "-6 ↓".
		gauge.decrease();
		gauge.decrease();
		
		showScoreChange(gauge.getStep() * -2);
		updateTexts();
		
		vibrate(200L);
		
		button.startAnimation(getShakeAnimation());
		
		playSound(getErrorSound());
		
		// The LOST outcome runs 2000 ms later, after the shake, vibration and error sound have
		// started.
		postOutcome(Outcome.LOST, 2000);
	}
	
	
	final void onCorrect() {
		// Each correct answer raises the bonus before the card is checked for the end of the game.
		bonus.increase();
		
		if (isFinished()) {
			showSuccess();
			endGame();
		}
	}
	
	private void showScoreChange(int change) {
		char arrowUnicode;
		
		// A change of zero takes the down branch and shows "0 ↓" in red.
		if (change > 0) {
			// U+2191 is the up arrow; the down branch uses U+2193, the down arrow.
			arrowUnicode = '\u2191';
			messageText.setTextColor(Color.rgb(112, 198, 86));
			messageText.setText("+" + change + " " + arrowUnicode);
		} else {
			arrowUnicode = '\u2193';
			messageText.setTextColor(Color.rgb(239, 68, 68));
			messageText.setText(change + " " + arrowUnicode);
		}
	}
	
	private void showSuccess() {
		updateTexts();
		
		// Success texts are only filled while the success view is the visible one.
		if (getVisibleView() == getSuccessView()) {
			setText((ViewGroup) getSuccessView(), R.id.mmSuccessPointsText, "+" + bonus.getPoints());			
			setText((ViewGroup) getSuccessView(), R.id.mmSuccessNextText, String.valueOf(currentCard.getPosition() + 1));
			setText((ViewGroup) getSuccessView(), R.id.mmSuccessScoreText, String.valueOf(scoreKeeper.getScore()));
		}
		
	}
	
	private void endGame() {
		canAnswer = false;
		
		// The flag makes sure the end screen starts only once, whether onCorrect or onHint reaches
		// this first.
		if (!endGameStarted) {
			stopSound(getSuccessSound());
			playSound(getEndSound());
			
			Intent i = new Intent(this, MMEndGameActivity.class);
			
			// The end screen gets the card total, the final score and the game id.
			i.putExtra("total", currentCard.getTotal());
			i.putExtra("score", scoreKeeper.getScore());
			i.putExtra("game_id", getGameId());
							
			startActivity(i);
			
			finish();
			endGameStarted = true;
		}
	}
	
	
	private TextView setText(ViewGroup view, int resId, String text) {
		TextView textView = (TextView) view.findViewById(resId);
		
		if (textView != null) {
			textView.setText(text);
		}
		
		return textView;
	}
	
	private boolean isFinished() {
		// Returns the finished flag after calling currentCard.evaluate().
		currentCard.evaluate();
		return finished;
	}
	
	
	final void onHint() {
		// A hint costs one bonus step before the hint text is shown.
		bonus.decrease();

		final TextView hintText = (TextView) findViewById(R.id.mmHintTextView);
		hintText.setText(com.norbelio.master.mm.util.Hints.getHint(getGameId()));
		
		// Here endGame runs before showSuccess, so the success texts update after the end activity
		// has been started and finish called.
		if (isFinished()) {
			endGame();
			showSuccess();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopCountDownTimer();
		
		if (cardHistory != null) {
			cardHistory.clear();
		}
		
		// Frees the next-card player created in onCreate.
		releaseSound(mediaPlayerNext);
	}
	
	
	/**
	 * Moves to the next card, then switches from the visible view back to the playground.
	 */
	public void next(View view) {
		advanceCard(1);
		switchView(getVisibleView(), getPlaygroundView());
	}
	
	public void playAgain(View view) {
    startButton.setVisibility(Button.GONE);
    yesButton.setVisibility(Button.VISIBLE);
    noButton.setVisibility(Button.VISIBLE);
		
		// Steps back to the current card's previous card, then flips while running is still false,
		// so no result icon appears.
		advanceCard(-1);
		flipSide(true);
		
		running = true;
		startCountDownTimer();
	}
	
	private int cardBackground() {
		// The current card's image is used as the button background, so this needs currentCard to
		// be set.
		return currentCard.getImageResId();
	}
	
	private void postOutcome(Outcome outcome, long delay) {
		// Each outcome is wrapped in a runnable that the activity's handler runs after the given
		// delay in milliseconds.
		handler.postDelayed(new OutcomeRunnable(this, outcome), delay);
	}
}
