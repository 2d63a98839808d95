/*
 * Wraps a single WithDrawListData.WithDrawInfo directly as d, with no list around it.
 */
package com.lorvinex.entity;

/** One withdraw. */
public class WithDrawInfoData extends BaseEntity {
	private WithDrawListData.WithDrawInfo d;

	public WithDrawListData.WithDrawInfo getD() {
		return d;
	}
}
