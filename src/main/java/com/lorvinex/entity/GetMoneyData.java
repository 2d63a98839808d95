package com.lorvinex.entity;

/** What the user may withdraw now (in cents) and the tips of each way. */
public class GetMoneyData extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private long money;
		private int quick_money;
		private long stage_money;
		private Tip tip;

		public long getMoney() {
			return money;
		}

		public int getQuick_money() {
			return quick_money;
		}

		public long getStage_money() {
			return stage_money;
		}

		public Tip getTip() {
			return tip;
		}
	}

	public static class Tip {
		private String quick_tip;
		private String stage_tip;

		public String getQuick_tip() {
			return quick_tip;
		}

		public String getStage_tip() {
			return stage_tip;
		}
	}
}
