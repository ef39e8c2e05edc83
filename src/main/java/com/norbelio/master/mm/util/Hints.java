package com.norbelio.master.mm.util;

import com.norbelio.master.bt.consts.GamesEnum;

/**
 * Finds a game's hint text by its game id.
 */
public class Hints {

	/** Returns the string resource of the hint for the game with this id. */
	public static int getHint(int gameId) {
		for (GamesEnum game : GamesEnum.values()) {
			if (game.getGameId() == gameId) {
				return game.getHint();
			}
		}
		throw new IllegalArgumentException("no game with id " + gameId);
	}
}
