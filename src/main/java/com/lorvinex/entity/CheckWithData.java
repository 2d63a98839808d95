package com.lorvinex.entity;

/** The withdraw account the user last used. */
public class CheckWithData extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private String alipay;
		private String name;

		public String getAlipay() {
			return alipay;
		}

		public String getName() {
			return name;
		}
	}
}
