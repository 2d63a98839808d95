/*
 * Wraps the user's withdraws under d as a list of WithDrawInfo, the same type that
 * WithDrawInfoData wraps singly. Each entry is Serializable and has only getters.
 */
package com.lorvinex.entity;

import java.io.Serializable;
import java.util.List;

/** The user's withdraws. */
public class WithDrawListData extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private List<WithDrawInfo> data;

		public List<WithDrawInfo> getData() {
			return data;
		}
	}

	/** A withdraw: money in cents, status and its times (epoch seconds). */
	public static class WithDrawInfo implements Serializable {
		private String alipay;
		/**
		 * The request, check, expected and pay times are int, while money is long.
		 */
		private int check_time;
		private int expect_time;
		private int id;
		private long money;
		private int pay_time;
		private String reason;
		private int req_time;
		/**
		 * status is a plain int, and this class gives no meaning for its values.
		 */
		private int status;

		public String getAlipay() {
			return alipay;
		}

		public int getCheck_time() {
			return check_time;
		}

		public int getExpect_time() {
			return expect_time;
		}

		public int getId() {
			return id;
		}

		public long getMoney() {
			return money;
		}

		public int getPay_time() {
			return pay_time;
		}

		public String getReason() {
			return reason;
		}

		public int getReq_time() {
			return req_time;
		}

		public int getStatus() {
			return status;
		}
	}
}
