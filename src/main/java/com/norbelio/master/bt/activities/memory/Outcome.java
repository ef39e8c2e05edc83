package com.norbelio.master.bt.activities.memory;

/**
 * What a step of a Yes/No run ends in: a card advanced (CLOSE), the time run out (WIN) or a
 * wrong answer (LOST).
 */
enum Outcome {
	CLOSE, WIN, LOST
}
