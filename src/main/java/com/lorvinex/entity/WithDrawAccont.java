/*
 * Holds a withdraw target: accont, name, type and money. It is Serializable.
 */
package com.lorvinex.entity;

import java.io.Serializable;

/** An account to withdraw to: type, account, name and the money (cents). */
public class WithDrawAccont implements Serializable {
	private String accont;
	private long money;
	private String name;
	private int type;

	public String getAccont() {
		return accont;
	}

	public void setAccont(String accont) {
		this.accont = accont;
	}

	public long getMoney() {
		return money;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}


	/**
	 * setMoney takes an int while the field is a long, so the value widens. A money above the int
	 * range can be read with getMoney but cannot be set through this method.
	 */
	public void setMoney(int money) {
		this.money = money;
	}
}
