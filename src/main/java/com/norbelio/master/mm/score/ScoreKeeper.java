package com.norbelio.master.mm.score;

/**
 * The score of a run: the gauge's value plus the bonus points.
 */
public class ScoreKeeper {
	private final ScoreGauge gauge;
	private final BonusCounter bonus;

	public ScoreKeeper(ScoreGauge gauge, BonusCounter bonus) {
		this.gauge = gauge;
		this.bonus = bonus;
	}

	public int getScore() {
		return gauge.getValue() + bonus.getPoints();
	}
}
