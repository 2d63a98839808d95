/*
 * Reads d.is_get, an int flag, and d.next_time as the server sends them; there are no setters.
 */
package com.lorvinex.entity;

/** Answer of the timed gold check. */
public class GetTimesGoldData extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private int is_get;
		private int next_time;

		public int getIs_get() {
			return is_get;
		}

		public int getNext_time() {
			return next_time;
		}
	}
}
