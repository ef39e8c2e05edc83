package com.norbelio.master.mm.score;

/**
 * Bonus points: a gauge read as points.
 */
public class BonusCounter extends ScoreGauge {

	public BonusCounter(int points, int minimum, int step) {
		super(points, minimum, step);
	}

	public int getPoints() {
		return getValue();
	}
}
