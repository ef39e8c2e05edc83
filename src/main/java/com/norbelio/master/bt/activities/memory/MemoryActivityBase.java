/*
 * Gives the memory games a shared screen: onCreate inflates the base layout, looks up the
 * playground, content container, success and failure views and hint button, and loads three sounds
 * and the shake animation; onDestroy releases the sounds. The header has three title and value
 * pairs, each kept for portrait and landscape. Every setter stores its strings and redraws at once
 * through showHeader, which picks the set by the orientation last passed to applyOrientation. A
 * game calls finishSetup after building its views so that the header follows the current
 * configuration.
 */
package com.norbelio.master.bt.activities.memory;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.norbelio.master.bt.config.YesNoConfig;
import com.norbelio.master.mm.R;

/**
 * Base of the memory games: a header with three title and value pairs, the playground that the
 * game inflates its content into, the success and failure views, the hint button, the sounds and
 * the shake animation.
 */
public abstract class MemoryActivityBase extends Activity {
	/**
	 * Parallel arrays: index 0 is the items pair, 1 the trials pair and 2 the score pair, the same
	 * indexes the title and value arrays below use.
	 */
	private static final int[] TITLE_IDS = { R.id.mmAbTitle1, R.id.mmAbTitle2, R.id.mmAbTitle3 };
	private static final int[] VALUE_IDS = { R.id.mmAbValue1, R.id.mmAbValue2, R.id.mmAbValue3 };

	/**
	 * String resource ids of the titles; 0 means not set yet, and showHeader then leaves that
	 * title view as the layout has it.
	 */
	private final int[] titlesPort = new int[3];
	private final int[] titlesLand = new int[3];
	/**
	 * Values start empty, so the header shows blank values until the game supplies them.
	 */
	private final String[] valuesPort = { "", "", "" };
	private final String[] valuesLand = { "", "", "" };
	/**
	 * Stays 0 until applyOrientation runs, and showHeader reads 0 as portrait because it is not
	 * ORIENTATION_LANDSCAPE.
	 */
	private int orientation;

	private View playground;
	private ViewGroup contentContainer;
	private View successView;
	private View failureView;
	private View hintButton;
	private YesNoConfig gameConfig;
	private MediaPlayer successSound;
	private MediaPlayer errorSound;
	private MediaPlayer endSound;
	private Animation shakeAnimation;

	public abstract int getGameId();

	/** Runs when the hint button is tapped. */
	abstract void onHint();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the lookups below, or findViewById finds nothing.
		setContentView(R.layout.mm_memory_base);

		playground = findViewById(R.id.mmPlayground);
		contentContainer = (ViewGroup) findViewById(R.id.mmContentContainer);
		successView = findViewById(R.id.mmSuccessView);
		failureView = findViewById(R.id.mmFailureView);
		hintButton = findViewById(R.id.mmHintButton);

