/*
 * Reads d.data of the answer as the ranking, a list of TTKAccount entries.
 */
package com.lorvinex.entity;

import java.util.List;

/** The sponsor ranking. */
public class AdRankUserData extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private List<TTKAccount> data;

		public List<TTKAccount> getData() {
			return data;
		}
	}
}
