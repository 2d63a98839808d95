package com.lorvinex.entity;

import java.util.List;

/** The user's friends (invited), or a ranking of users. */
public class FriendData extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private List<TTKAccount> data;
		private List<TTKAccount> ret;

		public List<TTKAccount> getData() {
			return data;
		}

		public List<TTKAccount> getRet() {
			return ret;
		}
	}
}
