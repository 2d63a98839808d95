/*
 * Builds and refreshes the home screen inside a pull-to-refresh scroll view. It holds a 16:9
 * carousel of top entries with indicator dots and timed auto-advance, a row of category buttons,
 * and stacked category grids with topic rows and native ad slots. requestEmit fetches the index
 * data, loads VideoSourceProvider, posts the sections at staggered delays and rebuilds the
 * carousel through initPager; initPager runs again whenever an ad callback inserts entries into
 * pageList. Carousel entries point into nativeViews or adInfoArrayList by adIndex, so those lists
 * must be filled before initPager reads them. A Timer posts to mHandler to advance the pager,
 * paused by touches, and a scroll listener reports each tracked ad slot once it first becomes
 * visible.
 */
package com.lorvinex.ttkvod.home;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.ad4.quad.base.QuadNativeAd;

import com.ak.android.engine.nav.NativeAd;
import com.mivolor.mobads.AdView;
import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.shendou.pull_to_refresh.PullToRefreshBase;
import com.shendou.pull_to_refresh.PullToRefreshScrollView;
import com.briterex.ttkvod.R;
import com.lorvinex.ad.AdInfo;
import com.lorvinex.ad.HomePageAdManage;
import com.lorvinex.ad.TTKVodAdManage;
import com.lorvinex.ad.TTkvodDownLoadAdManager;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.AttachInfo;
import com.lorvinex.entity.HomeCate;
import com.lorvinex.entity.LinkAd;
import com.lorvinex.entity.MovieIndex;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.MovieManage;
import com.lorvinex.http.OnHttpResponseListener;
import com.lorvinex.services.BDUpdateService;
import com.lorvinex.tools.BitmapCondense;
import com.lorvinex.tools.ComputingTime;
import com.lorvinex.tools.NumUtils;
import com.lorvinex.tools.OnTTKItemClickListener;
import com.lorvinex.tools.ShareMenu;
import com.lorvinex.ttkvod.Cate.CateListNewActivity;
import com.lorvinex.ttkvod.subject.TopicDetailActivity;
import com.lorvinex.ttkvod.subject.TopicListActivity;
import com.lorvinex.ttkvod.subject.VideoItem;
import com.lorvinex.ttkvod.web.WebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends BaseMainFragment {
    /**
     * The four topic titles serve both as row headers and as keys. setSpItem's more button
     * switches on the title to pick extra_topic_index for TopicListActivity: movie 1, TV 2, anime
     * 3, hot 0, and any other text also 0. Only HOT_SP_TITLE gets the extra top margin.
     */
    public static final String ANIME_SP_TITLE = "动漫专题";
    public static final String MOVIE_SP_TITLE = "电影专题";
    public static final String TV_SP_TITLE = "电视剧专题";
    public static final String HOT_SP_TITLE = "精彩专题";
    /**
     * Looked up by grid type in setMovieList. Each successful requestEmit appends the hot-section
     * ad config followed by four new AdInfo objects. After the first load, index 0 holds the hot
     * config and indexes 1 to 4 hold default objects. A lookup outside the list throws, and
     * setMovieList catches it.
     */
    List<AdInfo> adInfos;
    LinearLayout homeListMenuLayout;
    DisplayImageOptions options;
    List<HomeCate> listCate;
    ImageLoader loader;
    ViewPager moviePager;
    LinearLayout moviePagerGroup;
    /**
     * One dot per pageList entry, not per pager page: initPager repeats the entries, so the page
     * position modulo pageList.size() picks the dot to highlight.
     */
    ImageView mGuideImageViews[];
    ImageView mGuideCurSelect;
    HomeMoviePagerAdapter mHomeMoviePagerAdapter;
    List<View> pageViews;
    RelativeLayout pagerParentLayout;
    /**
     * Source entries of the carousel. Besides the server's top entries, ad callbacks insert marker
     * MovieInfo objects whose isNativeAd code tells initPager which kind of page to build, and
     * whose adIndex points into nativeViews or adInfoArrayList.
     */
    List<MovieInfo> pageList;
    TextView topMovieName;
    /**
     * Index into pageList of the selected page, derived in onPageSelected and reset to 0 by
     * initPager.
     */
    int currentIndex;
    LinearLayout listLayout;
    PullToRefreshScrollView refreshScrollView;
    LinearLayout homeActionLayout;
    /**
     * Home tip from the latest index response. The type 0 section shows its title as the more text
     * and opens its URL on click, and shows empty text while it is null.
     */
    LinkAd linkAd;
    LinkAd bottomAd;
    View bottomLinkLayout;
    ImageView bottomAdImage;
    TextView bottomAdTitle;
    private VideoSourceProvider mSourceProvider;
    /**
     * Objects that carousel marker entries point at through getAdIndex. Kind 1 entries cast their
     * element to NativeADDataRef and kind 3 entries cast it to View, so the element type must
     * match the kind of entry referring to it. Both ad paths in requestEmit clear and refill this
     * list before inserting entries.
     */
    List<Object> nativeViews = new ArrayList<>();
    /**
     * Download ads from the last non-empty requestWebAd response; kind 5 carousel entries use
     * their adIndex to pick the element passed to showDownloadAd.
     */
    List<AdInfo> adInfoArrayList = new ArrayList<>();

    /**
     * Slots that received a bi_yi ad: adViewGroup1 comes from a grid section, adViewGroup2 from a
     * topic row's bottom slot. The scroll listener reads the ad object from the tag of each slot's
     * first child.
     */
    LinearLayout adViewGroup1;
    LinearLayout adViewGroup2;

    /**
     * The qh360 ad view inside a topic row; unlike the other slots, its own tag holds the ad
     * object.
     */
    LinearLayout adViewGroup360;

    /**
     * Each flag turns true after the first visible report for its slot and is set back to false
     * whenever a new ad is bound to that slot, so each binding reports its display once.
     */
    boolean isReportAd1;
    boolean isReportAd2;
    boolean isReportAd360;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initialize() {
        adInfos = new ArrayList<>();
        pageViews = new ArrayList<>();
        pageList = new ArrayList<>();
        mSourceProvider = new VideoSourceProvider();
        loader = ImageLoader.getInstance();
        options = application.imageOption();
        listCate = TTKVodConfig.getDynamicConfig().getHome_center();
    }

    @Override
    protected void initView() {
        homeListMenuLayout = (LinearLayout) findViewById(R.id.homeListMenuLayout);
        homeActionLayout = (LinearLayout) findViewById(R.id.homeActionLayout);
        bottomLinkLayout = findViewById(R.id.bottomLinkLayout);
        bottomAdImage = (ImageView) findViewById(R.id.bottomAdImage);
        bottomAdTitle = (TextView) findViewById(R.id.bottomAdTitle);
        topMovieName = (TextView) findViewById(R.id.topMovieName);
        pagerParentLayout = (RelativeLayout) findViewById(R.id.pagerParentLayout);

        moviePager = (ViewPager) findViewById(R.id.moviePager);
        moviePagerGroup = (LinearLayout) findViewById(R.id.moviePagerGroup);
        mHomeMoviePagerAdapter = new HomeMoviePagerAdapter(pageViews);
        moviePager.setAdapter(mHomeMoviePagerAdapter);
        moviePager.setOnPageChangeListener(new GuidePageChangeListener());
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refreshScrollView);

        refreshScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                try {
                    // Slots that do not exist yet are skipped.
                    if (adViewGroup1 == null && adViewGroup2 == null && adViewGroup360 == null) {
                        return;
                    }
                    // getLocalVisibleRect fills the rect with the slot's on-screen part and
                    // returns true only when some part of the slot is visible, so each check below
                    // fires once the slot scrolls into view. The same rect is reused as output for
                    // every check.
                    Rect bounds = new Rect();
                    refreshScrollView.getHitRect(bounds);
                    if (adViewGroup360 != null && adViewGroup360.getLocalVisibleRect(bounds)) {
                        if (!isReportAd360) {
                            // The report flag is set even when the tag is null, so a slot without
                            // an ad object is not checked again until a new ad is bound to it.
                            View view = adViewGroup360;
                            NativeAd nativeAd = (NativeAd) view.getTag();
                            if (nativeAd != null) {
                                nativeAd.onAdShowed(view);
                            }
                            isReportAd360 = true;
                        }
                    }

                    if (adViewGroup1 != null && adViewGroup1.getLocalVisibleRect(bounds)) {
                        if (!isReportAd1) {
                            View view = adViewGroup1.getChildAt(0);
                            QuadNativeAd nativeAd = (QuadNativeAd) view.getTag();
                            if (nativeAd != null) {
                                nativeAd.onAdShowed(view);
                            }
                            isReportAd1 = true;
                        }
                    }

                    if (adViewGroup2 != null && adViewGroup2.getLocalVisibleRect(bounds)) {
                        if (!isReportAd2) {
                            View view = adViewGroup2.getChildAt(0);
                            QuadNativeAd nativeAd = (QuadNativeAd) view.getTag();
                            if (nativeAd != null) {
                                nativeAd.onAdShowed(view);
                            }
                            isReportAd2 = true;
                        }
                    }
                } catch (Exception e) {
                    // A tag of another type fails the cast with ClassCastException; that or any
                    // other failure is printed, and the remaining checks for this scroll event are
                    // skipped.
                    e.printStackTrace();
                }
            }
        });


        // Pulling down reruns requestEmit. Its callbacks call onRefreshComplete to end the pull
        // state, except a cached success ignored while online, which leaves that to the network
        // result.
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestEmit();
            }
        });
        // The bottom link row shows only when bottomAd is set at this point; clicking it opens the
        // ad URL in WebActivity.
        if (bottomAd == null) {
            bottomLinkLayout.setVisibility(View.GONE);
        } else {
            bottomLinkLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(bottomAd.getIcon(), bottomAdImage,
                    baseActivity.application.imageOption());
            bottomAdTitle.setText(bottomAd.getTitle());
            bottomLinkLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(baseActivity, WebActivity.class);
                    intent.putExtra("url", bottomAd.getUrl());
                    baseActivity.startActivity(intent);
                }
            });
        }
        listLayout = (LinearLayout) findViewById(R.id.listLayout);

        DisplayMetrics metric = new DisplayMetrics();
        baseActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）

        // Sets the carousel to a 16:9 frame of the screen width using integer math that divides
        // first: 1080 px gives 1080 / 16 = 67, and 67 * 9 = 603 px rather than 607.5.
        pagerParentLayout.getLayoutParams().height = width / 16 * 9;

        // Down and move pause auto-advance while the finger is on the pager. Up and cancel resume
        // it and set isNextTime, so the next timer tick is skipped and at least one full period
        // passes before an automatic move. Returning false leaves the event to the pager, so
        // swiping still works.
        moviePager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    isAutoScroll = false;
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    isAutoScroll = true;
                    isNextTime = true;
                }
                return false;
            }
        });
        if (listCate != null) {
            // Builds one menu button per configured category, showing the icon when one is given
            // plus the title, with AdClickListener handling the click for that HomeCate.
            for (int i = 0; i < listCate.size(); i++) {
                if (i >= listCate.size()) {
                    break;
                }
                View view = baseActivity.getLayoutView(R.layout.home_menu_layout);
                ImageView cateImage = (ImageView) view.findViewById(R.id.cateImage);
                TextView cateText = (TextView) view.findViewById(R.id.cateText);
                HomeCate homeCate = listCate.get(i);
                if (!TextUtils.isEmpty(homeCate.getIcon())) {
                    loader.displayImage(listCate.get(i).getIcon(), cateImage, options);
                }
                cateText.setText(listCate.get(i).getTitle());

                view.setOnClickListener(new AdClickListener(baseActivity, homeCate));
                homeListMenuLayout.addView(view);
                // addView gives the child LinearLayout.LayoutParams from the row, so this cast
                // holds; weight 1 on every button splits the row width evenly among them.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.weight = 1;
            }

        }

        // Only on the first launch, a progress dialog covers a 3000 ms wait before the first
        // request. The flag is cleared before the wait, so later launches call requestEmit at
        // once.
        if (TTKVodConfig.getBooleanByKey("FirstRequest", true)) {
            baseActivity.progressDialog.DialogCreate();
            TTKVodConfig.setBooleanByKey("FirstRequest", false);
            baseActivity.postDelayed(new Runnable() {
                @Override
                public void run() {
                    baseActivity.progressDialog.dismiss();
                    requestEmit();
                }
            }, 3000);
        } else {
            requestEmit();
        }
    }

    /**
     *
     * @param type        类型id
     * @param list        列表
     * @param showSwitch  是否显示切换
     * @param spList      专题列表
     * @param sptitle     专题标题
     */
    public void setMovieList(final int type, List<MovieInfo> list, boolean showSwitch, List<VideoItem> spList, String sptitle, AdInfo spAd) {
        // Builds one category section and appends it to listLayout. Type codes follow the switch
        // below: 0 hot, 1 movie, 2 TV, 3 anime, 4 variety. A null list returns before anything is
        // inflated, so no section is added.
        if (list == null) {
            return;
        }
        final String typeText = MovieInfo.getTypeText(type);
        final MovieGridAdapter gridAdapter;
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.item_home_list, null);
        GridView movieGridView = (GridView) view.findViewById(R.id.movieGridView);
        ImageView actionGO = (ImageView) view.findViewById(R.id.actionGO);
        // The title view id comes from the com.ttk.dlna R class rather than this app's R, so the
        // inflated layout must contain a view with that id.
        TextView textTitle = (TextView) view.findViewById(com.ttk.dlna.R.id.title);
        TextView movieMoreText = (TextView) view.findViewById(R.id.movieMoreText);
        View parent_switch_batch = view.findViewById(R.id.parent_switch_batch);
        View parent_more_batch = view.findViewById(R.id.parent_more_batch);

        LinearLayout adLayout = (LinearLayout) view.findViewById(R.id.adLayout);
        LinearLayout spLayout = (LinearLayout) view.findViewById(R.id.spLayout);

        movieGridView.setFocusable(false);
        view.setFocusable(false);
        if (showSwitch) {
            parent_switch_batch.setVisibility(View.VISIBLE);
        } else {
            parent_switch_batch.setVisibility(View.GONE);
        }

        // The topic list is copied before setSpItem builds the topic row, with its optional ad
        // slot, inside this section's spLayout.
        if (spList != null) {
            List<VideoItem> videoItemList = new ArrayList<>();
            videoItemList.addAll(spList);
            setSpItem(videoItemList, spLayout, sptitle, spAd);
        }

        // Type 0 uses a fixed title; other types use the text MovieInfo.getTypeText returns for
        // the code.
        textTitle.setText(type == 0 ? "热播推荐" : typeText);

        if (linkAd != null) {
            movieMoreText.setText(type == 0 ? linkAd.getTitle() : "更多");
        } else {
            movieMoreText.setText(type == 0 ? "" : "更多");
        }
        // Type 0 keeps the more text visible in the selected colour, hides parent_more_batch, and
        // leaves actionGO INVISIBLE so it still takes space. Other types hide the text and the
        // arrow and use parent_more_batch instead.
        if (type == 0) {
            parent_more_batch.setVisibility(View.GONE);
            movieMoreText.setVisibility(View.VISIBLE);
            actionGO.setVisibility(View.INVISIBLE);
            movieMoreText.setTextColor(getResources().getColor(R.color.home_tab_selected));
        } else {
            movieMoreText.setVisibility(View.GONE);
            actionGO.setVisibility(View.GONE);
            movieMoreText.setTextColor(getResources().getColor(R.color.text_shallow_content));
        }
        // tempList backs the adapter. The switch click below clears and refills this same list and
        // calls notifyDataSetChanged, so no new adapter is needed and item clicks read the current
        // batch by position.
        final List<MovieInfo> tempList = new ArrayList<MovieInfo>();
        tempList.addAll(list);

        gridAdapter = new MovieGridAdapter(baseActivity, tempList);
        gridAdapter.setShowPoint(true);
        movieGridView.setAdapter(gridAdapter);
        movieGridView.setOnItemClickListener(new OnTTKItemClickListener() {
            @Override
            public void OnTTKItemClick(AdapterView<?> parent, View view, int position, long id) {
                baseActivity.goMovieInfo(gridAdapter.getItem(position).getId());
            }
        });

        // Each click pulls the next batch from the provider, which cycles. For 14 hot items there
        // are 3 batches (6, 6, 2). requestEmit already took batch 1, so the first click shows
        // batch 2, the second shows the 2 leftover items, and the third shows batch 1 again. An
        // unknown type shows an empty grid.
        parent_switch_batch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempList.clear();
                List<MovieInfo> newResource;
                switch (type) {
                    case 0:
                        newResource = mSourceProvider.getHotResource();
                        break;
                    case 1:
                        newResource = mSourceProvider.getMovieResource();
                        break;
                    case 2:
                        newResource = mSourceProvider.getTeleplayResource();
                        break;
                    case 3:
                        newResource = mSourceProvider.getCartoomResource();
                        break;
                    case 4:
                        newResource = mSourceProvider.getVarietyResource();
                        break;
                    default:
                        newResource = new ArrayList<MovieInfo>();
                        break;
                }
                tempList.addAll(newResource);
                gridAdapter.notifyDataSetChanged();
            }
        });
        movieMoreText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The analytics event is logged for both branches before the destination is
                // chosen.
                StatService.onEvent(baseActivity, "wordAD1", "pass", 1);
                if (type == 0) {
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
        parent_more_batch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(baseActivity, CateListNewActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });


        // A grid ad is requested only while ads are on and checkInServer is false, and only when
        // adInfos has a position id for this type. adInfos.get(type) throws when the list is
        // shorter than type + 1. The catch then logs that no ad is requested, and the section is
        // still added below.
        try {
            if (TTKVodConfig.isShowAd && !TTKVodConfig.checkInServer()) {
                if (!TextUtils.isEmpty(adInfos.get(type).getPosition_id())) {
                    debugError("请求广告 " + type);
                    adLayout.setVisibility(View.VISIBLE);
                    TTKVodAdManage ttkVodAdManage = new TTKVodAdManage(baseActivity);
                    ttkVodAdManage.showNativiAd(adLayout, adInfos.get(type), 0);

                    // A bi_yi grid ad becomes the tracked adViewGroup1 with its report reset; a
                    // later section binding a bi_yi ad takes the slot over.
                    if (adInfos.get(type).getType().equals("bi_yi")) {
                        adViewGroup1 = adLayout;
                        isReportAd1 = false;
                    }
                }
            }
        } catch (Exception e) {
            debugError("不请求广告 " + type);
        }


        // Sections appear in call order, which requestEmit fixes through its staggered post
        // delays.
        listLayout.addView(view);
    }

    public void setSpItem(List<VideoItem> lists, final ViewGroup viewGroup, final String sptitle, AdInfo spAd) {
        // Builds a row of topic cards with a more button and an optional bottom ad, and adds it to
        // viewGroup. A null or empty list adds nothing, so no ad slot is bound either.
        if (lists == null || lists.size() == 0) {
            return;
        }
        View view = baseActivity.getLayoutView(R.layout.home_sp_layout);
        View spParentLayout = view.findViewById(R.id.spParentLayout);
        View movieMoreText = view.findViewById(R.id.parent_more_batch);
        TextView title = (TextView) view.findViewById(com.ttk.dlna.R.id.title);
        LinearLayout adLayout = (LinearLayout) view.findViewById(R.id.adLayout);
        LinearLayout spLayout = (LinearLayout) view.findViewById(R.id.topPicLayout);
        View actionGO = view.findViewById(R.id.actionGO);
        actionGO.setVisibility(View.GONE);

        title.setText(sptitle);

        movieMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(baseActivity, TopicListActivity.class);
                // Maps the row title to the tab index TopicListActivity opens on; titles other
                // than the four constants open index 0.
                switch (sptitle) {
                    case MOVIE_SP_TITLE:
                        intent.putExtra("extra_topic_index", 1);
                        break;
                    case TV_SP_TITLE:
                        intent.putExtra("extra_topic_index", 2);
                        break;
                    case ANIME_SP_TITLE:
                        intent.putExtra("extra_topic_index", 3);
                        break;
                    case HOT_SP_TITLE:
                        intent.putExtra("extra_topic_index", 0);
                        break;
                    default:
                        intent.putExtra("extra_topic_index", 0);
                }
                baseActivity.startActivity(intent);
            }
        });
        for (int i = 0; i < lists.size(); i++) {
            // Each card shows the topic name, the view count formatted by NumUtils.initNum and the
            // time formatted as yyyy-MM-dd. Tapping the image opens TopicDetailActivity with the
            // topic id and name.
            final VideoItem videoItem = lists.get(i);
            View spView = baseActivity.getLayoutView(R.layout.list_item_sp_layout);

            ImageView spImage = (ImageView) spView.findViewById(R.id.img_topic);
            TextView spText = (TextView) spView.findViewById(R.id.label_topic_desc);
            TextView numView = (TextView) spView.findViewById(R.id.numView);
            TextView timeText = (TextView) spView.findViewById(R.id.timeText);
            timeText.setText(ComputingTime.getInitTime("yyyy-MM-dd", videoItem.getTime()));
            numView.setText(NumUtils.initNum(videoItem.getView()));
            spText.setText(videoItem.getName());

            ImageLoader.getInstance().displayImage(videoItem.getPic(), spImage,
                    application.imageOption());
            spImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(baseActivity, TopicDetailActivity.class);
                    intent.putExtra("topic_id", videoItem.getId());
                    intent.putExtra("topic_title", videoItem.getName());
                    baseActivity.startActivity(intent);
                }
            });

            spLayout.addView(spView);

            // After the second topic item, and only for lists of at least 5 items while ads are
            // shown, a native ad is added to the row. For qh360, child index 2 is taken as the ad
            // view, which is the view right after the first two topics.
            if (i == 1 && lists.size() >= 5 && TTKVodConfig.isShowAd && !TTKVodConfig.checkInServer()) {
                TTKVodAdManage ttkVodAdManage = new TTKVodAdManage(baseActivity);
                AdInfo adInfo = TTKVodConfig.getAdConfig().getHome_index_sp();
                ttkVodAdManage.showNativiAd(spLayout, adInfo, 0);
                if (adInfo.getType().equals("qh360")) {
                    adViewGroup360 = (LinearLayout) spLayout.getChildAt(2);
                    isReportAd360 = false;
                }
            }
        }

        // Only the hot topic row, which requestEmit adds straight to listLayout, gets a 1 dp top
        // margin, converted to pixels by DIPtoPX.
        if (sptitle.equals(HOT_SP_TITLE)) {
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) spParentLayout.getLayoutParams();
            ll.setMargins(0, BitmapCondense.DIPtoPX(baseActivity, 1), 0, 0);
        }
        // viewGroup is the section's spLayout when called from setMovieList, and listLayout for
        // the hot topic row.
        viewGroup.addView(view);

        // The bottom ad is bound after the row is attached, and a bi_yi ad here becomes
        // adViewGroup2 with its report flag reset. A null spAd, as passed for the hot row, skips
        // this slot.
        if (TTKVodConfig.isShowAd && !TTKVodConfig.checkInServer()) {
            if (spAd != null && !TextUtils.isEmpty(spAd.getPosition_id())) {
                adLayout.setVisibility(View.VISIBLE);
                TTKVodAdManage ttkVodAdManage = new TTKVodAdManage(baseActivity);
                ttkVodAdManage.showNativiAd(adLayout, spAd, 0);
                if (spAd.getType().equals("bi_yi")) {
                    adViewGroup2 = adLayout;
                    isReportAd2 = false;
                }
            }
        }
    }

    public void initPager() {
        // Rebuilds every carousel page and dot from pageList and restarts auto-advance. It runs
        // after each change to pageList, from requestEmit and from each ad callback, so the pages
        // match the current list.
        moviePagerGroup.removeAllViews();
        pageViews.clear();
        currentIndex = 0;

        List<MovieInfo> tempList = new ArrayList<>();
        int pagesize = pageList.size();
        baseActivity.debugError("pagesize = " + pagesize);
        // With more than one entry, the list is repeated 20 times so forward swipes have many
        // pages before the end; for example, 5 entries give 100 pages. A single entry, or none,
        // gives that many pages with no repetition.
        if (pagesize > 1) {
            for (int i = 0; i < 20; i++) {
                for (int j = 0; j < pageList.size(); j++) {
                    tempList.add(pageList.get(j));
                }
            }
        } else {
            tempList.addAll(pageList);
        }
        // isNativeAd picks the page kind. Kind 1 builds a layout around a NativeADDataRef from
        // nativeViews, and kind 2 adds no page. Kind 3 adds a View stored in nativeViews, and kind
        // 4 creates an AdView from the jiaodian_szr config. Kind 5 asks the download ad manager
        // for a view of an adInfoArrayList element. Any other value makes a poster ImageView.
        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).getIsNativeAd() == 1) {
                final NativeADDataRef nativeADDataRef = (NativeADDataRef) nativeViews.get(tempList.get(i).getAdIndex());
                final View view1 = baseActivity.getLayoutView(R.layout.home_page_native_ad);
                ImageView imageView = (ImageView) view1.findViewById(R.id.native_main_image);
                View adImageLayout = view1.findViewById(R.id.adImageLayout);
                DisplayMetrics metric = new DisplayMetrics();
                baseActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
                int width = metric.widthPixels;  // 屏幕宽度（像素）
                // The ad image height is 0.56 of the screen width minus 20 dp. For example, a 1080
                // px width at 3x density gives (1080 - 60) * 0.56 = 571.2, truncated to 571 px.
                int pageHeight = (int) ((width - BitmapCondense.DIPtoPX(baseActivity, 20)) * 0.56f);
                adImageLayout.getLayoutParams().height = pageHeight;
                ImageLoader.getInstance().displayImage(nativeADDataRef.getImgUrl(), imageView,
                        baseActivity.application.imageOption());

                // Exposure is reported when the page is built, not when the pager shows it; clicks
                // go to the ad object with the same view.
                nativeADDataRef.onExposured(view1);

                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nativeADDataRef.onClicked(view1);
                    }
                });
                view1.setVisibility(View.VISIBLE);
                pageViews.add(view1);
            } else if (tempList.get(i).getIsNativeAd() == 2) {
                // 类型 2 不加入轮播页
            } else if (tempList.get(i).getIsNativeAd() == 3) {
                pageViews.add((View) nativeViews.get(tempList.get(i).getAdIndex()));
            } else if (tempList.get(i).getIsNativeAd() == 4) {
                AdInfo adInfo = TTKVodConfig.getAdConfig().getJiaodian_szr();
                pageViews.add(new AdView(baseActivity, adInfo.getApp_id(), adInfo.getPosition_id()));
            } else if (tempList.get(i).getIsNativeAd() == 5) {
                TTkvodDownLoadAdManager tTkvodDownLoadAdManager = TTkvodDownLoadAdManager.getInstance(baseActivity);
                View view = tTkvodDownLoadAdManager.showDownloadAd(adInfoArrayList.get(tempList.get(i).getAdIndex()), 0);
                pageViews.add(view);
            } else {

                ImageView imageView = new ImageView(baseActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                loader.displayImage(tempList.get(i).getPic(), imageView, options);
                // The entry is stored as the tag so the shared click handler reads it back from
                // the clicked view.
                imageView.setTag(tempList.get(i));

                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MovieInfo movieInfo = (MovieInfo) v.getTag();
                        // Entry type 1 is an external ad. With is_download 1 it launches the
                        // package if installed; otherwise it asks BDUpdateService to download it
                        // through a one-item AttachInfo list with a notification. Without
                        // is_download it opens ad_url in WebActivity. Type 0 opens the movie, type
                        // 2 opens the topic, and other types do nothing.
                        if (movieInfo.getType() == 1) {

                            if (movieInfo.getIs_download() == 1) {
                                if (ShareMenu.isInstalled(baseActivity, movieInfo.getPackage_name())) {
                                    Intent LaunchIntent = baseActivity.getPackageManager()
                                            .getLaunchIntentForPackage(movieInfo.getPackage_name());
                                    baseActivity.startActivity(LaunchIntent);
                                } else {

                                    AttachInfo attachInfo = new AttachInfo();
                                    attachInfo.setIscheck(1);
                                    attachInfo.setPackageName(movieInfo.getPackage_name());
                                    attachInfo.setAppurl(movieInfo.getAd_url());
                                    attachInfo.setAppname(movieInfo.getApp_name());
                                    ArrayList<AttachInfo> infoList = new ArrayList<>();
                                    infoList.add(attachInfo);


                                    Intent intent = new Intent(baseActivity, BDUpdateService.class);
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
        }

        // Dots are 10 by 10 pixels, since LayoutParams take pixels, with a 10 px right gap; the
        // first dot starts selected.
        mGuideImageViews = new ImageView[pageList.size()];
        for (int i = 0; i < pageList.size(); i++) {
            mGuideCurSelect = new ImageView(baseActivity);
            LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(10, 10);
            rl.setMargins(0, 0, 10, 0);
            mGuideCurSelect.setLayoutParams(rl);
            mGuideCurSelect.setScaleType(ImageView.ScaleType.CENTER);
            mGuideImageViews[i] = mGuideCurSelect;
            if (i == 0) {
                mGuideImageViews[i].setBackgroundResource(R.drawable.guide_select_true);
            } else {
                mGuideImageViews[i].setBackgroundResource(R.drawable.guide_select_false);
            }
            moviePagerGroup.addView(mGuideImageViews[i]);
        }
        // With one entry or none there is nothing to switch between, so the dot row is hidden.
        if (pageList.size() <= 1) {
            moviePagerGroup.setVisibility(View.GONE);
        } else {
            moviePagerGroup.setVisibility(View.VISIBLE);
        }

        mHomeMoviePagerAdapter.notifyDataSetChanged();
        // The title is set only when pageList holds an entry, because get(0) on an empty list throws.
        if (!pageList.isEmpty()) {
            topMovieName.setText(pageList.get(0).getName());
        }
        moviePager.setCurrentItem(0);
        // Any running timer is cancelled first, so only one drives the pager. The task runs on the
        // timer thread every 3000 ms after a 3000 ms start and only sends message 1 to mHandler,
        // which moves the pager on the handler's thread. While isAutoScroll is false no message is
        // sent, and a set isNextTime swallows one tick.
        if (pageList.size() > 1) {
            if ( timer != null) {
                timer.cancel();
                timer = null;
            }

            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (isAutoScroll) {
                        if (isNextTime) {
                            isNextTime = false;
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                }
            }, 3000, 3000);
        } else {
            // With one entry or none, auto-advance stops.
            if ( timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * Owned by initPager, which replaces it, and by onDestroy, which cancels it.
     */
    Timer timer;

    @Override
    public void onDestroy() {
        // Cancelling the timer and removing pending message 1 stops any pager move after the
        // fragment is destroyed.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mHandler.removeMessages(1);
    }

    /**
     * ViewPager监听
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Syncing timerIndex makes auto-advance continue from the page the user swiped to. The
            // dot index is the position modulo pageList.size(); for example, 5 entries and
            // position 12 give dot 2. An empty pageList makes the modulo throw
            // ArithmeticException, which the catch prints.
            try {
                timerIndex = arg0;
                currentIndex = arg0 % pageList.size();
                topMovieName.setText(pageList.get(currentIndex).getName());

                // The selected dot is set on every pass and all others are cleared, leaving
                // exactly one highlighted.
                for (int i = 0; i < mGuideImageViews.length; i++) {
                    mGuideImageViews[currentIndex].setBackgroundResource(R.drawable.guide_select_true);
                    if (currentIndex != i) {
                        mGuideImageViews[i].setBackgroundResource(R.drawable.guide_select_false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * timerIndex mirrors the pager position. isAutoScroll is false while a finger is down.
     * isNextTime asks the timer task to skip one tick after a touch ends.
     */
    int timerIndex = 0;
    boolean isAutoScroll = true;
    boolean isNextTime = false;
    /**
     * A Handler built without a Looper binds to the looper of the thread that creates the
     * fragment, so handleMessage runs there rather than on the timer thread.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Advances one page without animation and wraps to 0 at the end; for example, with 100
            // pages, position 99 moves to 0.
            timerIndex++;
            if (timerIndex >= pageViews.size()) {
                timerIndex = 0;
            }
            moviePager.setCurrentItem(timerIndex, false);
        }
    };

    /**
     * 请求首页数据
     */
    public void requestEmit() {
        // The listener can receive both cached data and network data; only a result that passes
        // the check below rebuilds the screen.
        MovieManage.getInstance().homeIndex(new OnHttpResponseListener() {

            @Override
            public void onSucces(Object response, boolean isCache) {

                // 有网络时忽略缓存数据
                if (baseActivity.checkNetState() && isCache) {
                    return;
                }
                refreshScrollView.onRefreshComplete();
                MovieIndex movieIndex = (MovieIndex) response;
                // Only s == 1 is success and clears the list for the rebuild. Any other value
                // shows the server's error text and keeps the current list, and a null data block
                // stops silently.
                if (movieIndex.getS() == 1) {
                    listLayout.removeAllViews();
                    // The sections were already removed above, so a null data block leaves the
                    // list area empty.
                    if (movieIndex.getD() == null) {
                        return;
                    }
                    linkAd = movieIndex.getD().getHome_tip();
                    try {
                        // The try keeps a config failure from stopping the rebuild; any entries
                        // appended before the failure stay in adInfos.
                        adInfos.add(TTKVodConfig.getAdConfig().getHome_index_hot());
                        adInfos.add(new AdInfo());
                        adInfos.add(new AdInfo());
                        adInfos.add(new AdInfo());
                        adInfos.add(new AdInfo());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The argument order is hot, teleplay, movie, anime, variety. setSource resets
                    // every counter to batch 1, so each getter below returns the first batch and
                    // advances its counter.
                    mSourceProvider.setSource(movieIndex.getD().getHot(), movieIndex.getD().getTeleplay(),
                            movieIndex.getD().getMovie(), movieIndex.getD().getAnime(), movieIndex.getD().getVariety());
                    final List<MovieInfo> hotList = mSourceProvider.getHotResource();
                    final List<MovieInfo> movieList = mSourceProvider.getMovieResource();
                    final List<MovieInfo> teleplayList = mSourceProvider.getTeleplayResource();
                    final List<MovieInfo> cartoomList = mSourceProvider.getCartoomResource();
                    final List<MovieInfo> varietyList = mSourceProvider.getVarietyResource();

                    // Sections are built in separate posts 200 ms apart, fixing the order: hot,
                    // TV, movie, anime, variety, and finally the hot topic row. A section whose
                    // first batch is empty is skipped. The switch button shows only when a
                    // category has more than one batch.
                    baseActivity.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (hotList.size() > 0)
                                setMovieList(0, hotList,
                                        mSourceProvider.hotMaxBatch() <= 1 ? false : true, null, "", null);
                        }
                    }, 200);

                    baseActivity.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdInfo adInfo = TTKVodConfig.getAdConfig().getHome_index_dianshiju();
                            if (teleplayList.size() > 0) {
                                // The TV, movie and anime sections carry their topic lists and the
                                // matching ad config for the topic row's bottom slot; hot and
                                // variety pass null for both.
                                setMovieList(2, teleplayList,
                                        mSourceProvider.teleplayMaxBatch() <= 1 ? false : true,
                                        movieIndex.getD().getSp_tv(), TV_SP_TITLE, adInfo);
                            }
                        }
                    }, 400);

                    baseActivity.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdInfo adInfo = TTKVodConfig.getAdConfig().getHome_index_dianying();
                            if (movieList.size() > 0) {
                                setMovieList(1, movieList,
                                        mSourceProvider.movieMaxBatch() > 1 ? true : false,
                                        movieIndex.getD().getSp_movie(), MOVIE_SP_TITLE, adInfo);
                            }
                        }
                    }, 600);

                    baseActivity.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdInfo adInfo = TTKVodConfig.getAdConfig().getHome_index_dongman();
                            if (cartoomList.size() > 0) {
                                setMovieList(3, cartoomList,
                                        mSourceProvider.cartoomMaxBh() <= 1 ? false : true,
                                        movieIndex.getD().getSp_anime(), ANIME_SP_TITLE, adInfo);
                            }
                        }
                    }, 800);

                    baseActivity.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (varietyList.size() > 0) {
                                setMovieList(4, varietyList,
                                        mSourceProvider.varietyMaxBh() <= 1 ? false : true, null, "", null);
                            }
                        }
                    }, 1000);

                    baseActivity.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setSpItem(movieIndex.getD().getSp_hot(), listLayout, HOT_SP_TITLE, null);
                        }
                    }, 1200);

                    // The carousel is rebuilt at once from the top entries; the ad callbacks below
                    // may insert entries and rebuild it again.
                    pageList.clear();
                    pageList.addAll(movieIndex.getD().getTop());
                    initPager();
                    // Carousel ads are requested only for network responses, so a cached response,
                    // which is used only when offline, shows no carousel ads.
                    if (!isCache) {
                        if (TTKVodConfig.isShowAd && !TTKVodConfig.checkInServer()) {
                            final AdInfo adInfo = TTKVodConfig.getAdConfig().getHome_index_banner_1();
                            // For gdt_model, the returned view is stored as the only element of
                            // nativeViews. When modelCall runs with more than one entry, it
                            // inserts a kind 3 entry at 1 and then a kind 4 entry at 1. That gives
                            // the first entry, then kind 4, then kind 3, then the rest. With one
                            // entry or none, the kind 3 entry is appended. Both callbacks go on to
                            // requestWebAd.
                            if (adInfo.getType().equals("gdt_model")) {
                                TTKVodAdManage ttkVodAdManage = new TTKVodAdManage(baseActivity);
                                View view = ttkVodAdManage.GDTNativeModel(adInfo, new TTKVodAdManage.OnNativeModelCallback() {
                                    @Override
                                    public void modelCall(List<NativeExpressADView> nativeExpressADViews) {
                                        MovieInfo movieInfo = new MovieInfo();
                                        movieInfo.setIsNativeAd(3);
                                        if (pageList.size() > 1) {
                                            pageList.add(1, movieInfo);
                                            MovieInfo adInfo = new MovieInfo();
                                            adInfo.setIsNativeAd(4);
                                            pageList.add(1, adInfo);
                                        } else {
                                            pageList.add(movieInfo);
                                        }
                                        try {
                                            initPager();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        requestWebAd();
                                    }

                                    @Override
                                    public void onNoAd() {
                                        requestWebAd();
                                    }
                                });
                                nativeViews.clear();
                                nativeViews.add(view);
                            } else if (adInfo.getType().equals("webview")) {
                                requestWebAd();
                            } else {
                                // Any other type loads through HomePageAdManage. On success,
                                // nativeViews is replaced by its ad objects and the first returned
                                // entry goes to index 1. The second goes to index 4 when the list
                                // then has at least 4 entries, otherwise to the end. For example,
                                // 5 top entries become 7 with ads at 1 and 4, and 2 top entries
                                // give ads at 1 and 3. With one entry or none, both are appended.
                                HomePageAdManage homePageAdManage = new HomePageAdManage(baseActivity, adInfo);
                                homePageAdManage.setOnLoadAdSuccListener(new HomePageAdManage.OnLoadAdSuccListener() {
                                    @Override
                                    public void onSucc(List<Object> nativeAds, List<MovieInfo> movieInfos) {
                                        nativeViews.clear();
                                        nativeViews.addAll(nativeAds);

                                        if (pageList.size() > 1) {
                                            pageList.add(1, movieInfos.get(0));
                                            if (pageList.size() >= 4 && movieInfos.size() >= 2) {
                                                pageList.add(4, movieInfos.get(1));
                                            } else {
                                                if (movieInfos.size() >= 2)
                                                    pageList.add(movieInfos.get(1));
                                            }
                                        } else {
                                            pageList.add(movieInfos.get(0));
                                            if (movieInfos.size() >= 2)
                                                pageList.add(movieInfos.get(1));
                                        }
                                        try {
                                            initPager();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        requestWebAd();
                                    }

                                    @Override
                                    public void onNoAd() {
                                        requestWebAd();
                                    }
                                });
                                homePageAdManage.load();
                            }

                        }
                    }
                } else {
                    // A status other than 1 shows the server's error text, and the existing
                    // sections and carousel stay.
                    baseActivity.showMsg(movieIndex.getErr_str());
                }

            }

            @Override
            public void onNetDisconnect() {
                // Ends the pull state when offline, so the pull view does not remain in its
                // refreshing state.
                refreshScrollView.onRefreshComplete();
            }

            @Override
            public void onError(String error) {
                // 调用onRefreshComplete()使其回到初始状态
                refreshScrollView.onRefreshComplete();
            }
        });
    }


    /**
     * Splits each category list into batches of BATCH_SIZE and hands them out in a cycle, with one
     * counter per category. Counters are 1-based, and each max value holds the batch count of its
     * list.
     */
    private static class VideoSourceProvider {
        private static final int BATCH_SIZE = 6;

        private List<MovieInfo> mMovieList;
        private List<MovieInfo> mTeleplayList;
        private List<MovieInfo> mCartoomList;
        private List<MovieInfo> mHotList;
        private List<MovieInfo> mVarietyList;

        private int mTeleplayBh, mMovieBh;
        private int mCartoomBh, mHotBh;
        private int mTeleplayMaxBh, mMovieMaxBh;
        private int mCartoomMaxBh, mHotMaxBh;

        private int mVarietyBh;
        private int mVarietyMaxBh;

        /**
         * Leaves all lists null and counters at 0; until setSource runs, the getters return empty
         * lists.
         */
        public VideoSourceProvider() {

        }

        public VideoSourceProvider(List<MovieInfo> hotList, List<MovieInfo> tvlist,
                List<MovieInfo> movielist, List<MovieInfo> cartoonlist, List<MovieInfo> varietyList) {
            setSource(hotList, tvlist, movielist, cartoonlist, varietyList);
        }

        /**
         * Keeps the given lists by reference, resets every counter to 1 and recomputes the batch
         * counts.
         */
        public void setSource(List<MovieInfo> hotList, List<MovieInfo> tvlist,
                              List<MovieInfo> movielist, List<MovieInfo> cartoonlist, List<MovieInfo> varietyList) {
            mHotList = hotList;
            mTeleplayList = tvlist;
            mMovieList = movielist;
            mCartoomList = cartoonlist;
            mVarietyList = varietyList;

            mHotBh = mTeleplayBh = mMovieBh = mCartoomBh = mVarietyBh = 1;
            measureMaxBh();
        }

        /**
         * The batch count is the ceiling of size / 6: 12 items give 2 and 13 give 3. A null or
         * empty list leaves its max at the earlier value, which is 0 before any measurement.
         */
        private void measureMaxBh() {
            if (mHotList != null && mHotList.size() > 0) {
                mHotMaxBh =
                        mHotList.size() % BATCH_SIZE == 0 ? mHotList.size() / BATCH_SIZE : mHotList.size() / BATCH_SIZE + 1;
            }

            if (mTeleplayList != null && mTeleplayList.size() > 0) {
                mTeleplayMaxBh = mTeleplayList.size() % BATCH_SIZE == 0 ?
                        mTeleplayList.size() / BATCH_SIZE : mTeleplayList.size() / BATCH_SIZE + 1;
            }

            if (mMovieList != null && mMovieList.size() > 0) {
                mMovieMaxBh = mMovieList.size() % BATCH_SIZE == 0 ?
                        mMovieList.size() / BATCH_SIZE : mMovieList.size() / BATCH_SIZE + 1;
            }

            if (mCartoomList != null && mCartoomList.size() > 0) {
                mCartoomMaxBh = mCartoomList.size() % BATCH_SIZE == 0 ?
                        mCartoomList.size() / BATCH_SIZE : mCartoomList.size() / BATCH_SIZE + 1;
            }

            if (mVarietyList != null && mVarietyList.size() > 0) {
                mVarietyMaxBh = mVarietyList.size() % BATCH_SIZE == 0 ?
                        mVarietyList.size() / BATCH_SIZE : mVarietyList.size() / BATCH_SIZE + 1;
            }
        }

        /**
         * requestEmit shows a section's switch button only when its count is above 1.
         */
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

        /**
         * Returns the current batch and advances, wrapping from the last batch back to 1. With a
         * single batch the counter stays at 1, so every call returns the same items.
         */
        public List<MovieInfo> getHotResource() {
            List<MovieInfo> list = getBatch(mHotList, mHotBh);
            mHotBh = (mHotBh == mHotMaxBh) ? 1 : mHotBh + 1;
            return list;
        }

        public List<MovieInfo> getTeleplayResource() {
            List<MovieInfo> list = getBatch(mTeleplayList, mTeleplayBh);
            mTeleplayBh = (mTeleplayBh == mTeleplayMaxBh) ? 1 : mTeleplayBh + 1;
            return list;
        }

        public List<MovieInfo> getMovieResource() {
            List<MovieInfo> list = getBatch(mMovieList, mMovieBh);
            mMovieBh = (mMovieBh == mMovieMaxBh) ? 1 : mMovieBh + 1;
            return list;
        }

        public List<MovieInfo> getCartoomResource() {
            List<MovieInfo> list = getBatch(mCartoomList, mCartoomBh);
            mCartoomBh = (mCartoomBh == mCartoomMaxBh) ? 1 : mCartoomBh + 1;
            return list;
        }

        public List<MovieInfo> getVarietyResource() {
            List<MovieInfo> list = getBatch(mVarietyList, mVarietyBh);
            mVarietyBh = (mVarietyBh == mVarietyMaxBh) ? 1 : mVarietyBh + 1;
            return list;
        }

        /**
         * Batch n covers indexes (n - 1) * 6 up to n * 6 - 1, skipping any past the end; for 14
         * items, batch 3 gives indexes 12 and 13 only. Null or empty input, or a batch below 1,
         * yields a new empty list, never null.
         */
        private List<MovieInfo> getBatch(List<MovieInfo> resource, int batch) {
            List<MovieInfo> result;
            if (resource != null && !resource.isEmpty() && batch > 0) {
                result = new ArrayList<MovieInfo>();
                for (int i = (batch - 1) * BATCH_SIZE; i < batch * BATCH_SIZE; i++) {
                    if (i < resource.size()) result.add(resource.get(i));
                }
            } else {
                result = new ArrayList<MovieInfo>();
            }
            return result;
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {

    }


    private void requestWebAd() {
        // Fetches download ads and places each in the carousel as a kind 5 entry, whose adIndex is
        // its position in the response and whose name is its title, then rebuilds the pager. A
        // null or empty response changes nothing.
        TTkvodDownLoadAdManager tTkvodDownLoadAdManager = TTkvodDownLoadAdManager.getInstance(baseActivity);
        tTkvodDownLoadAdManager.requestAd(new AbstractHttpRepsonse() {
            @Override
            public void onSucces(Object response, boolean isCache) {
                List<AdInfo> adInfos = (List<AdInfo>) response;
                if (adInfos == null || adInfos.size() == 0) {
                    return;
                }
                adInfoArrayList.clear();
                adInfoArrayList.addAll(adInfos);
                for (int i = 0; i < adInfos.size(); i++) {
                    MovieInfo movieInfo = new MovieInfo();
                    movieInfo.setAdIndex(i);
                    movieInfo.setIsNativeAd(5);
                    movieInfo.setName(adInfos.get(i).getTitle());
                    // Each ad replaces the entry at its own getIndex when that index exists,
                    // otherwise the last entry, so pageList keeps its size and the dot count
                    // stays. For example, with 6 entries, ad index 2 replaces entry 2 and ad index
                    // 9 replaces entry 5.
                    if (pageList.size() > adInfos.get(i).getIndex()) {
                        pageList.remove(adInfos.get(i).getIndex());
                        pageList.add(adInfos.get(i).getIndex(), movieInfo);
                    } else {
                        pageList.remove(pageList.size() - 1);
                        pageList.add(movieInfo);
                    }
                }
                // A failure while rebuilding is printed rather than thrown to the response caller.
                try {
                    initPager();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
