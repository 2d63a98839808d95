/*
 * Builds one home tab from a remote home list: a banner pager that scrolls itself, a row of menu
 * buttons, and a column of sections holding movie grids, topic blocks and a top-rank block.
 * setType chooses the source type, initialize maps it to title, tag and type arrays plus a request
 * url, initView wires the views and the menu, and init makes the first request; pull-to-refresh
 * repeats it. A successful response posts one section builder per list with growing delays, and
 * refills the banner through initPager. A Timer thread, mHandler, the pager's touch listener and
 * its page listener share isAutoScroll, isNextTime and timerIndex to drive auto-scrolling.
 * VideoSourceProvider pages movie lists in batches of six.
 */
package com.lorvinex.ttkvod.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.shendou.pull_to_refresh.PullToRefreshBase;
import com.shendou.pull_to_refresh.PullToRefreshScrollView;
import com.briterex.ttkvod.R;
import com.lorvinex.ad.AdInfo;
import com.lorvinex.ad.TTKVodAdManage;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.AttachInfo;
import com.lorvinex.entity.HomeList;
import com.lorvinex.entity.LinkAd;
import com.lorvinex.entity.ListData;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.entity.TicketInfo;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.MovieManage;
import com.lorvinex.http.OnHttpResponseListener;
import com.lorvinex.http.LorviNexUrl;
import com.lorvinex.services.BDUpdateService;
import com.lorvinex.tools.OnTTKItemClickListener;
import com.lorvinex.tools.ShareMenu;
import com.lorvinex.ttkvod.Cate.CateListNewActivity;
import com.lorvinex.ttkvod.hot.HotActivity;
import com.lorvinex.ttkvod.info.ParseWebView;
import com.lorvinex.ttkvod.subject.TopicDetailActivity;
import com.lorvinex.ttkvod.subject.TopicListActivity;
import com.lorvinex.ttkvod.subject.VideoItem;
import com.lorvinex.ttkvod.web.WebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeListFragment extends BaseMainFragment {
	/**
	 * Picks the content set: -1 for topics, 1 to 4 for the category tabs handled in initialize.
	 * Any other value leaves the menu and list arrays null.
	 */
	int                 sourceType;
	LinearLayout        listMenuLayout;
	String[]            menuTitles;
	String[]            listTitles;
	/**
	 * Indexed by section position; the value goes to the category list as the section's tag or
	 * area, chosen by tagTypes at the same index.
	 */
	String[]            cateTags;
	/**
	 * Set in initialize and reused by every requestEmit, including pull-to-refresh.
	 */
	String              requestUrl;
	PullToRefreshScrollView      refreshScrollView;
	RelativeLayout      pagerParentLayout;
	ViewPager           moviePager;
	LinearLayout        moviePagerGroup;

	LinearLayout        listLayout;
	HomeMoviePagerAdapter mHomeMoviePagerAdapter;
	DisplayImageOptions options;
	ImageLoader         loader;
	/**
	 * Banner entries from the latest response; pageViews holds one ImageView per entry, and the
	 * pager adapter reads pageViews.
	 */
	List<MovieInfo>     pageList;
	List<View>          pageViews;
	/**
	 * Ad config per section, appended once per built section in the order the delayed builders
	 * run, with null for sections that have no ad slot.
	 */
	List<AdInfo>        adInfos;
	String              envntName;
	/**
	 * Section headings by section position. A section whose index is at or past the array's length
	 * is treated as a topic section with no heading.
	 */
	String[]            tvTitles                         = {"热播剧集", "热播内地剧",
			"热播美剧", "热播韩剧", "热播港剧", "热播日剧" };
	String[]            dyTitles                         = {"热播大片", "轻松喜剧",
			"精彩动作", "浪漫爱情", "午夜恐怖", "干菜烈火" };
	String[]            zyTitles                         = {"热播综艺", "真人秀",
			"娱乐搞笑", "名人访谈", "饮食男女" };
	String[]            dmTitles                         = {"热播动漫", "日本动漫",
			"国产动画", "热血冒险", "恋爱青春", "动作机战" };
    String[]            ztTitles = {"","","","","",""};
	String[]            tvMenuTitles                     = {"内地", "美国", "韩国",
			"全部" };
	String[]            dyMenuTitles                     = {"喜剧", "动作", "恐怖",
			"全部" };
	String[]            zyMenuTitles                     = {"真人秀", "娱乐", "访谈",
			"全部" };
	String[]            dmMenuTitles                     = {"日本", "内地", "热血",
			"全部" };
    String[]            ztMenuTitles                     = {"热门", "电影", "电视剧","动漫" };
	/**
	 * One entry per menu button: TYPE_AREA sends the button's title as an "area" extra and
	 * TYPE_TAG as a "tag" extra. For example dyCateTypes[3] is 1, so the movie "全部" button is sent
	 * as an area.
	 */
	int[]               tvCateTypes                      = { 1, 1, 1, 1 };
	int[]               dyCateTypes                      = { 2, 2, 2, 1 };
	int[]               zyCateTypes                      = { 2, 2, 2, 1 };
	int[]               dmCateTypes                      = { 1, 1, 2, 1 };
	public final static int TYPE_AREA = 1;
	public final static int TYPE_TAG  = 2;
	int[]               cateTypes;
	/**
	 * {"", "内地", "美国", "韩国", "香港", "日本"};
	 */
	String[]            tvTags                           = {"", "内地", "美国",
            "韩国", "香港", "日本" };
	String[]            dyTags                           = {"", "喜剧", "动作",
            "爱情", "恐怖", "伦理" };

	String[]            zyTags                           = {"", "真人秀", "娱乐",
			"访谈", "饮食" };

	String[]            dmTags                           = {"", "日本", "内地",
			"热血", "恋爱", "动作" };

    String[]            ztTags                           = {"", "", "", "","",""};



    /**
	 * { 1, 1, 1, 1, 1, 1}
	 */
	int[]               tvTagTypes                       = { 1, 1, 1, 1, 1, 1 };
	/**
	 * { 2, 2, 2, 2, 2, 2}
	 */
	int[]               dyTagTypes                       = { 2, 2, 2, 2, 2, 2 };
	/**
	 * { 2, 2, 2, 2, 2, 2}
	 */
	int[]               zyTagTypes                       = { 2, 2, 2, 2, 2, 2 };
	/**
	 * { 1, 1, 1, 2, 2, 2}
	 */
	int[]               dmTagTypes                       = { 1, 1, 1, 2, 2, 2 };
    /**
     * { 1, 1, 1, 2, 2, 2}
     */
    int[]               ztTagTypes                       = { 1, 1, 1, 2, 2, 2 };

    /**
     * Empty until initialize assigns the array for the source type; read by each section's more
     * button at the section index.
     */
    int[] tagTypes = new int[0];



	/**
	 * Page indicator dots, one per banner entry; the selected one uses guide_select_true.
	 */
	ImageView[]         mGuideImageViews;
	ImageView           mGuideCurSelect;
	TextView            topMovieName;
	/**
	 * Heading of the top-rank block; stays empty for source type -1, which has no such block.
	 */
	String              topTitle                         = "";
	/**
	 * Text link from the response's home tip, shown on section 0's more text when not null.
	 */
	LinkAd              linkAd;

	@Override
	public int getLayoutId() {
		return R.layout.fragmeng_home_list;
	}

	int currentIndex;

	@Override
	protected void initialize() {
		// Reads sourceType, so setType has to run before this method for the arrays and url to
		// match the tab.
		adInfos = new ArrayList<AdInfo>();
		pageViews = new ArrayList<View>();
		pageList = new ArrayList<MovieInfo>();
		loader = ImageLoader.getInstance();
		options = application.imageOption();
		mSourceProvider = new VideoSourceProvider();
		// Case -1 leaves cateTypes, topTitle and envntName unset; the menu click path reads
		// cateTypes only when sourceType is above 0.
		switch (sourceType) {
            case -1:
                menuTitles = ztMenuTitles;
                listTitles = ztTitles;
                cateTags = ztTags;
                // The base comes from LorviNexUrl.getRandomUrl(9) and each case appends its own
                // static file path.
                requestUrl = LorviNexUrl.getRandomUrl(9)
                        + "static_cahce/index/index_sp.txt";
                tagTypes = ztTagTypes;
                break;
			case 1:
				menuTitles = dyMenuTitles;
				listTitles = dyTitles;
				cateTags = dyTags;
				requestUrl = LorviNexUrl.getRandomUrl(9)
						+ "static_cahce/index/index_dianying.txt";
				topTitle = "最热电影TOP榜";
				cateTypes = dyCateTypes;
				tagTypes = dyTagTypes;
				envntName = "wordAD3";
				break;
			case 2:
				menuTitles = tvMenuTitles;
				listTitles = tvTitles;
				cateTags = tvTags;
				requestUrl = LorviNexUrl.getRandomUrl(9)
						+ "static_cahce/index/index_dianshiju.txt";
				topTitle = "最热电视剧TOP榜";
				cateTypes = tvCateTypes;
				tagTypes = tvTagTypes;
				envntName = "wordAD2";
				break;
			case 3:
				menuTitles = dmMenuTitles;
				listTitles = dmTitles;
				cateTags = dmTags;
				requestUrl = LorviNexUrl.getRandomUrl(9)
						+ "static_cahce/index/index_dongman.txt";
				topTitle = "最热动漫TOP榜";
				cateTypes = dmCateTypes;
				tagTypes = dmTagTypes;
				envntName = "wordAD5";
				break;
			case 4:
				menuTitles = zyMenuTitles;
				listTitles = zyTitles;
				cateTags = zyTags;
				requestUrl = LorviNexUrl.getRandomUrl(9)
						+ "static_cahce/index/index_zongyi.txt";
				topTitle = "最热综艺TOP榜";
				cateTypes = zyCateTypes;
				tagTypes = zyTagTypes;
				envntName = "wordAD4";
				break;
		}

	}

	@Override
	protected void initView() {
		listMenuLayout = (LinearLayout) findViewById(R.id.listMenuLayout);
		moviePager = (ViewPager) findViewById(R.id.moviePager);
		moviePagerGroup = (LinearLayout) findViewById(R.id.moviePagerGroup);
		// The adapter is handed pageViews itself, so initPager refills that same list and then
		// notifies the adapter.
		mHomeMoviePagerAdapter = new HomeMoviePagerAdapter(pageViews);
		moviePager.setAdapter(mHomeMoviePagerAdapter);
		moviePager.setOnPageChangeListener(new GuidePageChangeListener());
		pagerParentLayout = (RelativeLayout) findViewById(R.id.pagerParentLayout);
		listLayout = (LinearLayout) findViewById(R.id.listLayout);
		topMovieName = (TextView) findViewById(R.id.topMovieName);

		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refreshScrollView);
		// Pull-to-refresh reuses requestEmit; the response callbacks call onRefreshComplete to end
		// the spinner.
		refreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						requestEmit();
					}
				});

		DisplayMetrics metric = new DisplayMetrics();
		baseActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;

		// Gives the banner a 16:9 box from the screen width with integer division, e.g. 1080 / 16
		// = 67, times 9 = 603 pixels.
		pagerParentLayout.getLayoutParams().height = width / 16 * 9;


        // pause auto-scrolling while the user touches the pager
        moviePager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_MOVE){
                    isAutoScroll= false;
                }else if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL) {
                    isAutoScroll = true;
                    isNextTime = true;
                }
                // Returning false leaves the event to the pager so swiping still works.
                return false;
            }
        });
        // Any exception in building the menu is swallowed, leaving the menu possibly partial while
        // the rest of the view setup continues.
        try {
            createMenu();
        }catch (Exception e){

        }
	}


	/**
	 * Adds one button per menu title into listMenuLayout. Clicks open the category list for source
	 * types above 0 or the topic list for other types.
	 */
	public void createMenu() {
		if (menuTitles != null) {
			// Cleared first so a repeated call does not duplicate buttons.
			listMenuLayout.removeAllViews();
			for (int i = 0; i < menuTitles.length; i++) {

				LinearLayout view = (LinearLayout) baseActivity
						.getLayoutView(R.layout.home_list_menu_layout);
				listMenuLayout.addView(view);
				LinearLayout.LayoutParams ll=(LinearLayout.LayoutParams)view.getLayoutParams();
				// Width 0 with weight 1 splits the row evenly, e.g. four titles each take a
				// quarter.
				ll.width=0;
				ll.weight=1;
				view.setLayoutParams(ll);
				final String titleStr = menuTitles[i];
				TextView tagText = (TextView) view
						.findViewById(R.id.tagText);
				tagText.setText(titleStr);
				tagText.setTextColor(getResources().getColor(R.color.home_tab_selected));
				ImageView tagImageIcon = (ImageView) view
						.findViewById(R.id.tagImageIcon);
				// Only the "全部" button shows its icon.
				if ("全部".equals(titleStr)) {
					tagImageIcon.setVisibility(View.VISIBLE);
				} else {
					tagImageIcon.setVisibility(View.GONE);
				}
				// The tag stores the button index so the click handler can look up cateTypes for
				// it.
				view.setTag(i);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (sourceType > 0) {
                            Intent intent = new Intent(baseActivity,
                                    CateListNewActivity.class);
                            intent.putExtra("type", sourceType);
                            int index = (Integer) v.getTag();
                            // cateTypes is indexed by menu position, e.g. dmCateTypes[2] is 2, so
                            // the third anime button sends its title as "tag".
                            if (cateTypes[index] == TYPE_TAG) {
                                intent.putExtra("tag", titleStr);
                            } else {
                                intent.putExtra("area", titleStr);
                            }
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(baseActivity
                                    ,TopicListActivity.class);
                            // Maps the topic menu title to a topic page index 0 to 3; an unknown
                            // title falls back to 0.
                            switch (titleStr) {
                                case "热门":
                                    intent.putExtra("extra_topic_index", 0);
                                    break;
                                case "电影":
                                    intent.putExtra("extra_topic_index", 1);
                                    break;
                                case "电视剧":
                                    intent.putExtra("extra_topic_index", 2);
                                    break;
                                case "动漫":
                                    intent.putExtra("extra_topic_index", 3);
                                    break;
                                default:
                                    intent.putExtra("extra_topic_index", 0);
                                    break;
                            }
                            baseActivity.startActivity(intent);

                        }
					}
				});
			}
		}
	}

	/**
	 * Overridden with an empty body, so the superclass handling of menu visibility does not run
	 * here.
	 */
	@Override
	public void setMenuVisibility(boolean menuVisible) {
	}

	@Override
	public void init() {
		super.init();
		// isInit guards the first load so later init calls do not request again; refreshes go
		// through the pull listener instead.
		if (!isInit) {
			requestEmit();
		}
		isInit = true;
	}


	public int getType() {
		return sourceType;
	}

	public void setType(int type) {
		this.sourceType = type;
	}

	/**
	 * Requests the home list at requestUrl and, on success, rebuilds the section column and the
	 * banner. Errors and a lost network only end the refresh spinner and keep what is shown.
	 */
	public void requestEmit() {
		MovieManage.getInstance().requestHomeList(requestUrl,
				new OnHttpResponseListener() {
					@Override
					public void onSucces(Object response, boolean isCache) {
						// While the network is up, a cached response returns without ending the
						// refresh, leaving the fresh response to fill the list.
						if (baseActivity.checkNetState()) {
							if (isCache) {
								return;
							}
						}
						refreshScrollView.onRefreshComplete();
						HomeList homeList = (HomeList) response;
						// When getS() is not 1, the error string is shown, nothing is rebuilt and
						// the current list is kept.
						if (homeList.getS() != 1) {
							baseActivity.showMsg(homeList.getErr_str());
							return;
						}
						// Sections are removed only after a good status, so a failed response
						// leaves the old sections on screen.
						listLayout.removeAllViews();
						if (homeList.getD() != null) {
							linkAd=homeList.getD().getHome_tip();
						}
						// Category tabs build sections from the body lists; source type -1 builds
						// three topic sections instead.
						if (sourceType != -1) {
							if (homeList.getD() != null) {
								// Two lists are appended to the body: an empty placeholder and the
								// rank list. With four body lists the indexes become 0 to 3 for
								// grids, 4 for the topic slot and 5 for the top-rank block.
								if (homeList.getD().getBody() != null && homeList.getD().getBody().size() > 0) {
									listLayout.removeAllViews();
									List<MovieInfo> l = new ArrayList<MovieInfo>();
									homeList.getD().getBody().add(l);
									homeList.getD().getBody()
											.add(homeList.getD().getRank());
									final HomeList.Sp sp = homeList.getD().getSp();
									for (int i = 0; i < homeList.getD().getBody()
											.size(); i++) {
										final int index = i;
										// Each section is built later than the last, 200 ms times
										// (i + 1), e.g. 200, 400, 600 ms, so they are added to
										// listLayout in index order.
										baseActivity.postDelayed(new Runnable() {
											@Override
											public void run() {
												AdInfo adInfo = null;
												// Only section 0 and section 3 get an ad config;
												// other sections append null so that later entries
												// keep their position.
												if (index == 0) {
													adInfo = TTKVodConfig.getAdConfig().getHome_type_1();
												} else if (index == 3) {
													adInfo = TTKVodConfig.getAdConfig().getHome_type_2();
												}
												adInfos.add(adInfo);
												// The last body list is the rank list; topRank
												// failures, such as fewer than six entries, are
												// swallowed and the block is skipped.
												if (index == homeList.getD().getBody().size() - 1) {
													try {
														topRank(homeList.getD().getBody().get(index));
													}catch (Exception e){

													}
												} else if (index == homeList
														.getD().getBody().size() - 2) {
													// The second-to-last slot is the empty placeholder;
													// it is filled with the response's single topic and
													// its detail list when a topic is present.
													try {
														if (sp != null) {
															List<VideoItem> list = new ArrayList<VideoItem>();
															list.add(sp.getSp());
															setMovieList(
																	index,
																	sp.getDetail(),
																	false, list,
																	sp.getSp()
																			.getName(),"");
														}
													}catch (Exception e){

													}
												} else {
													setMovieList(index, homeList
															.getD().getBody()
															.get(index), false,
															null, "","");
												}
											}
										}, 200 * (i + 1));
									}
								} else {
									return;
								}
							} else {
								return;
							}
						} else {
							// Builds three topic sections in order: movies, series and anime, each
							// from its topic item and detail list.
							if (homeList.getD() != null) {
								listLayout.removeAllViews();
								final List<HomeList.Sp> spList = new ArrayList<HomeList.Sp>();
								spList.add(homeList.getD().getDianying());
								spList.add(homeList.getD().getDianshiju());
								spList.add(homeList.getD().getDongman());
								for (int i = 0; i < spList.size(); i++) {
									final int index = i;
									baseActivity.postDelayed(new Runnable() {
										@Override
										public void run() {
											AdInfo adInfo = null;
											// Section i takes home_sp_(i + 1); spList has three
											// entries, so indexes 0 to 2 are the ones that arise.
											if (index == 0) {
												adInfo = TTKVodConfig.getAdConfig().getHome_sp_1();
											}
											else if (index == 1) {
												adInfo = TTKVodConfig.getAdConfig().getHome_sp_2();
											}else if (index == 2) {
												adInfo = TTKVodConfig.getAdConfig().getHome_sp_3();
											}
											else {
												adInfo = TTKVodConfig.getAdConfig().getHome_sp_4();
											}
											adInfos.add(adInfo);
											List<VideoItem> list = new ArrayList<VideoItem>();
											list.add(spList.get(index).getSp());
											setMovieList(
													index,
													spList.get(index).getDetail(),
													false, list,
													spList.get(index).getSp()
															.getName(),"");
										}
									}, 200 * (i + 1));
								}
							} else {
								return;
							}
						}
						// Refreshes the banner only when the response has a non-empty top list;
						// otherwise the current banner stays.
						if (homeList.getD().getTop() != null && !homeList.getD().getTop().isEmpty()) {
							pageList.clear();
							pageList.addAll(homeList.getD().getTop());
							initPager();
						}
					}

					@Override
					public void onError(String error) {
						// Failure callbacks end the refresh spinner and leave the list unchanged.
						refreshScrollView.onRefreshComplete();
					}

					@Override
					public void onNetDisconnect() {
						refreshScrollView.onRefreshComplete();
					}

				});
	}

	/**
	 * Inflates one section for the list at index type and adds it to listLayout; nothing is added
	 * when list is null. spList adds a topic block, sptitle titles it, and adId is only passed on
	 * to setSpItem.
	 */
	public void setMovieList(int type, final List<MovieInfo> list, boolean showSwitchBatch, List<VideoItem> spList, String sptitle,String adId) {
		if (list != null) {
			View view = LayoutInflater.from(
					baseActivity).inflate(
					R.layout.item_home_list, null);
			final GridView movieGridView = (GridView) view
					.findViewById(R.id.movieGridView);
			final ImageView actionGO=(ImageView) view
					.findViewById(R.id.actionGO);
			TextView textTitle = (TextView) view
					.findViewById(com.ttk.dlna.R.id.title);
			TextView movieMoreText = (TextView) view
					.findViewById(R.id.movieMoreText);
			View switchBatch = (View) view
					.findViewById(R.id.parent_switch_batch);
			final LinearLayout adLayout = (LinearLayout) view
					.findViewById(R.id.adLayout);
			LinearLayout spLayout = (LinearLayout) view
					.findViewById(R.id.listSpLayout);
			View listTitleLayout = (View)view.findViewById(R.id.listTitleLayout);
			View moreBtn = (View)view.findViewById(R.id.parent_more_batch);
			View moreParentLayout = (View)view.findViewById(R.id.moreParentLayout);

			// Only the movie tab's first section gets the ticket block with up to five rows.
			if(sourceType==1&&type==0) {
                final LinearLayout linearLayout = (LinearLayout) view
                        .findViewById(R.id.movieMoneyLayout);
                final View movieMoneyView = baseActivity.getLayoutView(R.layout.movie_room_layout);
                View moreTicketBtn = (View) movieMoneyView
                        .findViewById(R.id.moreTicketBtn);
                final LinearLayout listRoomLayout = (LinearLayout) movieMoneyView
                        .findViewById(R.id.listRoomLayout);
                moreTicketBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        baseActivity.goTargetActivity(TicketActivity.class);
                    }
                });
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout.addView(movieMoneyView);
                // Loads ticket data by name "homeTicket"; script errors are only logged.
                ParseWebView.getInstance(baseActivity).boxCollect("homeTicket", new ParseWebView.OnWebResponseListenerWrapper(new AbstractHttpRepsonse() {
                	
                	@Override 
					public void onSucces(Object response, boolean isCache) {
                		// The shared TicketActivity.lists is replaced with the new results. The
                		// first five names are joined with commas, e.g. "A", "B" gives "A,B".
                		List<TicketInfo> tempLists=(List<TicketInfo>)response;
						if(tempLists!=null) {
							TicketActivity.lists.clear();
							TicketActivity.lists.addAll(tempLists);
                            String names = "";
                            for (int i = 0; i < Math.min(5, TicketActivity.lists.size()); i++) {
                                names += TicketActivity.lists.get(i).getName() + ",";
                            }
                            if (names.endsWith(",")) { names = names.substring(0, names.length() - 1); }
                            // Looks up movie ids by the joined names so each ticket row can carry
                            // an id.
                            MovieManage.getInstance().ticketGetIdByName(names, new AbstractHttpRepsonse() {
                                @Override
                                public void onSucces(Object response, boolean isCache) {
                                    ListData listData = (ListData) response;
                                    if (listData.getS() == 1) {
                                        if (listData.getD() != null && listData.getD().getData() != null) {
                                            // For each of the first five tickets, every returned
                                            // movie with an equal name writes its id, so a later
                                            // duplicate name wins.
                                            for (int i = 0; i < Math.min(5, TicketActivity.lists.size()); i++) {
                                                for (MovieInfo movieInfo : listData.getD().getData()) {
                                                    if (TicketActivity.lists.get(i).getName().equals(movieInfo.getName())) {
                                                        TicketActivity.lists.get(i).setId(movieInfo.getId());
                                                    }
                                                }
                                            }
                                            // Rows are cleared and rebuilt so a repeated response
                                            // does not stack rows.
                                            listRoomLayout.removeAllViews();
                                            for (int i = 0; i < Math.min(5, TicketActivity.lists.size()); i++) {
                                                final View itemRoomView = baseActivity.getLayoutView(R.layout.item_movie_room_layout);
                                                final TicKetAdapter.TicKetHolder ticKetHolder = new TicKetAdapter.TicKetHolder(baseActivity, itemRoomView);
                                                ticKetHolder.setData(TicketActivity.lists.get(i));
                                                listRoomLayout.addView(itemRoomView);
                                            }
                                        }
                                    }
                                }
                            });

                        }
                    }
                }, new ParseWebView.OnJsErrorListener() {
                    @Override
                    public void onError() {
                        debugError("response = onError");
                    }
                }));
            }
            // Topic sections, whether in tab -1 or past the headings, hide the title bar and more
            // button and show the topic layout.
            if(sourceType==-1||type>=listTitles.length){
 				listTitleLayout.setVisibility(View.GONE);
 				moreParentLayout.setVisibility(View.GONE);
 				spLayout.setVisibility(View.VISIBLE);
 				moreBtn.setVisibility(View.GONE);
            }
            String title="";
            // A type past the headings keeps an empty title instead of reading outside the array.
            if(type<listTitles.length) {
            	title = listTitles[type];
            }
			movieGridView.setFocusable(false);
			view.setFocusable(false);
			if (showSwitchBatch) {
				switchBatch.setVisibility(View.VISIBLE);
			} else {
				switchBatch.setVisibility(View.GONE);
			}
			// The topic items are copied into a new list before building the block.
			if (spList != null) {
				final List<VideoItem> s = new ArrayList<>();
				s.addAll(spList);
                setSpItem(s,spLayout,sptitle,adId,type);
            }
			textTitle.setText(title);
			// Only section 0 with a link ad shows the more text; the arrow is hidden but keeps its
			// space.
			if (linkAd != null&&type==0) {
				movieMoreText.setText(linkAd.getTitle());
				movieMoreText.setTextColor(getResources().getColor(R.color.home_tab_selected));
				actionGO.setVisibility(View.INVISIBLE);
			} else {
				movieMoreText.setVisibility(View.GONE);
				actionGO.setVisibility(View.GONE);
			}
			movieMoreText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Section 0 logs an event named by envntName and opens the link in the web
					// page; other sections open the category list with type set to the section
					// index.
					if (type==0) {
						StatService.onEvent(baseActivity, envntName, "pass", 1);
						Intent intent = new Intent(baseActivity, WebActivity.class);
						intent.putExtra("url", linkAd.getUrl());
						intent.putExtra("isShowClose", true);
						startActivity(intent);
					} else {
						Intent intent = new Intent(baseActivity, CateListNewActivity.class);
						intent.putExtra("type", type);
						startActivity(intent);
					}
				}
			});
			// The adapter gets its own copy of the list.
			final List<MovieInfo> tempList = new ArrayList<MovieInfo>();
			tempList.addAll(list);
			final MovieGridAdapter gridAdapter = new MovieGridAdapter(baseActivity, tempList);
			gridAdapter.setShowPoint(true);
			movieGridView.setAdapter(gridAdapter);
			movieGridView.setOnItemClickListener(new OnTTKItemClickListener() {
				@Override
				public void OnTTKItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The item is read back from the adapter by position to open its detail page.
					baseActivity.goMovieInfo(gridAdapter.getItem(position)
							.getId());
				}

			});
			moreBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tab -1 ignores the more button. For tabs, section 0 adds order 1, and
					// tagTypes at the section index chooses area or tag, e.g. movie section 2 has
					// type 2, so tag "动作" is sent.
					if (sourceType != -1) {
						Intent intent = new Intent(baseActivity,CateListNewActivity.class);
						if (type == 0) {
							intent.putExtra("order", 1);
						}
						intent.putExtra("type", sourceType);
						if (tagTypes[type] == TYPE_AREA) {
							intent.putExtra("area", cateTags[type]);
						} else {
							intent.putExtra("tag", cateTags[type]);
						}
						startActivity(intent);
					}
				}
			});

			try {
				// The ad is shown only when ads are on, the server check is false and the
				// section's config has a position id; any exception, such as no entry at this
				// index, is caught and logged.
				if (TTKVodConfig.isShowAd&&!TTKVodConfig.checkInServer() && adInfos.get(type)!=null&&!TextUtils.isEmpty(adInfos.get(type).getPosition_id())) {
					debugError("请求广告 "+type);
					adLayout.setVisibility(View.VISIBLE);
					TTKVodAdManage ttkVodAdManage = new TTKVodAdManage(baseActivity);
					ttkVodAdManage.showNativiAd(adLayout, adInfos.get(type), 0);
				}
			} catch (Exception e) {
				debugError("不请求广告 " + type);
			}
			listLayout.addView(view);
		}
	}

	/**
	 * Adds a topic block to viewGroup with one entry per item; an empty or null list adds nothing.
	 * Tapping an image opens the topic detail.
	 */
	public void setSpItem(final List<VideoItem> lists, ViewGroup viewGroup, String sptitle,String adId,final int type) {
		if(lists!=null&&lists.size()!=0) {
            View view = baseActivity.getLayoutView(R.layout.home_sp_layout);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.adLayout);
            View spParentLayout = (View)view.findViewById(R.id.spParentLayout);
            View movieMoreText = (View)view.findViewById(R.id.parent_more_batch);
            TextView title = (TextView) view.findViewById(com.ttk.dlna.R.id.title);
            final LinearLayout spLayout = (LinearLayout) view.findViewById(R.id.topPicLayout);
            title.setText(sptitle);
            // Tab -1 hides the more button and uses the deep content text color for the title.
            if (sourceType == -1) {
                movieMoreText.setVisibility(View.GONE);
                title.setTextColor(getResources().getColor(R.color.text_deep_content));
            }
            if(type>=listTitles.length){
            	movieMoreText.setVisibility(View.GONE);
            }
            for (int i = 0; i < lists.size(); i++) {
                final VideoItem videoItem = lists.get(i);
                View spView = baseActivity.getLayoutView(R.layout.list_item_sp_layout);
                ImageView spImage = (ImageView) spView.findViewById(R.id.img_topic);
                TextView spText = (TextView) spView.findViewById(R.id.label_topic_desc);
                View numViewLayout = (View)spView.findViewById(R.id.numViewLayout);
                TextView spContent = (TextView) spView.findViewById(R.id.spContent);
                spText.setText(videoItem.getName());
                // In topic sections each entry shows its content text instead of its name and
                // count; the whole block opens a topic too, taking the last item set in the loop.
                if (sourceType == -1||type>=listTitles.length) {
                    spContent.setVisibility(View.VISIBLE);
                    spText.setVisibility(View.GONE);
                    numViewLayout.setVisibility(View.GONE);
                    spContent.setText(videoItem.getContent());
                    spParentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goSp(videoItem.getId(), videoItem.getName());
                        }
                    });
                }
                ImageLoader.getInstance().displayImage(videoItem.getPic(), spImage, application.imageOption());
                spImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goSp(videoItem.getId(), videoItem.getName());
                    }
                });
                spLayout.addView(spView);
                if (i == 1 && lists.size() >= 5) {

                }
            }
            viewGroup.addView(view);
        }
	}



	/**
	 * Builds the top-rank block: the first three entries go to a grid with top styling and entries
	 * 3 to 5 go to three rows. The list must hold at least six entries or get throws.
	 */
	private void topRank(List<MovieInfo> lists) {
		View view = baseActivity.getLayoutView(R.layout.item_home_top_rank);
		GridView topGridView = (GridView) view.findViewById(R.id.topGridView);
		View moreView = (View)view.findViewById(R.id.parent_more_batch);
		TextView title = (TextView) view.findViewById(com.ttk.dlna.R.id.title);
		title.setText(topTitle);
		List<MovieInfo> adapterList = new ArrayList<MovieInfo>();
		adapterList.add(lists.get(0));
		adapterList.add(lists.get(1));
		adapterList.add(lists.get(2));
		moreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The more button opens the hot list for this tab's source type.
				Intent intent = new Intent(baseActivity, HotActivity.class);
				intent.putExtra("hotType", sourceType);
				baseActivity.startActivity(intent);
			}
		});
		final MovieGridAdapter adapter = new MovieGridAdapter(baseActivity,
				adapterList);
		adapter.setTop(true);
		topGridView.setAdapter(adapter);
		topGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				baseActivity.goMovieInfo(adapter.getItem(position).getId());
			}
		});

		LinearLayout numLayout4 = (LinearLayout) view
				.findViewById(R.id.numLayout4);
		LinearLayout numLayout5 = (LinearLayout) view
				.findViewById(R.id.numLayout5);
		LinearLayout numLayout6 = (LinearLayout) view
				.findViewById(R.id.numLayout6);
		LinearLayout[] layouts = { numLayout4, numLayout5, numLayout6 };
		for (int i = 0; i < layouts.length; i++) {
			// Each row's child 1 shows the name and child 2 the point value; the entry is kept in
			// the row tag for the click.
			TextView numName = (TextView) layouts[i].getChildAt(1);
			TextView numPoint = (TextView) layouts[i].getChildAt(2);
			numName.setText(lists.get(i + 3).getName());
			numPoint.setText(lists.get(i + 3).getPoint() + "");
			layouts[i].setTag(lists.get(i + 3));
			layouts[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MovieInfo movieInfo = (MovieInfo) v.getTag();
					baseActivity.goMovieInfo(movieInfo.getId());
				}
			});
		}
		listLayout.addView(view);
	}

	/**
	 * Opens the topic detail for the given id with name as its title.
	 */
	public void goSp(int id, String name) {
		Intent intent = new Intent(baseActivity, TopicDetailActivity.class);
		intent.putExtra("topic_id", id);
		intent.putExtra("topic_title", name);
		baseActivity.startActivity(intent);
	}

	/**
	 * Rebuilds the banner pages and dots from pageList and restarts the auto-scroll timer.
	 * pageList must be non-empty, because the first entry's name is read.
	 */
	public void initPager() {
		moviePagerGroup.removeAllViews();
		pageViews.clear();
		currentIndex = 0;
		List<MovieInfo> tempList = new ArrayList<MovieInfo>();
		int pagesize = pageList.size();
		// Both branches copy pageList once, so pageViews ends up with one page per entry in the
		// same order.
		if (pagesize > 1) {
			for (int i = 0; i < 1; i++) {
				for (int j = 0; j < pageList.size(); j++) {
					tempList.add(pageList.get(j));
				}
			}
		} else {
			tempList.addAll(pageList);
		}
		for (int i = 0; i < tempList.size(); i++) {
			ImageView imageView = new ImageView(baseActivity);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			loader.displayImage(tempList.get(i).getPic(), imageView, options);
			imageView.setTag(tempList.get(i));
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MovieInfo movieInfo = (MovieInfo) v.getTag();
					// Type 1 is a promotion: with is_download 1 it launches the installed app or
					// starts the download service, else it opens ad_url in the web page. Type 0
					// opens the movie, type 2 opens a topic, and other types do nothing.
					if (movieInfo.getType() == 1) {
                        if (movieInfo.getIs_download() == 1) {
                                if (ShareMenu.isInstalled(baseActivity, movieInfo.getPackage_name())) {
                                    Intent LaunchIntent = baseActivity.getPackageManager().getLaunchIntentForPackage(movieInfo.getPackage_name());
                                    baseActivity.startActivity(LaunchIntent);
                                } else {
                                    // The download request is sent as a one-item list with ischeck
                                    // set to 1 and a notification requested.
                                    AttachInfo attachInfo = new AttachInfo();
                                    attachInfo.setIscheck(1);
                                    attachInfo.setPackageName(movieInfo.getPackage_name());
                                    attachInfo.setAppurl(movieInfo.getAd_url());
                                    attachInfo.setAppname(movieInfo.getApp_name());
                                    ArrayList<AttachInfo> infoList = new ArrayList<>();
                                    infoList.add(attachInfo);
                                    Intent intent = new Intent(baseActivity
                                            , BDUpdateService.class);
                                    intent.setAction("com.briterex.ttkvod.download_download_attach_app");
                                    intent.putExtra("attach_infos", infoList);
                                    intent.putExtra("attach_show_notification", true);
                                    baseActivity.startService(intent);
                                }
                        } else {
                            Intent intent = new Intent(baseActivity, WebActivity.class);
                            intent.putExtra("url", movieInfo.getAd_url());
                            startActivity(intent);
                        }
                    } else if (movieInfo.getType() == 0) {
                        baseActivity.goMovieInfo(movieInfo.getId());
                    } else if (movieInfo.getType() == 2) {
                        Intent intent = new Intent(baseActivity, TopicDetailActivity.class);
                        intent.putExtra("topic_id", movieInfo.getId());
                        intent.putExtra("topic_title", movieInfo.getName());
                        startActivity(intent);
                    }

                }
            });
			pageViews.add(imageView);
		}

		mGuideImageViews = new ImageView[pageList.size()];
		for (int i = 0; i < pageList.size(); i++) {
			mGuideCurSelect = new ImageView(baseActivity);
			// Each dot is 10 by 10 pixels with a 10 pixel right margin; only the first starts
			// selected.
			LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(10, 10);
			rl.setMargins(0, 0, 10, 0);
			mGuideCurSelect.setLayoutParams(rl);
			mGuideCurSelect.setScaleType(ImageView.ScaleType.CENTER);
			mGuideImageViews[i] = mGuideCurSelect;
			if (i == 0) {
				mGuideImageViews[i]
						.setBackgroundResource(R.drawable.guide_select_true);
			} else {
				mGuideImageViews[i]
						.setBackgroundResource(R.drawable.guide_select_false);
			}
			moviePagerGroup.addView(mGuideImageViews[i]);
		}

		// A single page or none hides the dots.
		if (pageList.size() <= 1) {
			moviePagerGroup.setVisibility(View.GONE);
		} else {
			moviePagerGroup.setVisibility(View.VISIBLE);
		}
		mHomeMoviePagerAdapter.notifyDataSetChanged();
		topMovieName.setText(pageList.get(0).getName());
		moviePager.setCurrentItem(0);
		// With more than one page any old timer is cancelled before a new one starts, so only one
		// timer is active; with one page the timer is stopped.
		if (pageList.size() > 1) {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			timer = new Timer();
			// Ticks every 3000 ms after a first 3000 ms wait on the Timer's own thread, so the
			// page change is sent to mHandler instead of touching views here.
			timer.scheduleAtFixedRate(new TimerTask() {

				@Override
				public void run() {
					// skip one tick right after the user released the pager
					if(isAutoScroll) {
						if(isNextTime){
							isNextTime = false;
						}else {
							// The handler moves the pager; the message content is not read.
							HomeListFragment.this.mHandler.sendEmptyMessage(1);
						}
					}
				}

			}, 3000, 3000);
		} else {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}
	}
    /**
     * Runs on the thread that created the fragment. It steps timerIndex and wraps at the page
     * count, e.g. with three pages 0, 1, 2, 0, and jumps there without a smooth scroll.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            timerIndex++;
            if (timerIndex >= pageViews.size()) {
                timerIndex = 0;

            }
            moviePager.setCurrentItem(timerIndex, false);
        }
    };
    /**
     * Page position for the next auto step, also set by onPageSelected so a manual swipe carries
     * on from there.
     */
    int timerIndex = 0;
    Timer timer;
    /**
     * Touch clears isAutoScroll while the finger is down or moving; release sets both flags.
     */
    boolean isAutoScroll = true;
    boolean isNextTime = false;
    @Override
    public void onDestroy() {
        // The timer is cancelled and pending messages are removed so no page change reaches the
        // pager after destroy.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Keeps the timer in step with manual swipes.
			timerIndex = arg0;
			// Maps the page position to a pageList entry; with one page per entry this is the same
			// index.
			currentIndex = arg0 % pageList.size();
			topMovieName.setText(pageList.get(currentIndex).getName());
			// The selected dot is set on each pass and every other dot is cleared.
			for (int i = 0; i < mGuideImageViews.length; i++) {
				mGuideImageViews[currentIndex]
						.setBackgroundResource(R.drawable.guide_select_true);
				if (currentIndex != i) {
					mGuideImageViews[i]
							.setBackgroundResource(R.drawable.guide_select_false);
				}
			}
		}
	}



	/**
	 * Pages movie lists in batches of six, one list per category with its own batch cursor.
	 * setSource resets every cursor to 1 and works out each list's batch count.
	 */
	private static class VideoSourceProvider {
		private List<MovieInfo> mHotList;
		private List<MovieInfo> mTeleplayList;
		private List<MovieInfo> mMovieList;
		private List<MovieInfo> mCartoomList;
		private List<MovieInfo> mVarietyList;
		private static final int BATCH_SIZE = 6;

		/**
		 * Cursor fields count batches from 1; the max fields stay 0 for a list that is null or
		 * empty.
		 */
		private int mHotBh;
		private int mHotMaxBh;
		private int mTeleplayBh;
		private int mTeleplayMaxBh;
		private int mMovieBh;
		private int mMovieMaxBh;
		private int mCartoomBh;
		private int mCartoomMaxBh;
		private int mVarietyBh;
		private int mVarietyMaxBh;

		public VideoSourceProvider() {
			super();
		}

		public VideoSourceProvider(List<MovieInfo> hotList,
				List<MovieInfo> teleplayList, List<MovieInfo> movieList,
				List<MovieInfo> cartoomList, List<MovieInfo> varietyList) {
			setSource(hotList, teleplayList, movieList, cartoomList, varietyList);
		}

		public void setSource(List<MovieInfo> hotList,
				List<MovieInfo> teleplayList, List<MovieInfo> movieList,
				List<MovieInfo> cartoomList, List<MovieInfo> varietyList) {
			mHotList = hotList;
			mTeleplayList = teleplayList;
			mMovieList = movieList;
			mCartoomList = cartoomList;
			mVarietyList = varietyList;
			mHotBh = 1;
			mTeleplayBh = 1;
			mMovieBh = 1;
			mCartoomBh = 1;
			mVarietyBh = 1;
			measureMaxBh();
		}

		/**
		 * Batch count is the size divided by six, rounded up, e.g. 14 gives 14 % 6 = 2, so 14 / 6
		 * + 1 = 3; 12 gives exactly 2.
		 */
		private void measureMaxBh() {
			if (mHotList != null && mHotList.size() > 0) {
				mHotMaxBh = mHotList.size() % BATCH_SIZE == 0 ? mHotList.size()
						/ BATCH_SIZE : mHotList.size() / BATCH_SIZE + 1;
			}

			if (mTeleplayList != null && mTeleplayList.size() > 0) {
				mTeleplayMaxBh = mTeleplayList.size() % BATCH_SIZE == 0 ? mTeleplayList
						.size() / BATCH_SIZE
						: mTeleplayList.size() / BATCH_SIZE + 1;
			}

			if (mMovieList != null && mMovieList.size() > 0) {
				mMovieMaxBh = mMovieList.size() % BATCH_SIZE == 0 ? mMovieList
						.size() / BATCH_SIZE
						: mMovieList.size() / BATCH_SIZE + 1;
			}

			if (mCartoomList != null && mCartoomList.size() > 0) {
				mCartoomMaxBh = mCartoomList.size() % BATCH_SIZE == 0 ? mCartoomList
						.size() / BATCH_SIZE
						: mCartoomList.size() / BATCH_SIZE + 1;
			}

			if (mVarietyList != null && mVarietyList.size() > 0) {
				mVarietyMaxBh = mVarietyList.size() % BATCH_SIZE == 0 ? mVarietyList
						.size() / BATCH_SIZE
						: mVarietyList.size() / BATCH_SIZE + 1;
			}
		}

		public int hotMaxBatch() {
			return mHotMaxBh;
		}

		public int teleplayMaxBatch() {
			return mTeleplayMaxBh;
		}

		public int movieMaxBatch() {
			return mMovieMaxBh;
		}

		public int cartoomMaxBh() {
			return mCartoomMaxBh;
		}

		public int varietyMaxBh() {
			return mVarietyMaxBh;
		}

		public List<MovieInfo> getHotResource() {
			List<MovieInfo> list = getBatch(mHotList, mHotBh);
			// Returns the current batch and advances, wrapping to 1 after the last, e.g. 1, 2, 3,
			// 1 for three batches.
			mHotBh = mHotBh == mHotMaxBh ? 1 : mHotBh + 1;
			return list;
		}

		public List<MovieInfo> getTeleplayResource() {
			List<MovieInfo> list = getBatch(mTeleplayList, mTeleplayBh);
			mTeleplayBh = mTeleplayBh == mTeleplayMaxBh ? 1 : mTeleplayBh + 1;
			return list;
		}

		public List<MovieInfo> getMovieResource() {
			List<MovieInfo> list = getBatch(mMovieList, mMovieBh);
			mMovieBh = mMovieBh == mMovieMaxBh ? 1 : mMovieBh + 1;
			return list;
		}

		public List<MovieInfo> getCartoomResource() {
			List<MovieInfo> list = getBatch(mCartoomList, mCartoomBh);
			mCartoomBh = mCartoomBh == mCartoomMaxBh ? 1 : mCartoomBh + 1;
			return list;
		}

		public List<MovieInfo> getVarietyResource() {
			List<MovieInfo> list = getBatch(mVarietyList, mVarietyBh);
			mVarietyBh = mVarietyBh == mVarietyMaxBh ? 1 : mVarietyBh + 1;
			return list;
		}

		/**
		 * Returns the items for batch number batch, counted from 1, or an empty list when the
		 * source is null, empty or batch is not positive.
		 */
		private List<MovieInfo> getBatch(List<MovieInfo> resource, int batch) {
			List<MovieInfo> result = null;
			if (resource != null && resource.size() != 0 && batch > 0) {
				result = new ArrayList<MovieInfo>();
				// Batch 3 of 14 items covers indexes 12 to 17 but stops at size, giving items 12
				// and 13.
				for (int i = (batch - 1) * BATCH_SIZE; i < batch * BATCH_SIZE
						&& i < resource.size(); i++) {
					result.add(resource.get(i));
				}
			} else {
				result = new ArrayList<MovieInfo>();
			}
			return result;
		}
	}
	private VideoSourceProvider mSourceProvider;
}
