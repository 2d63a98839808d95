/*
 * Gson fills this from the stored adconfig string by field name, so each field name must match its
 * JSON key exactly. A slot the JSON lacks stays null, and TTKVodConfig.getAdConfig keeps one
 * parsed instance until the stored string changes.
 */
package com.lorvinex.comfig;

import com.lorvinex.ad.AdInfo;

import java.util.List;

/** The ad config (the stored adconfig string): the ad of each slot by its name. */
public class AdConfig {
	private AdInfo launch_gdt, launch_inmobi, launch_szr;
	private AdInfo play_before_gdt, play_before_baidu, play_before_szr, play_pause_gdt;
	private AdInfo interstitial_1;
	/**
	 * Unlike the slots around it, this is a plain string rather than an AdInfo.
	 */
	private String toutiao;
	/**
	 * An int flag; it is 0 when the JSON lacks it, as Gson leaves the default.
	 */
	private int isShowTf;
	private AdInfo tianfen_1, tianfen_2, tianfen_3;
	private AdInfo discover_trailer_1;
	private AdInfo home_index_hot, home_index_sp, home_index_dianshiju, home_index_dianying,
			home_index_dongman, home_index_banner_1, jiaodian_szr;
	private AdInfo home_type_1, home_type_2, home_sp_1, home_sp_2, home_sp_3, home_sp_4;
	/**
	 * A list of ads rather than a single slot; it is null, not empty, when the JSON lacks it.
	 */
	private List<AdInfo> gold_ad;
	private AdInfo info_model_video, live_list_1, search_1, search_2;

	/**
	 * Getters hand out the parsed objects themselves. A caller's change to an AdInfo through
	 * setType is therefore seen by every later caller, until the stored string changes and
	 * getAdConfig parses it again.
	 */
	public AdInfo getLaunch_gdt() {
		return launch_gdt;
	}

	public AdInfo getLaunch_inmobi() {
		return launch_inmobi;
	}

	public AdInfo getLaunch_szr() {
		return launch_szr;
	}

	public AdInfo getPlay_before_gdt() {
		return play_before_gdt;
	}

	public AdInfo getPlay_before_baidu() {
		return play_before_baidu;
	}

	public AdInfo getPlay_before_szr() {
		return play_before_szr;
	}

	public AdInfo getPlay_pause_gdt() {
		return play_pause_gdt;
	}

	public AdInfo getInterstitial_1() {
		return interstitial_1;
	}

	public String getToutiao() {
		return toutiao;
	}

	public int getIsShowTf() {
		return isShowTf;
	}

	public AdInfo getTianfen_1() {
		return tianfen_1;
	}

	public AdInfo getTianfen_2() {
		return tianfen_2;
	}

	public AdInfo getTianfen_3() {
		return tianfen_3;
	}

	public AdInfo getDiscover_trailer_1() {
		return discover_trailer_1;
	}

	public AdInfo getHome_index_hot() {
		return home_index_hot;
	}

	public AdInfo getHome_index_sp() {
		return home_index_sp;
	}

	public AdInfo getHome_index_dianshiju() {
		return home_index_dianshiju;
	}

	public AdInfo getHome_index_dianying() {
		return home_index_dianying;
	}

	public AdInfo getHome_index_dongman() {
		return home_index_dongman;
	}

	public AdInfo getHome_index_banner_1() {
		return home_index_banner_1;
	}

	public AdInfo getJiaodian_szr() {
		return jiaodian_szr;
	}

	public AdInfo getHome_type_1() {
		return home_type_1;
	}

	public AdInfo getHome_type_2() {
		return home_type_2;
	}

	public AdInfo getHome_sp_1() {
		return home_sp_1;
	}

	public AdInfo getHome_sp_2() {
		return home_sp_2;
	}

	public AdInfo getHome_sp_3() {
		return home_sp_3;
	}

	public AdInfo getHome_sp_4() {
		return home_sp_4;
	}

	public List<AdInfo> getGold_ad() {
		return gold_ad;
	}

	public AdInfo getInfo_model_video() {
		return info_model_video;
	}

	public AdInfo getLive_list_1() {
		return live_list_1;
	}

	public AdInfo getSearch_1() {
		return search_1;
	}

	public AdInfo getSearch_2() {
		return search_2;
	}
}
