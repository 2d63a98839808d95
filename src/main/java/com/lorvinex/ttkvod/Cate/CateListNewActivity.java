/*
 * Shows a paged, filterable grid of either movies or, for the other two data types, trailer or
 * news items, with an optional banner ad above it. initialize reads the intent extras into the
 * filter fields (type, tag, order, area) and picks the adapter and its list. initView builds one
 * filter row per menu list, wires the refresh and scroll listeners and starts the first load.
 * Every tap on a filter item changes one field and calls referData, which resets page to 1, copies
 * the filters into paramsMap, rebuilds the one-line summary and calls requestEmit. Scrolling to
 * the end only raises page and calls requestEmit. Menu visibility goes through RunnableBack and
 * handler, and the Timer thread hands ad indexes to adHandler rather than touching views itself.
 */
package com.lorvinex.ttkvod.Cate;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.HomeCate;
import com.lorvinex.entity.MovieCateItem;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.entity.MovieList;
import com.lorvinex.entity.NewsData;
import com.lorvinex.entity.TrailerInfo;
import com.lorvinex.file.RootFile;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.MovieManage;
import com.lorvinex.http.OnHttpResponseListener;
import com.lorvinex.tools.BitmapCondense;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.MainActivity;
import com.lorvinex.ttkvod.download.MyCacheActivity2;
import com.lorvinex.ttkvod.home.AdClickListener;
import com.lorvinex.ttkvod.search.SearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * initView reads dataType, type, adapter and the filter fields that initialize sets, so initialize
 * has to run before it.
 */
public class CateListNewActivity extends BaseActivity {
    RecyclerView listView;
    List<MovieInfo> lists;
    GridLayoutManager layoutManage;
    RecyclerView.Adapter adapter;
    /**
     * Refreshed on every scroll from findLastVisibleItemPosition; when it is the last adapter
     * position as the list goes idle, the next page is requested.
     */
    int lastVisibleItem;
    View emptyView;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView selectTagText, cateTitleText;
    ViewGroup menuLayout;
    /**
     * default 电影  2 片花  3 新闻
     */
    int dataType;

    /**
     * 默认是所有电影
     */
    int type = 0;
    /**
     * Sort key sent to the server. For movies it is the index in the orders menu, except that
     * index 4 is stored as 100. For trailers and news it is the 1-based index in their order menu.
     */
    int order;

    /**
     * Compared with menu labels by equals; initialize turns null or empty into "", so the request
     * always carries a string for them.
     */
    String tag, area;
    /**
     * 1 means no year filter: referData leaves it out of the summary, and a tapped year label that
     * is not a number sets it back to 1.
     */
    int year = 1;

    /**
     * Values of dataType. NewRecyleAdapter is given dataType - 1, so trailers pass 1 and news pass
     * 2.
     */
    public static final int TYPE_MOVIE = 1, TYPE_PH = 2, TYPE_NEW = 3;

    /**
     * Keys of the intent extras that initialize reads.
     */
    public static final String EXTRA_TYPE = "extraTYpe", TYPE = "type",
            TAG = "tag", ORDER = "order", AREA = "area";
    MovieCateItem movieCateItem;
    Map<String, Object> paramsMap;
    /**
     * Highlighted TextView of each filter row, keyed by the action number given to
     * createScreenMenuItem; a tap clears the stored view's highlight before storing the new one.
     */
    Map<Integer, TextView> tempSelectMap = new HashMap<Integer, TextView>();
    /**
     * 1-based page number: referData resets it, reaching the end of the list raises it, and
     * pageFailed steps it back after a failed later page.
     */
    int page = 1;
    int firstVisibleItem;

    ImageView imageAd;
    View imageAdClose, imageAdParent;
    List<TrailerInfo> trailerInfos;
    List<HomeCate> adLists;
    Timer timer;
    /**
     * Next ad to post from the Timer thread; it is set back to 0 before use once it reaches
     * adLists.size().
     */
    int curAdIndex;

