/*
 * Wraps one TTKAccount under d.data, and d holds nothing else.
 */
package com.lorvinex.entity;

/** The latest sponsor. */
public class TtkFansData extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private TTKAccount data;

		public TTKAccount getData() {
			return data;
		}
	}
}
