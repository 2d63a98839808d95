package com.lorvinex.entity;

import java.util.List;

/** The quick withdraw: its money, the last box opening and the lines of recent withdraws. */
public class QuickWithDrawData extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private int prv_openBox_time;
		private int quick_money;
		private List<String> roll;

		public int getPrv_openBox_time() {
			return prv_openBox_time;
		}

		public int getQuick_money() {
			return quick_money;
		}

		public List<String> getRoll() {
			return roll;
		}
	}
}
