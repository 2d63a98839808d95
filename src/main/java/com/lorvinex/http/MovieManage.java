package com.lorvinex.http;

import com.lorvinex.entity.DataNum;

import java.util.Map;

/** Requests of movies and their lists. */
public class MovieManage extends XyHttpManage {
	private static MovieManage mMovieManage;

	public static MovieManage getInstance() {
		if (mMovieManage == null) {
			mMovieManage = new MovieManage();
		}
		return mMovieManage;
	}

	private MovieManage() {
		super(XyHttpManage.mApplication);
	}

	/** The number of episodes of each movie (DataNum). */
	public void movieDataNum(int[] mids, OnHttpResponseListener listener) {
		StringBuilder ids = new StringBuilder();
		for (int mid : mids) {
			ids.append(ids.length() == 0 ? "" : ",").append(mid);
		}
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("mids", ids);
		requestGetHttp(DataNum.class, LorviNexUrl.getParamActionUrl(3, "index.php?c=movie&a=dataNum", params), listener);
	}
}
