package com.lorvinex.comfig;

import com.lorvinex.entity.HomeCate;

import java.util.List;

/** The app's config (the stored config string): menus, links and the ads of the app's own pages. */
public class DynamicConfig {
	/** Version that is in store review: while it is the running one, no ads show. */
	private String check_version;
	private Ad ad;
	private List<HomeCate> home_center;
	private PageMy page_my;
	private String invite;
	private String wake_up;
	private String share;
	/** Address of the web game page. */
	private String web_game;
	private int prerogative_level;
	private FunctionHandler function_handler;
	private com.lorvinex.entity.FunctionUrls function_urls;
	private List<String> channel_cates;
	private List<com.lorvinex.entity.MovieCateItem> movie_cate;

	public String getCheck_version() {
		return check_version;
	}

	public Ad getAd() {
		return ad;
	}

	public List<HomeCate> getHome_center() {
		return home_center;
	}

	public PageMy getPage_my() {
		return page_my;
	}

	public String getInvite() {
		return invite;
	}

	public String getWake_up() {
		return wake_up;
	}

	public String getShare() {
		return share;
	}

	public String getWeb_game() {
		return web_game;
	}

	public int getPrerogative_level() {
		return prerogative_level;
	}

	public static class Ad {
		private List<HomeCate> movie_index_ad;
		private List<HomeCate> movie_item_ad;
		private List<HomeCate> movie_list_ad;
		private String tb_key;

		public List<HomeCate> getMovie_index_ad() {
			return movie_index_ad;
		}

		public List<HomeCate> getMovie_item_ad() {
			return movie_item_ad;
		}

		public List<HomeCate> getMovie_list_ad() {
			return movie_list_ad;
		}

		public String getTb_key() {
			return tb_key;
		}
	}

	public static class PageMy {
		private String ttk_ipad;
		private String ttk_pc;

		public String getTtk_ipad() {
			return ttk_ipad;
		}

		public String getTtk_pc() {
			return ttk_pc;
		}
	}

	public FunctionHandler getFunction_handler() {
		return function_handler;
	}

	/** The addresses the parse page works with. */
	public com.lorvinex.entity.FunctionUrls getFunction_urls() {
		return function_urls;
	}

	/** The channel names of the live page. */
	public List<String> getChannel_cates() {
		return channel_cates;
	}

	/** The filters of each movie type. */
	public List<com.lorvinex.entity.MovieCateItem> getMovie_cate() {
		return movie_cate;
	}

	public static class FunctionHandler {
		private Search search;

		public Search getSearch() {
			return search;
		}
	}

	/** The addresses of the full search and of the suggestions. */
	public static class Search {
		private String search_index;
		private String search_association;

		public String getSearch_index() {
			return search_index;
		}

		public String getSearch_association() {
			return search_association;
		}
	}
}
