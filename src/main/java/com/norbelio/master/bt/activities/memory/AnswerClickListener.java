package com.norbelio.master.bt.activities.memory;

import android.view.View;

/**
 * A Yes or No tap: advances one card and judges the answer by whether the card just answered
 * shows the same picture as the card before it.
 */
class AnswerClickListener implements View.OnClickListener {
	private final YesNoActivity activity;
	private final boolean isYesButton;
	private final View button;

	AnswerClickListener(YesNoActivity activity, boolean isYesButton, View button) {
		this.activity = activity;
		this.isYesButton = isYesButton;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		if (!activity.canAnswer) {
			return;
		}
		activity.advanceCard(1);
		boolean correct = isYesButton == activity.matched;
		YesNoActivity.onAnswerShown(activity, correct);
		if (correct) {
			YesNoActivity.onRoundFinished(activity, activity.finished);
		} else {
			YesNoActivity.handleWrongAnswer(activity, button);
		}
	}
}