		// MediaPlayer.create returns null when a sound cannot be loaded; such a sound is skipped.
		successSound = MediaPlayer.create(this, R.raw.mm_success);
		errorSound = MediaPlayer.create(this, R.raw.mm_error);
		endSound = MediaPlayer.create(this, R.raw.mm_end);
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.mm_shake);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// releaseSound skips any sound that failed to load and is null.
		releaseSound(successSound);
		releaseSound(errorSound);
		releaseSound(endSound);
	}

	/** The header titles, a portrait and a landscape string for each of its three pairs. */
	protected void setActionBarTitles(int itemsPort, int itemsLand, int trialsPort, int trialsLand, int scorePort,
			int scoreLand) {
		// Each pair gets both orientations' titles, and the header is redrawn with the current one
		// straight away.
		titlesPort[0] = itemsPort;
		titlesLand[0] = itemsLand;
		titlesPort[1] = trialsPort;
		titlesLand[1] = trialsLand;
		titlesPort[2] = scorePort;
		titlesLand[2] = scoreLand;
		showHeader();
	}

	/**
	 * Only pairs 0 and 1 change; the score pair keeps its value.
	 */
	protected void updateActionBar(String itemsPort, String itemsLand, String trialsPort, String trialsLand) {
		valuesPort[0] = itemsPort;
		valuesLand[0] = itemsLand;
		valuesPort[1] = trialsPort;
		valuesLand[1] = trialsLand;
		showHeader();
	}

	protected void updateScore(String scorePort, String scoreLand) {
		valuesPort[2] = scorePort;
		valuesLand[2] = scoreLand;
		showHeader();
	}

	/** Shows the header's titles and values for this orientation. */
	protected void applyOrientation(int orientation) {
		this.orientation = orientation;
		showHeader();
	}

	private void showHeader() {
		// ORIENTATION_LANDSCAPE selects the landscape strings; portrait and undefined (0) both
		// select portrait.
		boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
		for (int i = 0; i < TITLE_IDS.length; i++) {
			int title = landscape ? titlesLand[i] : titlesPort[i];
			// A title id of 0 is skipped, since setText with resource id 0 throws
			// Resources.NotFoundException.
			if (title != 0) {
				((TextView) findViewById(TITLE_IDS[i])).setText(title);
			}
			((TextView) findViewById(VALUE_IDS[i])).setText(landscape ? valuesLand[i] : valuesPort[i]);
		}
	}

	/** Called once the game has built its views. */
	protected void finishSetup() {
		// Reads the orientation from the configuration in effect now, so a recreated activity
		// picks the matching titles.
		applyOrientation(getResources().getConfiguration().orientation);
	}

	protected LayoutInflater getInflater() {
		return getLayoutInflater();
	}

	protected ViewGroup getContentContainer() {
		return contentContainer;
	}

	protected void switchView(View from, View to) {
		// GONE, unlike INVISIBLE, also frees the hidden view's layout space.
		from.setVisibility(View.GONE);
		to.setVisibility(View.VISIBLE);
	}

	protected View getSuccessView() {
		return successView;
	}

	protected View getFailureView() {
		return failureView;
	}

	protected View getPlaygroundView() {
		return playground;
	}

	protected void setPlayground(View playground) {
		// The new view is made visible, but any playground shown before is not hidden.
		this.playground = playground;
		playground.setVisibility(View.VISIBLE);
	}

	/** The success, failure or playground view, whichever is showing. */
	protected View getVisibleView() {
		// Views are checked in this order and the first visible one wins; if none is visible the
		// result is null.
		for (View view : new View[] { successView, failureView, playground }) {
			if (view.getVisibility() == View.VISIBLE) {
				return view;
			}
		}
		return null;
	}

	protected View getHintButton() {
		return hintButton;
	}

	protected void initHintButton(View button) {
		// Any view can be wired here, not only the base hint button; a tap goes to the game's
		// onHint.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onHint();
			}
		});
	}

	protected void setGameConfig(YesNoConfig gameConfig) {
		this.gameConfig = gameConfig;
	}

	protected YesNoConfig getGameConfig() {
		return gameConfig;
	}

	protected MediaPlayer getSuccessSound() {
		return successSound;
	}

	protected MediaPlayer getErrorSound() {
		return errorSound;
	}

	protected MediaPlayer getEndSound() {
		return endSound;
	}

	protected void playSound(MediaPlayer sound) {
		if (sound != null) {
			// Rewinding first makes a replay start from the beginning, even while the sound is
			// still playing.
			sound.seekTo(0);
			sound.start();
		}
	}

	protected void stopSound(MediaPlayer sound) {
		if (sound != null && sound.isPlaying()) {
			// pause, not stop, keeps the player prepared, so playSound can rewind and start it
			// again.
			sound.pause();
		}
	}

	protected void releaseSound(MediaPlayer sound) {
		if (sound != null) {
			sound.release();
		}
	}

	protected void vibrate(long milliseconds) {
		((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(milliseconds);
	}

	protected Animation getShakeAnimation() {
		return shakeAnimation;
	}
}
