/*
 * Wraps video-watch rewards under d: a list of VideoGoldInfo steps, lookTimes and ret. ret and
 * each step's is_ok are the only fields with setters.
 */
package com.lorvinex.entity;

import java.util.List;

/** The gold of watching videos: the steps and how long was watched. */
public class VideoGoldData extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private List<VideoGoldInfo> details;
		private int lookTimes;
		private int ret;

		public List<VideoGoldInfo> getDetails() {
			return details;
		}

		public int getLookTimes() {
			return lookTimes;
		}

		public int getRet() {
			return ret;
		}

		public void setRet(int ret) {
			this.ret = ret;
		}
	}

	public static class VideoGoldInfo {
		/**
		 * is_ok is an int with a setter, so a caller can change a step's state in place after
		 * reading it.
		 */
		private int is_ok;
		private int type;

		public int getIs_ok() {
			return is_ok;
		}

		public void setIs_ok(int is_ok) {
			this.is_ok = is_ok;
		}

		public int getType() {
			return type;
		}
	}
}
