package com.lorvinex.entity;

/** Answer of a gold claim: d.ret. */
public class AddGoldData extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private int ret;

		public int getRet() {
			return ret;
		}
	}
}
