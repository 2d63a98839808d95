package com.lorvinex.ttkvod.invate;

/**
 * What an opened box gave: its gold, shown by OpenBoxDialog.
 */
public class BoxEntity {
	private int gold;
	private int type;

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void setType(int type) {
		this.type = type;
	}
}
