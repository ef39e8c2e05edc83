/*
 * Turns game milestones into analytics reports through Stats, using the category "game_" plus the
 * game code for every call. Each public method sends a fixed sequence of reports. A start sends a
 * play-button event and a time-of-day event. A game end sends one duration timing and then three
 * end_game events that differ only by label. Fail, exit and level-passed reports each send a level
 * event, a score event and a duration timing.
 */
package com.norbelio.master.bt;

import java.util.Date;
import java.util.GregorianCalendar;

public class StatsTrackingHelper {
	/**
	 * Game code for this app; getCategory turns it into "game_mm".
	 */
	public static final String GAME_MM = "mm";
	
	private static String getCategory(String gameCode) {
		return Stats.CATEGORY_GAME+gameCode;
	}
	
	public static void sendEventGameStarted(String gameCode) {
		
		Stats.sendEvent(getCategory(gameCode), Stats.ACTION_PLAY, Stats.LABEL_PLAY_BUTTON, 1l);

		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(new Date());
		// HOUR_OF_DAY is the 24-hour field (0-23), so the value is hhmm. For example, 3:07 am gives
		// 307, 3:07 pm gives 1507 and 12:30 gives 1230.
		long val = cal.get(GregorianCalendar.HOUR_OF_DAY)*100 + cal.get(GregorianCalendar.MINUTE);
		Stats.sendEvent(getCategory(gameCode), Stats.ACTION_PLAY_BEGIN, Stats.LABEL_PLAY_BEGIN, val);
	}
	
	public static void sendEventTryAgain(String gameCode) {
		Stats.sendEvent(getCategory(gameCode), Stats.ACTION_PLAY, Stats.LABEL_TRY_AGAIN, 1l);
	}
	
	public static void sendEventGameEnded(String gameCode, long timeInSeconds,
			long levelsPassed, long score, long fails) {
		// The four sends are independent: each Stats call catches its own failure, so one failed
		// send does not stop the ones after it.
		sendEventGameEndedGameDuration(gameCode, timeInSeconds);
		sendEventGameEndedLevelReached(gameCode, levelsPassed);
		sendEventGameEndedScoresReached(gameCode, score);
		sendEventGameEndedFails(gameCode, fails);
	}
	
	private static void sendEventGameEndedGameDuration(String gameCode, long timeInSeconds) {
		// timeInSeconds is passed on unchanged as the timing interval; no unit conversion happens
		// here.
		Stats.sendTiming(getCategory(gameCode), timeInSeconds, Stats.TIMED_NAME_DURATION, Stats.TIMED_LABEL_DURATION_GAME);
	}

	private static void sendEventGameEndedLevelReached(String gameCode, long levelsPassed) {		
		Stats.sendEvent(getCategory(gameCode), Stats.ACTION_PLAY_END_GAME, Stats.LABEL_PLAY_END_GAME_LEVEL, levelsPassed);
	}

	private static void sendEventGameEndedScoresReached(String gameCode, long score) {		
		Stats.sendEvent(getCategory(gameCode), Stats.ACTION_PLAY_END_GAME, Stats.LABEL_PLAY_END_GAME_SCORE, score);
	}

	private static void sendEventGameEndedFails(String gameCode, long fails) {		
		Stats.sendEvent(getCategory(gameCode), Stats.ACTION_PLAY_END_GAME, Stats.LABEL_PLAY_END_GAME_FAILS, fails);
	}


	public static void sendErrorOnLevel(String gameCode, long levelsPassed, long score, long timeInSeconds) {
		Stats.sendEvent(getCategory(gameCode), Stats.ACTION_PLAY_FAIL, Stats.LABEL_PLAY_FAIL_LEVEL, levelsPassed);
		Stats.sendEvent(getCategory(gameCode), Stats.ACTION_PLAY_FAIL, Stats.LABEL_PLAY_FAIL_SCORE, score);
		// The label carries the level number, so levelsPassed 3 gives "level_fail_3". The int cast
		// keeps only the low 32 bits of the long.
		Stats.sendTiming(getCategory(gameCode), timeInSeconds, Stats.TIMED_NAME_DURATION, Stats.TIMED_LABEL_DURATION_LEVEL_FAIL+"_"+(int)levelsPassed);
	}

	public static void sendExitAfterLevel(String gameCode, long levelsPassed, long score, long timeInSeconds) {
		Stats.sendEvent(getCategory(gameCode), Stats.ACTION_EXIT, Stats.LABEL_EXIT_LEVEL, levelsPassed);
		Stats.sendEvent(getCategory(gameCode), Stats.ACTION_EXIT, Stats.LABEL_EXIT_SCORE, score);
		// Unlike the fail and passed reports, the exit timing label has no level suffix; it is
		// always "exit".
		Stats.sendTiming(getCategory(gameCode), timeInSeconds, Stats.TIMED_NAME_DURATION, Stats.TIMED_LABEL_DURATION_EXIT);
	}
	
	public static void sendLevelXPassedIn(String gameCode, long levelsPassed, long score, long timeInSeconds) {
		Stats.sendEvent(getCategory(gameCode), Stats.ACTION_PLAY_PASSED, Stats.LABEL_PLAY_PASSED_LEVEL, levelsPassed);
		Stats.sendEvent(getCategory(gameCode), Stats.ACTION_PLAY_PASSED, Stats.LABEL_PLAY_PASSED_SCORE, score);
		// Same scheme as the fail report: passing level 2 yields the label "level_2".
		Stats.sendTiming(getCategory(gameCode), timeInSeconds, Stats.TIMED_NAME_DURATION, Stats.TIMED_LABEL_DURATION_LEVEL+"_"+(int)levelsPassed);
	}

}
