/*
 * Wraps the wallet under d: current, yesterday's and history money as long, today's and
 * yesterday's gold as int, a sevenDay list of DayInfo and a details list of GoldItemInfo. Of all
 * the fields, only DayInfo.type has a setter.
 */
package com.lorvinex.entity;

import java.util.List;

/** The wallet: money in cents, gold, the last seven days and the details. */
public class WalletData extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private List<GoldItemInfo> details;
		private long history_money;
		private long money;
		private long yesterday_money;
		private List<DayInfo> sevenDay;
		private int today_gold;
		private int yesterday_gold;

		public List<GoldItemInfo> getDetails() {
			return details;
		}

		public long getHistory_money() {
			return history_money;
		}

		public long getMoney() {
			return money;
		}

		public long getYesterday_money() {
			return yesterday_money;
		}

		public List<DayInfo> getSevenDay() {
			return sevenDay;
		}

		public int getToday_gold() {
			return today_gold;
		}

		public int getYesterday_gold() {
			return yesterday_gold;
		}
	}

	public static class DayInfo {
		private String date;
		private int gold;
		/**
		 * DayInfo.money is an int, while the wallet totals and GoldItemInfo.money are long, so a
		 * single day's value must fit in an int.
		 */
		private int money;
		private int type;

		public String getDate() {
			return date;
		}

		public int getGold() {
			return gold;
		}

		public int getMoney() {
			return money;
		}

		public int getType() {
			return type;
		}

		/**
		 * setType lets a caller retag a day entry after it is read; it is the one mutable field in
		 * the wallet data.
		 */
		public void setType(int type) {
			this.type = type;
		}
	}

	public static class GoldItemInfo {
		private int gold;
		private long money;
		private int time;
		private int type;

		public int getGold() {
			return gold;
		}

		public long getMoney() {
			return money;
		}

		public int getTime() {
			return time;
		}

		public int getType() {
			return type;
		}
	}
}
