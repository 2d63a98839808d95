package com.lorvinex.tools;

import com.lorvinex.ad.AdInfo;
import com.lorvinex.entity.BaseEntity;
import java.util.List;

/** Answer of the ads to watch for gold. */
public class AdData extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private int gold;
		private List<AdInfo> data;

		public int getGold() {
			return gold;
		}

		public List<AdInfo> getData() {
			return data;
		}
	}
}
