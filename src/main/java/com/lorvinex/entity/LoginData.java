package com.lorvinex.entity;

/** Answer of a login: d is the account. */
public class LoginData extends BaseEntity {
	private TTKAccount d;

	public TTKAccount getD() {
		return d;
	}
}
