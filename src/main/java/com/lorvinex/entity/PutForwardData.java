package com.lorvinex.entity;

/** Answer of a withdraw: its order and when it is expected to be paid. */
public class PutForwardData extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private int order_id;
		private int expect_time;

		public int getOrder_id() {
			return order_id;
		}

		public int getExpect_time() {
			return expect_time;
		}
	}
}
