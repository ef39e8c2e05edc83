package com.norbelio.master.bt.activities.memory;

import android.view.animation.Animation;

/**
 * When the card that comes in is in place, answers are allowed again unless the time is up.
 */
class SwipeRightListener implements Animation.AnimationListener {
	private final YesNoActivity activity;

	SwipeRightListener(YesNoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!activity.finished) {
			activity.enableAnswers();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
