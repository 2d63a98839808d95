/*
 * Wraps the user's profile numbers under d: favourites count, level, growth today and in total,
 * gold, money, toutiao_times, video_times, sign-in gold, task count, last withdraw time and an ad
 * as HomeCate. Every field is read-only.
 */
package com.lorvinex.entity;

/** The user's level, gold and tasks. */
public class UserLvInfoData extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private int fav_num;
		private int level;
		private int today_growth_value;
		private int growth_value;
		private int gold;
		/**
		 * money alone is a long here, matching the long money of TTKAccount and WalletData.
		 */
		private long money;
		private int toutiao_times;
		private int video_times;
		private int sign_gold;
		private int task_num;
		private int putForward_lastTime;
		private HomeCate ad;

		public int getFav_num() {
			return fav_num;
		}

		public int getLevel() {
			return level;
		}

		public int getToday_growth_value() {
			return today_growth_value;
		}

		public int getGrowth_value() {
			return growth_value;
		}

		public int getGold() {
			return gold;
		}

		public long getMoney() {
			return money;
		}

		public int getToutiao_times() {
			return toutiao_times;
		}

		public int getVideo_times() {
			return video_times;
		}

		public int getSign_gold() {
			return sign_gold;
		}

		public int getTask_num() {
			return task_num;
		}

		public int getPutForward_lastTime() {
			return putForward_lastTime;
		}

		public HomeCate getAd() {
			return ad;
		}
	}
}
