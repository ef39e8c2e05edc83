package com.norbelio.master.bt.activities.memory;

/**
 * Carries out an outcome on the activity once its delay is over.
 */
class OutcomeRunnable implements Runnable {
	private final YesNoActivity activity;
	private final Outcome outcome;

	OutcomeRunnable(YesNoActivity activity, Outcome outcome) {
		this.activity = activity;
		this.outcome = outcome;
	}

	@Override
	public void run() {
		// WIN ends the run. After a card advance (CLOSE) or a wrong answer's shake (LOST), answers
		// come back unless the time is up.
		if (outcome == Outcome.WIN) {
			activity.onCorrect();
		} else if (!activity.finished) {
			activity.enableAnswers();
		}
	}
}
