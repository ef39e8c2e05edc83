package com.norbelio.master.bt.activities.memory;

import android.view.animation.Animation;

/**
 * When the card that leaves is out of sight, its result mark is cleared.
 */
class SwipeLeftListener implements Animation.AnimationListener {
	private final YesNoActivity activity;

	SwipeLeftListener(YesNoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.clearIcons();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
