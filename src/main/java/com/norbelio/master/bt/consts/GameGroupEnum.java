package com.norbelio.master.bt.consts;

/**
 * Game categories. Each launcher lists the games of one group.
 */
public enum GameGroupEnum {
	MEMORY
}