    /**
     * msg.what is the index into adLists of the ad to show.
     */
    Handler adHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final HomeCate homeCate = adLists.get(msg.what);
            // The __IMEI__ placeholder in the ad URL is replaced with RootFile.md5 of the MAC
            // string only once; isAddMac is then set to 1, so the same ad coming round again is
            // not processed twice.
            if (homeCate.getIsAddMac() == 0) {
                String mac = RootFile.md5(TTKVodConfig.getMacAddr(false));
                homeCate.setUrl(homeCate.getUrl().replaceAll("__IMEI__", mac));
                homeCate.setIsAddMac(1);
            } else {
                homeCate.setUrl(homeCate.getUrl());
            }
            imageAdParent.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(homeCate.getIcon(),
                    imageAd, application.imageOption());
            // A new click listener is set for every ad shown, so a click always opens the ad that
            // is on screen.
            final AdClickListener adClickListener = new AdClickListener(
                    that, homeCate);
            imageAdParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adClickListener.onClick(view);
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_list_new;
    }

    @Override
    protected void initialize() {
        // Both lists are made, but only the one given to the adapter is filled; requestEmit adds
        // to these same objects, so they must not be replaced later.
        lists = new ArrayList<>();
        trailerInfos = new ArrayList<>();
        // A missing extra means movies.
        dataType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_MOVIE);
        if (dataType == TYPE_MOVIE) {
            adapter = new MovieCateAdapter(that, lists);
        } else {
            adapter = new NewRecyleAdapter(that, trailerInfos);
        }

        if (adapter instanceof NewRecyleAdapter) {
            //设置片花和新闻的类型
            ((NewRecyleAdapter) adapter).setType(dataType - 1);
        }
        paramsMap = new HashMap<>();
        type = getIntent().getIntExtra(TYPE, 0);
        tag = getIntent().getStringExtra(TAG);
        // Trailers and news default to order 1 because referData reads their order label at order
        // - 1, so the value must be at least 1 there.
        order = getIntent().getIntExtra(ORDER, dataType == TYPE_MOVIE ? 0 : 1);
        area = getIntent().getStringExtra(AREA);
        // Blank tag and area become "", which createScreenMenuItem treats as no selection and
        // highlights the first label.
        if (TextUtils.isEmpty(tag)) {
            tag = "";
        }

        if (TextUtils.isEmpty(area)) {
            area = "";
        }
    }

    /**
     * Only used when there are at least two ads; a single ad is shown once by initView without a
     * timer.
     */
    private void roundAd() {
        timer = new Timer();
        // TimerTask runs off the main thread, so it only posts indexes to adHandler, which touches
        // the views. The first ad shows at once, then the next every 10 s. The index wraps to 0 at
        // the end, e.g. with 3 ads: 0,1,2,0…
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (curAdIndex >= adLists.size()) {
                    curAdIndex = 0;
                }
                adHandler.sendEmptyMessage(curAdIndex);
                curAdIndex++;
            }
        }, 0, 10 * 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the Timer thread from posting further ads to adHandler after the
        // screen is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void initView() {
        // Exceptions from the ad setup are printed and skipped so the rest of initView still runs.
        try {
            imageAdParent = findViewById(R.id.imageAdParent);
            imageAd = (ImageView) findViewById(R.id.imageAd);
            imageAdClose = findViewById(R.id.imageAdClose);
            // imageAdShow is a static flag; the close button below sets it false, so the ad stays
            // hidden the next time this screen is built in the same process.
            if (MainActivity.imageAdShow) {
                adLists = TTKVodConfig.getDynamicConfig().getAd()
                        .getMovie_list_ad();
                if (adLists == null || adLists.size() == 0) {
                    imageAdParent.setVisibility(View.GONE);
                } else {
                    // With one ad a single message shows it; no timer is started.
                    if (adLists.size() == 1) {
                        adHandler.sendEmptyMessage(0);
                    } else {
                        roundAd();
                    }
                }
            } else {
                imageAdParent.setVisibility(View.GONE);
            }
            // Closing stops the rotation before hiding the ad, so no later message shows it again.
            imageAdClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    MainActivity.imageAdShow = false;
                    imageAdParent.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.cacheBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goTargetActivity(MyCacheActivity2.class);
            }
        });
        findViewById(R.id.searchBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTargetActivity(SearchActivity.class);
            }
        });

        // runnableBack must exist before the scroll listener can call setMenuHide.
        runnableBack = new RunnableBack();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        selectTagText = (TextView) findViewById(R.id.selectTagText);
        cateTitleText = (TextView) findViewById(R.id.cateTitleText);
        menuLayout = (ViewGroup) findViewById(R.id.menuLayout);
        emptyView = findViewById(R.id.emptyView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // Movies use three columns and trailers or news two; the spacing decoration is given the
        // same column count.
        layoutManage = new GridLayoutManager(that, dataType == TYPE_MOVIE ? 3
                : 2);
        listView.setLayoutManager(layoutManage);
        listView.setAdapter(adapter);
        listView.addItemDecoration(new SpacesItemDecoration(BitmapCondense
                .DIPtoPX(that, 5), dataType == TYPE_MOVIE ? 3 : 2));
        // Picks the configured category whose type equals the intent type; if none matches,
        // movieCateItem stays null, the movie rows below end in the catch, and referData uses 全部
        // as the order label.
        for (MovieCateItem m : TTKVodConfig.getDynamicConfig().getMovie_cate()) {
            if (m.getType() == type) {
                movieCateItem = m;
                break;
            }
        }
        try {
            // Rows are added in call order, so these calls set the top-to-bottom order of the
            // rows; the menu height allows 45 dp per row, four rows giving 180 dp and two rows 90
            // dp.
            if (dataType == TYPE_MOVIE) {
                createScreenMenuItem(movieCateItem.getOrders(), 1);
                createScreenMenuItem(movieCateItem.getTags(), 2);
                createScreenMenuItem(movieCateItem.getAreas(), 3);
                createScreenMenuItem(movieCateItem.getYears(), 4);
                menuLayout.getLayoutParams().height = BitmapCondense.DIPtoPX(that, 180);

            } else if (dataType == TYPE_PH) {
                // Trailer and news rows come from a new MovieCateItem instead of the configured
                // category.
                movieCateItem = new MovieCateItem();
                createScreenMenuItem(movieCateItem.getPhNewOrder(), 5);
                createScreenMenuItem(movieCateItem.getPhTypes(), 6);
                menuLayout.getLayoutParams().height = BitmapCondense.DIPtoPX(that, 90);
            } else if (dataType == TYPE_NEW) {
                movieCateItem = new MovieCateItem();
                createScreenMenuItem(movieCateItem.getPhNewOrder(), 7);
                createScreenMenuItem(movieCateItem.getNewTypes(), 8);
                menuLayout.getLayoutParams().height = BitmapCondense.DIPtoPX(that, 90);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pull-to-refresh reloads the current filters from page 1.
        swipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        referData();
                    }
                });

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops with the last item visible; e.g. with 30 items
                // loaded, lastVisibleItem 29 raises page from 1 to 2 and requests it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter.getItemCount()) {
                    page++;
                    requestEmit();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The full menu returns only at distance 0 and hides once the estimate reaches 540
                // px; between 1 and 539 px the current state is kept.
                int scrollHeight = getScollYDistance();
                if (scrollHeight == 0) {
                    setMenuHide(View.VISIBLE);
                } else if (scrollHeight >= 540) {
                    setMenuHide(View.GONE);
                }
                lastVisibleItem = layoutManage.findLastVisibleItemPosition();

            }
        });

        selectTagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps back to the first item, where getScollYDistance gives 0.
                listView.scrollToPosition(0);
            }
        });

        // Trailers and news get fixed titles; movies use the label for their type.
        if (dataType == TYPE_PH) {
            cateTitleText.setText("片花");
        } else if (dataType == TYPE_NEW) {
            cateTitleText.setText("资讯");
        } else {
            cateTitleText.setText(MovieInfo.getTypeText(type));
        }
        // First load of page 1 with the filters from the intent.
        try{
            referData();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 看看滚动的距离
     *
     * @return
     */
    public int getScollYDistance() {
        // Estimates the vertical scroll as first visible position times that child's height minus
        // its top, the value onScrolled compares with 540; e.g. position 6, height 300 px and top
        // -120 px give 6 × 300 + 120 = 1920.
        GridLayoutManager layoutManager = (GridLayoutManager) listView
                .getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        // With no child laid out yet, such as an empty list, the distance counts as 0.
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * One shared instance, so each new visibility request replaces the value of the previous one.
     */
    RunnableBack runnableBack;

    /**
     * The still-pending run of runnableBack is removed before it is posted again, so when several
     * calls come in quickly only the latest value reaches handler.
     */
    private void setMenuHide(int v) {
        removeCallbacks(runnableBack);
        runnableBack.setMsgWhat(v);
        postDelayed(runnableBack, 0);
    }

    /**
     * View.VISIBLE shows the full filter menu and hides the summary line; any other value does the
     * reverse.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == View.VISIBLE) {
                menuLayout.setVisibility(View.VISIBLE);
                selectTagText.setVisibility(View.GONE);
            } else {
                menuLayout.setVisibility(View.GONE);
                selectTagText.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Carries a visibility value from setMenuHide to handler through msgWhat.
     */
    class RunnableBack implements Runnable {
        int msgWhat;

        public int getMsgWhat() {
            return msgWhat;
        }

        public void setMsgWhat(int msgWhat) {
            this.msgWhat = msgWhat;
        }

        @Override
        public void run() {
            handler.sendEmptyMessage(msgWhat);
        }
    }

    /**
     * 重新加载数据并刷新筛选标题
     */
    public void referData() {
        // Starting at page 1 also makes the success callback in requestEmit clear the old results
        // before adding new ones.
        page = 1;
        // Trailers and news send only type and order; dataType never changes on this screen, so
        // the movie-only keys never appear in their requests.
        if (dataType == TYPE_MOVIE) {
            paramsMap.put("type", type);
            paramsMap.put("order", order);
            paramsMap.put("tag", tag);
            paramsMap.put("area", area);
            paramsMap.put("year", year);
        } else if (dataType == TYPE_PH) {
            paramsMap.put("type", type);
            paramsMap.put("order", order);
        } else if (dataType == TYPE_NEW) {
            paramsMap.put("type", type);
            paramsMap.put("order", order);
        }
        String title = "";
        if (dataType == TYPE_MOVIE) {
            // order 为 100 时对应排序菜单的第 4 项
            String orderText = movieCateItem != null
                    ? movieCateItem.getOrders().get(order != 100 ? order : 4) : "全部";
            // Labels equal to 全部 mean no filter and are left out of the summary.
            if (!"全部".equals(orderText)) {
                title += orderText + " ";
            }
            if (!"全部".equals(tag) && !TextUtils.isEmpty(tag)) {
                title += tag + " ";
            }
            if (!"全部".equals(area) && !TextUtils.isEmpty(area)) {
                title += area + " ";
            }
            // Year 1 is the no-year default and adds nothing.
            if (year != 1) {
                title += year + " ";
            }
        } else {
            // The order is 1-based here, so order 1 reads label 0 and order 2 reads label 1.
            String orderText = movieCateItem.getPhNewOrder().get(order - 1);
            if (!"全部".equals(orderText)) {
                title += orderText + " ";
            }
            // Turns the server type back into a menu index, the reverse of the mapping in the tap
            // handler: type 2 gives 1, 1 gives 2, 4 gives 3 and any other value gives 0.
            int tp = 0;
            if (type == 1) {
                tp = 2;
            } else if (type == 2) {
                tp = 1;
            } else if (type == 4) {
                tp = 3;
            }
            String typeText = (dataType == TYPE_PH ? movieCateItem.getPhTypes()
                    : movieCateItem.getNewTypes()).get(tp);
            if (!"全部".equals(typeText)) {
                title += typeText + " ";
            }
        }
        debugError("title = " + title);
        // The trailing space is trimmed and the remaining spaces become dots, e.g. "tagA areaB "
        // is shown as "tagA·areaB".
        selectTagText.setText(title.trim().replaceAll(" ", "·"));
        requestEmit();
    }

    /**
     * 提交到服务器获取结果
     */
    public void requestEmit() {
        // Only page is written here, so a load-more request reuses the filters from the last
        // referData with just the page changed.
        paramsMap.put("page", page);
        if (dataType == TYPE_MOVIE) {
            MovieManage.getInstance().movieList(paramsMap, 0,
                    new OnHttpResponseListener() {
                        @Override
                        public void onSucces(Object response, boolean isCache) {
                            swipeRefreshLayout.setRefreshing(false);
                            // Page 1 replaces the list; later pages append to it.
                            if (page == 1) {
                                lists.clear();
                                adapter.notifyDataSetChanged();
                            }
                            MovieList movieList = (MovieList) response;
                            // Any status other than 1 counts as a failure and goes to pageFailed,
                            // which also steps page back.
                            if (movieList.getS() != 1) {
                                pageFailed(movieList.getErr_str());
                            } else {
                                if (movieList.getD() != null
                                        && movieList.getD().getData() != null) {
                                    lists.addAll(movieList.getD().getData());
                                    adapter.notifyDataSetChanged();
                                    // The empty view shows only when nothing at all is loaded, and
                                    // the filter menu is also forced visible then.
                                    if (lists.size() == 0) {
                                        emptyView.setVisibility(View.VISIBLE);
                                        setMenuHide(View.VISIBLE);
                                    } else {
                                        emptyView.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A response with no data block leaves any earlier pages on
                                    // screen.
                                    if (lists.size() == 0) {
                                        emptyView.setVisibility(View.VISIBLE);
                                        setMenuHide(View.VISIBLE);
                                    } else {
                                        emptyView.setVisibility(View.GONE);
                                    }
                                }
                            }

                        }

                        @Override
                        public void onError(String error) {
                            swipeRefreshLayout.setRefreshing(false);
                            pageFailed(error);
                        }

                        @Override
                        public void onNetDisconnect() {

                        }
                    });
        } else {
            // Trailers and news share one request told apart by dataType; the callback mirrors the
            // movie one but fills trailerInfos.
            MovieManage.getInstance().getPhNewList(paramsMap, dataType,
                    new AbstractHttpRepsonse() {
                        @Override
                        public void onSucces(Object response, boolean isCache) {
                            swipeRefreshLayout.setRefreshing(false);
                            // Same rule as for movies: page 1 clears the list, later pages append.
                            if (page == 1) {
                                trailerInfos.clear();
                                adapter.notifyDataSetChanged();
                            }
                            NewsData newsData = (NewsData) response;
                            // Any status other than 1 counts as a failure and goes to pageFailed.
                            if (newsData.getS() != 1) {
                                pageFailed(newsData.getErr_str());
                            } else {
                                if (newsData.getD() != null
                                        && newsData.getD().getData() != null) {
                                    trailerInfos.addAll(newsData.getD()
                                            .getData());
                                    adapter.notifyDataSetChanged();
                                    if (trailerInfos.size() == 0) {
                                        emptyView.setVisibility(View.VISIBLE);
                                        setMenuHide(View.VISIBLE);
                                    } else {
                                        emptyView.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (trailerInfos.size() == 0) {
                                        emptyView.setVisibility(View.VISIBLE);
                                        setMenuHide(View.VISIBLE);
                                    } else {
                                        emptyView.setVisibility(View.GONE);
                                    }
                                }
                            }

                        }

                        @Override
                        public void onError(String error) {
                            swipeRefreshLayout.setRefreshing(false);
                            pageFailed(error);
                        }
                    });
        }
    }

    /** A page that failed is asked for again with the next scroll; the first page stays 1. */
    private void pageFailed(String message) {
        if (page > 1) {
            page--;
        }
        showMsg(message);
    }


    /**
     * @param lists
     * @param action 1 排序 2 分类 3 地区 4 年代 5/7 片花/资讯排序 6/8 片花/资讯分类
     */
    public void createScreenMenuItem(final List<String> lists, final int action) {
        // A null list adds no row at all.
        if (lists != null) {
            View view = getLayoutView(R.layout.cate_scorll_menu_layout);
            final ViewGroup menuGroup = (ViewGroup) view
                    .findViewById(R.id.cateMenuLayout);
            final HorizontalScrollView scrollView = (HorizontalScrollView) view
                    .findViewById(com.ttk.dlna.R.id.scrollView);
            for (int i = 0; i < lists.size(); i++) {
                View view1 = getLayoutView(R.layout.cate_menu_item);
                final TextView menuItemText = (TextView) view1
                        .findViewById(R.id.menuItemText);
                menuItemText.setText(lists.get(i));
                menuGroup.addView(view1);
                // Movie order row: the item whose index equals order starts highlighted.
                if (action == 1) {
                    if (order == i) {
                        tempSelectMap.put(action, menuItemText);
                        menuItemText
                                .setBackgroundResource(R.drawable.cate_select_bg);
                        menuItemText.setTextColor(getResources().getColor(
                                R.color.home_tab_selected));
                    }
                } else if (action == 2) {
                    // A set tag highlights the equal label and scrolls the row about 60 dp per
                    // item, e.g. index 5 gives 300 dp; with no tag the first label is highlighted.
                    if (!TextUtils.isEmpty(tag)) {
                        if (tag.equals(lists.get(i))) {
                            tempSelectMap.put(action, menuItemText);
                            menuItemText
                                    .setBackgroundResource(R.drawable.cate_select_bg);
                            menuItemText.setTextColor(getResources().getColor(
                                    R.color.home_tab_selected));
                            final int index = i;
                            // Runs 500 ms later, after menuLayout.addView at the end of this
                            // method has attached the row.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.scrollTo(index
                                            * BitmapCondense.DIPtoPX(application, 60), 0);
                                }
                            }, 500);

                        }
                    } else if (i == 0) {
                        tempSelectMap.put(action, menuItemText);
                        menuItemText
                                .setBackgroundResource(R.drawable.cate_select_bg);
                        menuItemText.setTextColor(getResources().getColor(
                                R.color.home_tab_selected));
                    }
                } else if (action == 3) {
                    // Area row follows the same rules as the tag row.
                    if (!TextUtils.isEmpty(area)) {
                        if (area.equals(lists.get(i))) {
                            tempSelectMap.put(action, menuItemText);
                            menuItemText
                                    .setBackgroundResource(R.drawable.cate_select_bg);
                            menuItemText.setTextColor(getResources().getColor(
                                    R.color.home_tab_selected));
                            final int index = i;
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.scrollTo(index
                                            * BitmapCondense.DIPtoPX(application, 60), 0);
                                }
                            }, 500);
                        }
                    } else if (i == 0) {
                        tempSelectMap.put(action, menuItemText);
                        menuItemText
                                .setBackgroundResource(R.drawable.cate_select_bg);
                        menuItemText.setTextColor(getResources().getColor(
                                R.color.home_tab_selected));
                    }
                } else if (action == 4) {
                    // The year row always starts on its first label, matching the initial year of
                    // 1.
                    if (i == 0) {
                        tempSelectMap.put(action, menuItemText);
                        menuItemText
                                .setBackgroundResource(R.drawable.cate_select_bg);
                        menuItemText.setTextColor(getResources().getColor(
                                R.color.home_tab_selected));
                    }
                } else if (action == 5 || action == 7) {
                    // A 1-based order highlights label order - 1; order 0 falls back to the first
                    // label.
                    if (order != 0) {
                        if (i == order - 1) {
                            tempSelectMap.put(action, menuItemText);
                            menuItemText
                                    .setBackgroundResource(R.drawable.cate_select_bg);
                            menuItemText.setTextColor(getResources().getColor(
                                    R.color.home_tab_selected));
                        }
                    } else if (i == 0) {
                        tempSelectMap.put(action, menuItemText);
                        menuItemText
                                .setBackgroundResource(R.drawable.cate_select_bg);
                        menuItemText.setTextColor(getResources().getColor(
                                R.color.home_tab_selected));
                    }

                } else if (action == 6 || action == 8) {
                    // 热播 is treated like no tag, so the first label is highlighted.
                    if (!TextUtils.isEmpty(tag) && !"热播".equals(tag)) {
                        if (tag.equals(lists.get(i))) {
                            tempSelectMap.put(action, menuItemText);
                            menuItemText
                                    .setBackgroundResource(R.drawable.cate_select_bg);
                            menuItemText.setTextColor(getResources().getColor(
                                    R.color.home_tab_selected));
                        }
                    } else if (i == 0) {
                        tempSelectMap.put(action, menuItemText);
                        menuItemText
                                .setBackgroundResource(R.drawable.cate_select_bg);
                        menuItemText.setTextColor(getResources().getColor(
                                R.color.home_tab_selected));
                    }
                }
                // Each item keeps its own index for the click handler.
                final int index = i;
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the item that is already highlighted does nothing; otherwise the
                        // old highlight is reset, the new one stored and the matching filter field
                        // changed.
                        if (tempSelectMap.get(action) == null
                                || tempSelectMap.get(action) != menuItemText) {
                            if (tempSelectMap.get(action) != null) {
                                tempSelectMap.get(action).setTextColor(
                                        getResources().getColor(
                                                R.color.text_deep_content));
                                tempSelectMap.get(action)
                                        .setBackgroundResource(0);
                            }
                            menuItemText.setTextColor(getResources().getColor(
                                    R.color.home_tab_selected));
                            menuItemText
                                    .setBackgroundResource(R.drawable.cate_select_bg);
                            tempSelectMap.put(action, menuItemText);
                            if (action == 1) {
                                order = index;
                                // Index 4 is stored as 100, which referData maps back to label 4.
                                if (order == 4) {
                                    order = 100;
                                }
                            } else if (action == 2) {
                                tag = lists.get(index);
                            } else if (action == 3) {
                                area = lists.get(index);
                            } else if (action == 4) {
                                // Reset first so that a label that is not a number leaves year at
                                // 1, the no-year value.
                                year = 1;
                                try {
                                    year = Integer.parseInt(lists.get(index));
                                } catch (Exception e) {
                                    ;
                                }
                            } else if (action == 5 || action == 7) {
                                order = index + 1;
                            } else if (action == 6 || action == 8) {
                                // Menu index to server type: 1 gives 2, 2 gives 1, 3 gives 4 and 0
                                // gives 0; any other index keeps the previous type.
                                if (index == 1) {
                                    type = 2;
                                } else if (index == 2) {
                                    type = 1;
                                } else if (index == 3) {
                                    type = 4;
                                } else if (index == 0) {
                                    type = 0;
                                }
                            }
                            page = 1;
                            // referData rebuilds paramsMap and the summary and reloads from page
                            // 1.
                            referData();
                        }
                    }
                });
            }
            // Each call adds one row to menuLayout, so rows appear in the order of the calls.
            menuLayout.addView(view);
        }
    }
}
