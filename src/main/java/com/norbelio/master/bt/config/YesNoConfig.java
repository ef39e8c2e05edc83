package com.norbelio.master.bt.config;

import com.norbelio.master.mm.R;

/**
 * Settings of the Yes/No game: the pictures that its cards show. Few pictures make matches
 * come often.
 */
public class YesNoConfig {
	private final int[] cardImages = { R.drawable.bt_yes_no_card_1, R.drawable.bt_yes_no_card_2,
			R.drawable.bt_yes_no_card_3 };

	public int[] getCardImages() {
		return cardImages;
	}
}
