package com.lorvinex.ttkvod.invate;

/** What a treasure box gave: its gold and kind. */
public class BoxEntity {
	private int gold;
	private int type;

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
