package com.norbelio.master.bt.model;

import com.norbelio.master.bt.config.YesNoConfig;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One card of a Yes/No run: its position in the run and a picture drawn at random from the
 * config. Cards stepped from one another share the run's total.
 */
public class Card {
	private static final Random RANDOM = new Random();

	private final YesNoConfig config;
	private final int position;
	private final int imageResId;
	private final AtomicInteger total;

	public Card(YesNoConfig config) {
		this(config, 1, new AtomicInteger());
	}

	private Card(YesNoConfig config, int position, AtomicInteger total) {
		this.config = config;
		this.position = position;
		this.total = total;
		int[] images = config.getCardImages();
		this.imageResId = images[RANDOM.nextInt(images.length)];
	}

	public Card next() {
		return new Card(config, position + 1, total);
	}

	public Card previous() {
		return new Card(config, position - 1, total);
	}

	/** Counts this card into the run's total. */
	public void evaluate() {
		total.incrementAndGet();
	}

	public int getTotal() {
		return total.get();
	}

	public int getPosition() {
		return position;
	}

	public int getImageResId() {
		return imageResId;
	}
}
