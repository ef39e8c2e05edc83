package com.norbelio.master.mm.score;

/**
 * A value that moves up or down by a fixed step and never drops below its minimum.
 */
public class ScoreGauge {
	private int value;
	private final int minimum;
	private final int step;

	public ScoreGauge(int value, int minimum, int step) {
		this.value = value;
		this.minimum = minimum;
		this.step = step;
	}

	public void increase() {
		value += step;
	}

	public void decrease() {
		value = Math.max(minimum, value - step);
	}

	public int getStep() {
		return step;
	}

	public int getValue() {
		return value;
	}
}
