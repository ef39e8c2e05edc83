package com.norbelio.master.bt.activities.memory;

import android.os.CountDownTimer;

/**
 * The countdown of a Yes/No run: each tick shows the time left, and the end wins the run.
 */
class SecondsCountdown extends CountDownTimer {
	private final YesNoActivity activity;

	SecondsCountdown(YesNoActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		YesNoActivity.onTimerUpdate(activity, millisUntilFinished);
	}

	@Override
	public void onFinish() {
		activity.finished = true;
		activity.onWin();
	}
}
