/*
 * Carries one movie for three uses: list entries (id, name, picture, score, ad fields), the detail
 * page (description, people, trailers, episodes, counts) and the favourites list (favTime,
 * isFavSelect). An object may have only the fields of its use set, and the rest keep Java defaults
 * of 0 or null. getTypeText maps a type number to its Chinese label.
 */
package com.lorvinex.entity;

import java.io.Serializable;
import java.util.List;

/** A movie, or an ad placed among movies (type 1). */
public class MovieInfo implements Serializable {
	private int id;
	private String name;
	private String pic;
	private int type;
	private int status;
	private float point;
	private String tag;
	private String mark;
	private String directors;
	private String actors;
	private int is_download;
	private String app_name;
	private String package_name;
	private String ad_url;
	/**
	 * isNativeAd and adIndex are camelCase and have setters, unlike the underscore-named ad fields
	 * above, which have only getters.
	 */
	private int isNativeAd;
	private int adIndex;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public float getPoint() {
		return point;
	}

	public void setPoint(float point) {
		this.point = point;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getDirectors() {
		return directors;
	}

	public String getActors() {
		return actors;
	}

	public int getIs_download() {
		return is_download;
	}

	public String getApp_name() {
		return app_name;
	}

	public String getPackage_name() {
		return package_name;
	}

	public String getAd_url() {
		return ad_url;
	}

	public int getIsNativeAd() {
		return isNativeAd;
	}

	public void setIsNativeAd(int isNativeAd) {
		this.isNativeAd = isNativeAd;
	}

	public int getAdIndex() {
		return adIndex;
	}

	public void setAdIndex(int adIndex) {
		this.adIndex = adIndex;
	}


	/** The name of a movie type: 1 电影, 2 电视剧, 3 动漫, 4 综艺. */
	public static String getTypeText(int type) {
		// Any type outside 1 to 4 falls to default and yields an empty string, never null. For
		// example, getTypeText(5) returns "", so a caller can append the result without a null
		// check.
		switch (type) {
		case 1:
			return "电影";
		case 2:
			return "电视剧";
		case 3:
			return "动漫";
		case 4:
			return "综艺";
		default:
			return "";
		}
	}
	// 详情页：movieInfo 的其余字段与评论接口带回的信息
	private int is_end;
	private String description;
	private List<ActorInfo> directorInfo;
	private List<ActorInfo> actorsInfo;
	private int is_point;
	private int is_favorite;
	private int comm_num;
	private Object ad;
	private Object gifList;
	private int picCommNum;
	private int gifCommNum;
	private List<TrailerInfo> trailer;
	/**
	 * actorInfos has both a getter and a setter, while actorsInfo and directorInfo above have only
	 * getters, so only actorInfos can be replaced by a caller.
	 */
	private List<ActorInfo> actorInfos;
	/**
	 * moviePlayData holds the same PlayData type as MovieData's play_data list and can be set.
	 */
	private List<MoviePlayData.PlayData> moviePlayData;

	public int getIs_end() {
		return is_end;
	}

	public String getDescription() {
		return description;
	}

	public List<ActorInfo> getDirectorInfo() {
		return directorInfo;
	}

	public List<ActorInfo> getActorsInfo() {
		return actorsInfo;
	}

	public int getIs_point() {
		return is_point;
	}

	/**
	 * is_point, is_favorite and comm_num each have a setter, so the detail page's score flag,
	 * favourite flag and comment count can be changed in place on this object.
	 */
	public void setIs_point(int is_point) {
		this.is_point = is_point;
	}

	public int getIs_favorite() {
		return is_favorite;
	}

	public void setIs_favorite(int is_favorite) {
		this.is_favorite = is_favorite;
	}

	public int getComm_num() {
		return comm_num;
	}

	public void setComm_num(int comm_num) {
		this.comm_num = comm_num;
	}

	public void setAd(Object ad) {
		this.ad = ad;
	}

	public void setGifList(Object gifList) {
		this.gifList = gifList;
	}

	public void setPicCommNum(int picCommNum) {
		this.picCommNum = picCommNum;
	}

	public void setGifCommNum(int gifCommNum) {
		this.gifCommNum = gifCommNum;
	}

	public List<TrailerInfo> getTrailer() {
		return trailer;
	}

	public void setTrailer(List<TrailerInfo> trailer) {
		this.trailer = trailer;
	}

	public List<ActorInfo> getActorInfos() {
		return actorInfos;
	}

	public void setActorInfos(List<ActorInfo> actorInfos) {
		this.actorInfos = actorInfos;
	}

	public List<MoviePlayData.PlayData> getMoviePlayData() {
		return moviePlayData;
	}

	public void setMoviePlayData(List<MoviePlayData.PlayData> moviePlayData) {
		this.moviePlayData = moviePlayData;
	}
	// 收藏列表（FavActivity）

	private long favTime;
	private int isFavSelect;

	/**
	 * setId sits with the favourites fields and is the only way shown here to give id a value
	 * after the object exists.
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * favTime is a long, wider than the int times used elsewhere in these entities.
	 */
	public long getFavTime() {
		return favTime;
	}

	public void setFavTime(long favTime) {
		this.favTime = favTime;
	}

	public int getIsFavSelect() {
		return isFavSelect;
	}

	public void setIsFavSelect(int isFavSelect) {
		this.isFavSelect = isFavSelect;
	}
}
