/*
 * Thin static wrapper over the EasyTracker analytics library, plus the category, action and label
 * strings that callers combine into events and timings. Each method forwards one call to
 * EasyTracker inside a catch of Throwable and only logs a failure, so analytics errors are not
 * thrown back to game code. startSession gives the tracker its Context, and the activity start and
 * stop calls bracket an activity's visible time.
 */
package com.norbelio.master.bt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;

public class Stats {

	private static final String TAG = Stats.class.getSimpleName();
	
	/**
	 * Prefix for event categories; StatsTrackingHelper appends a game code to it, so the code "mm"
	 * yields the category "game_mm".
	 */
	public static final String CATEGORY_GAME = "game_";
	public static final String ACTION_PLAY = "play";
	/**
	 * Shares the value "timer" with ACTION_PLAY_GAME_DURATION, so reports using these two actions
	 * are told apart only by their labels.
	 */
	public static final String ACTION_PLAY_BEGIN = "timer";
	public static final String LABEL_PLAY_BEGIN = "play_time";
	public static final String ACTION_PLAY_GAME_DURATION = "timer";
	public static final String LABEL_PLAY_GAME_DURATION = "duration";
	public static final String LABEL_PLAY_BUTTON = "play_button";
	public static final String LABEL_TRY_AGAIN = "try_again";
	
	public static final String TIMED_NAME_DURATION = "duration";
	public static final String TIMED_LABEL_DURATION_GAME = "game";
	public static final String TIMED_LABEL_DURATION_LEVEL = "level";

	public static final String ACTION_PLAY_END_GAME = "end_game";
	/**
	 * Label strings repeat across groups ("score", "level"), so the action constant is what
	 * separates end-game, passed, fail and exit reports.
	 */
	public static final String LABEL_PLAY_END_GAME_SCORE = "score";
	public static final String LABEL_PLAY_END_GAME_LEVEL = "level";
	public static final String LABEL_PLAY_END_GAME_FAILS = "fails";
	
	public static final String ACTION_PLAY_PASSED = "passed";
	public static final String LABEL_PLAY_PASSED_SCORE = "score";
	public static final String LABEL_PLAY_PASSED_LEVEL = "level";

	public static final String ACTION_PLAY_FAIL = "fail";
	public static final String LABEL_PLAY_FAIL_SCORE = "score";
	public static final String LABEL_PLAY_FAIL_LEVEL = "level";
	public static final String TIMED_LABEL_DURATION_LEVEL_FAIL = "level_fail";
	
	public static final String ACTION_EXIT = "exit";
	public static final String LABEL_EXIT_SCORE = "score";
	public static final String LABEL_EXIT_LEVEL = "level";
	public static final String TIMED_LABEL_DURATION_EXIT = "exit";
	
	public static void startSession(Context context) {
		try {
			// The Context is handed to the EasyTracker instance before getTracker is called, so
			// the tracker comes from an instance that already has its context.
			EasyTracker.getInstance().setContext(context);
			EasyTracker.getTracker().setStartSession(true);
		} catch (Throwable t) {
			Log.e(TAG, "cannot start session", t);
		}
	}
	
	public static void startActivityRecording(Activity activity) {
		try {
	        EasyTracker.getInstance().activityStart(activity);
		} catch (Throwable t) {
			Log.e(TAG, "cannot arec", t);
		}
	}

	public static void stopActivityRecording(Activity activity) {
		try {
	        EasyTracker.getInstance().activityStop(activity);
		} catch (Throwable t) {
			Log.e(TAG, "cannot stop arec", t);
		}
	}

	public static void sendEvent(String category, String action, String label, Long value) {
		try {
			EasyTracker.getTracker().sendEvent(category, action, label, value);
		} catch (Throwable t) {
			Log.e(TAG, "cannot send event", t);
		}
	}
	
	public static void sendTiming(String category, long interval, String eventName, String eventLabel) {
		try {
			EasyTracker.getTracker().sendTiming(category, interval, eventName, eventLabel);
		} catch (Throwable t) {
			Log.e(TAG, "cannot send timing", t);
		}
	}
	
	public static void sendCrashLog(Context context, Throwable thr) {
		try {
		    // The description is "[", the caller's fully qualified class name, "] " and the
		    // message; a Throwable without a message gives text such as "[a.b.MainActivity] null",
		    // because string concatenation prints null.
		    EasyTracker.getTracker().sendException("["+context.getClass().getName()+"] "+thr.getMessage(), thr, false);
		} catch (Throwable t) {
			Log.e(TAG, "cannot send crash log", t);
		}
	}
}
