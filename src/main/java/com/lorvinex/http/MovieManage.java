package com.lorvinex.http;

import com.lorvinex.entity.BaseEntity;
import com.lorvinex.entity.DataNum;
import com.lorvinex.entity.FindData;
import com.lorvinex.entity.History;
import com.lorvinex.entity.HomeList;
import com.lorvinex.entity.ListData;
import com.lorvinex.entity.LiveItem;
import com.lorvinex.entity.LiveList;
import com.lorvinex.entity.MovieData;
import com.lorvinex.entity.MovieIndex;
import com.lorvinex.entity.MovieList;
import com.lorvinex.entity.NewsData;
import com.lorvinex.entity.SearchList;
import com.lorvinex.entity.TopicData;
import com.lorvinex.ttkvod.home.UserFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

	/** The home page (MovieIndex), the stored one first. */
	public void homeIndex(OnHttpResponseListener listener) {
		requestGetCacheHttp(MovieIndex.class, LorviNexUrl.getParamActionUrl(3, "index.php?c=movie&a=homeIndex", null), listener);
	}

	/** A channel page of the home pager (HomeList), from its static address, the stored one first. */
	public void requestHomeList(String url, OnHttpResponseListener listener) {
		requestGetCacheHttp(HomeList.class, url, listener);
	}

	/** The discover page (FindData), the stored one first. */
	public void getFindData(OnHttpResponseListener listener) {
		requestGetCacheHttp(FindData.class, LorviNexUrl.getParamActionUrl(3, "index.php?c=movie&a=find", null), listener);
	}

	/** The movies of the given names, comma separated (ListData of id and name). */
	public void ticketGetIdByName(String names, OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("names", encode(names));
		requestGetHttp(ListData.class, LorviNexUrl.getParamActionUrl(3, "index.php?c=movie&a=getIdByName", params), listener);
	}

	/** A page of a ranking (MovieList) by params: type, order (the period) and page. */
	public void hotRank(Map<String, Object> params, OnHttpResponseListener listener) {
		params.putAll(LorviNexUrl.getParamsMap());
		requestGetHttp(MovieList.class, LorviNexUrl.getParamActionUrl(3, "index.php?c=movie&a=hotRank", params), listener);
	}

	/** A page of movies (MovieList) by the filters in params (type, order, tag, area, year, page). */
	public void movieList(Map<String, Object> params, int dataType, OnHttpResponseListener listener) {
		Map<String, Object> query = LorviNexUrl.getParamsMap();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			// the filters are words (tag, area): encoded in the copy, the caller keeps its map for the next page
			query.put(entry.getKey(), entry.getValue() instanceof String ? encode((String) entry.getValue()) : entry.getValue());
		}
		query.put("data_type", dataType);
		requestGetHttp(MovieList.class, LorviNexUrl.getParamActionUrl(3, "index.php?c=movie&a=list", query), listener);
	}

	/** A page of trailers (dataType 2) or news (3) as NewsData. */
	public void getPhNewList(Map<String, Object> params, int dataType, OnHttpResponseListener listener) {
		params.putAll(LorviNexUrl.getParamsMap());
		params.put("data_type", dataType);
		requestGetHttp(NewsData.class, LorviNexUrl.getParamActionUrl(3, "index.php?c=movie&a=phNewList", params), listener);
	}

	/** Searches at the address the config gives (SearchList): the keywords, the fields to return, a type. */
	public void search(String keywords, String fields, int type, String url, OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("kw", encode(keywords));
		params.put("fields", fields);
		params.put("type", type);
		requestGetHttp(SearchList.class, LorviNexUrl.getParamActionUrl(url, params), listener);
	}

	/** The live channels of a category (LiveList). */
	public void tvCateLive(String cate, OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("cate", encode(cate));
		requestGetHttp(LiveList.class, LorviNexUrl.getParamActionUrl(7, "index.php?c=live&a=cate", params), listener);
	}

	/** The stream of a live channel (LiveItem). */
	public void liveItem(int id, OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("id", id);
		requestGetHttp(LiveItem.class, LorviNexUrl.getParamActionUrl(7, "index.php?c=live&a=item", params), listener);
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	// 影片详情、评分、观看记录与播放地址（详情页与播放器）

	/** A movie's detail (MovieData): info, play list, recommendations, trailers. */
	public void movieInfo(int id, int dataType, OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("id", id);
		params.put("data_type", dataType);
		requestGetHttp(MovieData.class, LorviNexUrl.getParamActionUrl(3, "index.php?c=info&a=info", params), listener);
	}

	/** Rates a movie, p from 1 to 10 (BaseEntity). */
	public void point(int movieId, int p, OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("mid", movieId);
		params.put("point", p);
		requestPostHttp(params, BaseEntity.class, LorviNexUrl.getActionUrl(3, "index.php?c=info&a=point"), listener);
	}

	/** Tells the server the logged-in user added (type 2) or took out (type 1) a favourite; the My tab asks its count again. */
	public void favorite(int movieId, int type) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("mid", movieId);
		params.put("type", type);
		requestPostHttp(params, BaseEntity.class, LorviNexUrl.getActionUrl(4, "index.php?c=user&a=favorite"), new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				UserFragment.saveIsFavChange();
			}
		});
	}

	/** Tells the server the logged-in user looked at a movie, for the tags they like. */
	public void likeTag(int movieId) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("mid", movieId);
		requestGetHttp(BaseEntity.class, LorviNexUrl.getParamActionUrl(3, "index.php?c=info&a=likeTag", params), null);
	}

	/** Uploads a watched record (BaseEntity). */
	public void requestSaveHistory(History history, OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("mid", history.getId());
		params.put("his_type", history.getHis_type());
		params.put("source_id", history.getSource_id());
		params.put("position", history.getPosition());
		params.put("duration", history.getDuration());
		params.put("movie_name", history.getMovie_name());
		requestPostHttp(params, BaseEntity.class, LorviNexUrl.getActionUrl(3, "index.php?c=info&a=saveHistory"), listener);
	}

	/** The play addresses of an episode by quality (retry 1 asks for another source after a play error), as text for MovieItemSource.analysis. */
	public void requestPlaySource(int playDataId, int retry, OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("id", playDataId);
		params.put("retry", retry);
		requestGetHttp(String.class, LorviNexUrl.getParamActionUrl(3, "index.php?c=info&a=playSource", params), listener);
	}
	// 专题（专题列表与专题详情）

	/** The topics (TopicData d.data) of a topic tab: 0 the most viewed of all, 1 movies, 2 series, 3 animation. */
	public void topicList(int type, OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("type", type);
		requestGetHttp(TopicData.class, LorviNexUrl.getParamActionUrl(3, "index.php?c=movie&a=topicList", params), listener);
	}

	/** A topic (TopicData d.info) and its movies (d.movies). */
	public void topicInfo(int id, OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("id", id);
		requestGetHttp(TopicData.class, LorviNexUrl.getParamActionUrl(3, "index.php?c=movie&a=topicInfo", params), listener);
	}
	// 片花与资讯的播放地址（VideoActivity）

	/** The stream of a trailer (type 1) or news video (type 2), in the shape of a live channel's (LiveItem d.url). */
	public void phPlay(int id, int type, OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("id", id);
		params.put("type", type);
		requestGetHttp(LiveItem.class, LorviNexUrl.getParamActionUrl(3, "index.php?c=movie&a=phPlay", params), listener);
	}
	// 猜你喜欢（LikeActivity）

	/** The movies the user may like (MovieList), from the tags of the movies they looked at (likeTag). */
	public void likeList(OnHttpResponseListener listener) {
		requestGetHttp(MovieList.class, LorviNexUrl.getParamActionUrl(3, "index.php?c=info&a=likeList", LorviNexUrl.getParamsMap()), listener);
	}
}
