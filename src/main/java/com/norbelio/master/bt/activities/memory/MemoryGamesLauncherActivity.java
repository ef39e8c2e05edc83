package com.norbelio.master.bt.activities.memory;

import com.norbelio.master.bt.consts.GameGroupEnum;

/**
 * Lists the games of the memory category.
 */
public class MemoryGamesLauncherActivity extends LauncherActivityBase {

	@Override
	public GameGroupEnum getGameGroup() {
		return GameGroupEnum.MEMORY;
	}
}
