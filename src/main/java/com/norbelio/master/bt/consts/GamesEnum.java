/*
 * Lists every game with its activity class, game id, group and the resource ids of its title,
 * description, image, hint and leaderboard. Launchers call getGamesByGroup, whose result keeps the
 * order the constants are declared in.
 */
package com.norbelio.master.bt.consts;

import com.norbelio.master.bt.activities.memory.YesNoActivity;
import com.norbelio.master.mm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every game, in the order the launchers list them. The game id is the one that the game's
 * activity returns from getGameId().
 */
public enum GamesEnum {
	/**
	 * Arguments follow the constructor: activity class, game id 4, group, then the title,
	 * description, image, hint and leaderboard resources.
	 */
	YES_NO(YesNoActivity.class, 4, GameGroupEnum.MEMORY, R.string.bt_yes_no_title, R.string.bt_yes_no_description,
			R.drawable.bt_yes_no_title, R.string.bt_yes_no_hint, R.string.bt_yes_no_leaderboard);

	private final Class<?> gameClass;
	private final int gameId;
	private final GameGroupEnum group;
	private final int title;
	private final int description;
	private final int image;
	private final int hint;
	private final int leaderboard;

	GamesEnum(Class<?> gameClass, int gameId, GameGroupEnum group, int title, int description, int image, int hint,
			int leaderboard) {
		this.gameClass = gameClass;
		this.gameId = gameId;
		this.group = group;
		this.title = title;
		this.description = description;
		this.image = image;
		this.hint = hint;
		this.leaderboard = leaderboard;
	}

	public static List<GamesEnum> getGamesByGroup(GameGroupEnum group) {
		// A new list is built on each call and is empty when no game has the group.
		List<GamesEnum> games = new ArrayList<GamesEnum>();
		for (GamesEnum game : values()) {
			if (game.group == group) {
				games.add(game);
			}
		}
		return games;
	}

	public Class<?> getGameClass() {
		return gameClass;
	}

	public int getGameId() {
		return gameId;
	}

	public int getTitle() {
		return title;
	}

	public int getDescription() {
		return description;
	}

	public int getImage() {
		return image;
	}

	public int getHint() {
		return hint;
	}

	/** String resource holding the game's Play Games leaderboard id. */
	public int getLeaderboard() {
		return leaderboard;
	}
}
