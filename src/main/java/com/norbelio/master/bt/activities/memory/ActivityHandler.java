package com.norbelio.master.bt.activities.memory;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the outcomes that a Yes/No activity posts, on the main thread, and drops those that come
 * due after the activity is destroyed.
 */
class ActivityHandler extends Handler {
	private final YesNoActivity activity;

	ActivityHandler(YesNoActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		if (!activity.isDestroyed()) {
			super.dispatchMessage(msg);
		}
	}
}
