/*
 * Runs the movie search screen: a text box that fetches name suggestions as the user types, a full
 * search with category tabs, hot-search lists, a stored search history, and a form to request a
 * title that returned nothing. Typing calls searchName for suggestions. The search button, a
 * suggestion tap, a history tap or the SEARCH_NAME intent extra call searchInfo, which shows full
 * results and records the term with addSearchHis. The flags isSearchInfo and isSearchReturn are
 * shared by the text watcher and the network callbacks: the first keeps suggestion requests from
 * starting or from overwriting full results, the second blocks a new full search until the last
 * one answers. The activity registers with EventBus in initialize and unregisters in onDestroy,
 * and moves the search bar between two containers when a SearchTitleCanShowMessage arrives.
 */
package com.lorvinex.ttkvod.search;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.briterex.ttkvod.R;
import com.lorvinex.ad.TTKVodAdManage;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.BaseEntity;
import com.lorvinex.entity.FeedbackMessage;
import com.lorvinex.entity.HomeCate;
import com.lorvinex.entity.HotMovie;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.entity.SearchHis;
import com.lorvinex.entity.SearchList;
import com.lorvinex.entity.event.SearchTitleCanShowMessage;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.ConfigManage;
import com.lorvinex.http.MovieManage;
import com.lorvinex.http.OnHttpResponseListener;
import com.lorvinex.http.UserHttpManager;
import com.lorvinex.sql.model.SearchHisModel;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.MainActivity;
import com.lorvinex.ttkvod.home.AdClickListener;
import com.lorvinex.ttkvod.setting.ServerInActivity;
import com.lorvinex.view.GridViewForScrollView;
import com.lorvinex.view.TextDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchActivity extends BaseActivity {
    /**
     * Intent extra key; a non-empty value fills the search box and runs a full search as soon as
     * the search view is wired.
     */
    public static final String SEARCH_NAME = "searchName";
    View searchView;
    View tempMenuLine;
    View searchBegBtn;
    View deleteBtn;
    EditText searchTitleText;
    TextView searchBtn;
    ImageView adImage;
    View hotScrollView;
    RecyclerView searchNameList;
    View emptyView;
    /**
     * Time in milliseconds of the last request-a-title send, used to drop taps less than 2000 ms
     * apart.
     */
    long time;

    /**
     * Confirmation dialog for clearing history, built on the first tap of the delete button and
     * reused after that.
     */
    private TextDialog cClearTip;
    /**
     * Adapter of the history grid; the first non-empty setHistoryListData call creates it, and
     * later calls refill it in place, so the grid keeps the same adapter.
     */
    private HistoryGridAdapter cHistoryAdapter;
    View appBarLayout;
    View collapsing;
    ViewGroup titleSearchLayout;
    ViewGroup searchLayout;
    LinearLayout adLayout;
    LinearLayout adParentLayout;
    LinearLayout hotSearchLayout;
    RelativeLayout listScrollView;
    LinearLayout scrollViewLayout;
    LinearLayout menuLayout;
    TextView searchBegText;
    /**
     * Ad entry from the hot-search response; stays null until requestHotEmit succeeds.
     */
    HomeCate hotMovieAd;
    ImageLoader loader;
    DisplayImageOptions options;
    private SearchRequest mSearchRequest;
    String searchName = "";

    /**
     * Opens the detail page for the MovieInfo stored as the clicked view's tag; a view without a
     * tag is ignored.
     */
    View.OnClickListener movieClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MovieInfo movieInfo = (MovieInfo) v.getTag();
            if (movieInfo != null) {
                goMovieInfo(movieInfo.getId());
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.new_activity_search;
    }

    @Override
    protected void initialize() {
        // getStringExtra returns null when the extra is absent, and initSearchView treats that the
        // same as empty through TextUtils.isEmpty.
        searchName = getIntent().getStringExtra(SEARCH_NAME);
        loader = ImageLoader.getInstance();
        options = application.imageOption();
        mSearchRequest = new SearchRequest(this);
        // This registration is matched by the unregister in onDestroy; without it the bus would
        // keep a reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(SearchTitleCanShowMessage message) {
        showAction(message.isVisible);
    }

    /**
     * Moves the shared searchView into the title bar container when isShow is true, or into the
     * in-page searchLayout when it is false, and sets the search button color to suit each
     * background. The visibility checks make a repeated call with the same value do nothing. A
     * view can have only one parent, so its current parent is emptied first; removeAllViews
     * removes every child of that parent, not just searchView.
     */
    private void showAction(boolean isShow) {
        if (isShow) {
            if (searchLayout.getVisibility() != View.GONE) {
                if (searchView.getParent() != null)
                    ((ViewGroup)searchView.getParent()).removeAllViews();
                searchLayout.setVisibility(View.GONE);
                titleSearchLayout.addView(searchView);

                searchBtn.setTextColor(getResources().getColor(R.color.white));
            }

        } else {
            if (searchLayout.getVisibility() != View.VISIBLE) {
                if (searchView.getParent() != null)
                    ((ViewGroup)searchView.getParent()).removeAllViews();
                searchLayout.setVisibility(View.VISIBLE);
                searchLayout.addView(searchView);

                searchBtn.setTextColor(getResources().getColor(R.color.home_tab_selected));
            }
        }
    }

    /**
     * Last text sent for suggestions. searchName skips a request for the same text, and searchInfo
     * resets it so the same text can be suggested again.
     */
    String lastSearchText = "";

    /**
     * Category tab labels (all, movies, TV series, anime, variety shows); a tab's index is passed
     * to searchInfo as the search type.
     */
    final String[] tags = {"全部", "电影", "电视剧", "动漫", "综艺"};

    /**
     * Finds the views, sizes the header, sets up the ad area, loads hot searches and history, and
     * wires the request-a-title button. It then calls initSearchView, which needs searchTitleText,
     * deleteBtn, searchBtn and the list views to be assigned already.
     */
    private void init() {
        searchView = getLayoutView(R.layout.search_title_layout);
        collapsing = findViewById(R.id.collapsing);
        appBarLayout = findViewById(R.id.appBarLayout);
        searchLayout = (ViewGroup)findViewById(R.id.searchLayout);
        titleSearchLayout = (ViewGroup)findViewById(R.id.titleSearchLayout);

        int screenWidth = getScreenWidth();
        int width = screenWidth;
        // Header height is 16:9 of the screen width, with the integer division done first. For a
        // 1080 px screen, 1080 / 16 = 67, and 67 times 9 gives 603 px rather than 607.5.
        int height = width / 16 * 9;
        collapsing.getLayoutParams().height = height;
        appBarLayout.getLayoutParams().height = height;

        adLayout = (LinearLayout)findViewById(R.id.adLayout);
        // With ads off, or when checkInServer is true, the hot-search ad image is used. Otherwise
        // a native ad is requested into adLayout, and the hot-search image is the fallback when no
        // ad is available.
        if (!TTKVodConfig.isShowAd || TTKVodConfig.checkInServer()){
            if (hotMovieAd != null) {
                loader.displayImage(hotMovieAd.getPic(), adImage, application.imageOption());
                adImage.setOnClickListener(new AdClickListener(that, hotMovieAd));
            }
        } else {
            TTKVodAdManage ttkVodAdManage = new TTKVodAdManage(that);
            ttkVodAdManage.showNativiAd(adLayout, TTKVodConfig.getAdConfig().getSearch_2(), 0, new TTKVodAdManage.OnNativeModelCallback() {
                @Override
                public void modelCall(List<NativeExpressADView> list) {

                }

                @Override
                public void onNoAd() {
                    if (hotMovieAd != null) {
                        loader.displayImage(hotMovieAd.getPic(), adImage, application.imageOption());
                        adImage.setOnClickListener(new AdClickListener(that, hotMovieAd));
                    }
                }
            });
        }

        // The bar is added before its layout params are read, because addView gives default params
        // to a child that has none; the width is then forced to the full screen width.
        titleSearchLayout.addView(searchView);
        searchView.getLayoutParams().width = screenWidth;
        searchTitleText = (EditText)searchView.findViewById(R.id.searchTitleText);
        deleteBtn = searchView.findViewById(R.id.deleteBtn);
        searchBtn = (TextView)searchView.findViewById(R.id.searchBtn);
        searchTitleText.setSelection(0);

        adImage = (ImageView)findViewById(R.id.adImage);
        hotSearchLayout = (LinearLayout)findViewById(R.id.hotSearchLayout);
        hotScrollView = findViewById(R.id.hotScrollView);

        searchNameList = (RecyclerView)findViewById(R.id.searchNameList);
        searchNameList.setLayoutManager(new LinearLayoutManager(that, LinearLayoutManager.VERTICAL, false));
        listScrollView = (RelativeLayout) findViewById(R.id.listScrollView);
        scrollViewLayout = (LinearLayout)findViewById(R.id.scrollViewLayout);
        menuLayout = (LinearLayout) findViewById(R.id.menuLayout);

        emptyView = findViewById(R.id.emptyView);
        searchBegBtn = findViewById(R.id.searchBegBtn);
        adParentLayout = (LinearLayout)findViewById(R.id.adParentLayout);
        searchBegText = (TextView)findViewById(R.id.searchBegText);

        // Asynchronous; the hot lists and the hot-search ad appear when the response arrives.
        requestHotEmit();

        // Shows the stored history at start. The list is a fresh copy because setHistoryListData
        // reverses it in place.
        SearchHisModel sModel = new SearchHisModel(this, TTKVodConfig.getUserId());
        List<SearchHis> list = new ArrayList<SearchHis>();
        list.addAll(sModel.find());
        setHistoryListData(list);

        searchBegBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap within 2000 ms of the last send is dropped, so a double tap does not
                // request one title twice.
                if (System.currentTimeMillis() - time >= 2000) {
                    time = System.currentTimeMillis();

                    // searchBegText holds the term that found nothing, set by searchName or
                    // searchInfo; after searchInfo it may start with the category label.
                    final String movieName = searchBegText.getText().toString();

                    // Sends the request through the feedback API with message type 1; only the
                    // detail part of the message is serialized to JSON.
                    UserHttpManager.getInstance().sendFeedback2(ServerInActivity.MODEL, ServerInActivity.OS,
                            TTKVodConfig.version, new Gson().toJson(makeFeedbackMessage(1, "求片：" + movieName).getMsg()),
                            movieName, 0, new AbstractHttpRepsonse() {
                                @Override
                                public void onSucces(Object response, boolean fromCache) {
                                    BaseEntity entity = (BaseEntity) response;
                                    if (entity.getS() != 1) {
                                        showMsg(entity.getErr_str());
                                    } else {
                                        showMsg("求片成功");
                                        // Clearing the box triggers the text watcher's empty
                                        // branch, which brings back the hot lists and history.
                                        searchTitleText.setText("");
                                    }
                                }
                            });
                }
            }
        });
        initSearchView();
    }

    @Override
    protected void initView() {
        init();
    }

    /**
     * Builds a feedback message stamped with the current time in whole seconds, cast to int, and
     * with the current user id.
     */
    public static FeedbackMessage makeFeedbackMessage(int type, String content) {
        FeedbackMessage.DetailMessage msg = new FeedbackMessage.DetailMessage(type, content);

        FeedbackMessage message = new FeedbackMessage();
        message.setMsg(msg);
        message.setTime((int) (System.currentTimeMillis() / 1000));
        message.setFromuid(TTKVodConfig.getUserId());

        return message;
    }

    /**
     * Wires the search box: typing asks for suggestions, clearing restores the start page, and the
     * search button runs a full search. When the activity was opened with a SEARCH_NAME extra,
     * that term is searched right away.
     */
    public void initSearchView() {
        searchTitleText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text decides the state, so a box holding only spaces counts as
                // empty.
                if (s.toString().trim().length()>0) {
                    deleteBtn.setVisibility(View.VISIBLE);
                    searchBtn.setEnabled(true);
                    hotScrollView.setVisibility(View.GONE);

                    // Skipped while isSearchInfo is set, so filling the box from a history entry,
                    // a suggestion or the intent term does not also start a suggestion request.
                    if (!isSearchInfo)
                        searchName(s.toString().trim());
                } else {
                    deleteBtn.setVisibility(View.GONE);
                    searchBtn.setEnabled(false);
                    hotScrollView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    listScrollView.setVisibility(View.GONE);
                    // Leaving full-search mode lets the next typed text fetch suggestions again.
                    // History is reloaded because a search may have added to it.
                    isSearchInfo = false;

                    SearchHisModel sModel = new SearchHisModel(SearchActivity.this, TTKVodConfig.getUserId());
                    List<SearchHis> list = new ArrayList<SearchHis>();
                    list.addAll(sModel.find());
                    setHistoryListData(list);
                }
            }
        });

        searchTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the box returns to suggestion mode and asks for suggestions for the
                // current text; searchName returns early if that text equals lastSearchText.
                isSearchInfo = false;
                searchName(searchTitleText.getText().toString());
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTitleText.setText("");
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = searchTitleText.getText().toString().trim();
                // Ignored while the box is empty or while a full search is still waiting for its
                // reply.
                if (text.length() == 0 || !isSearchReturn)
                    return;
                isSearchInfo = true;
                searchInfo(text,0);
                // The term is recorded at once, before the search result arrives.
                addSearchHis(text);
            }
        });
        if (!TextUtils.isEmpty(searchName)) {
            // isSearchInfo is set before setText so the text watcher does not request suggestions;
            // performClick then runs the full search and records the term.
            isSearchInfo = true;
            searchTitleText.setText(searchName);
            searchTitleText.setSelection(searchTitleText.getText().length());
            searchBtn.performClick();
        }
    }

    /**
     * Requests title suggestions for name and shows them in searchNameList, or shows the empty
     * view with the request-a-title form. The category tabs are hidden while suggestions show, and
     * a request for the same text as the last one is skipped.
     */
    public void searchName(final String name) {
        removeAdView();

        if (lastSearchText.equals(name))
            return;

        lastSearchText = name;
        mSearchRequest.searchName(name, new OnHttpResponseListener(){
            @Override
            public void onSucces(Object response, boolean isCache) {
                SearchList listData = (SearchList) response;
                // The reply is applied only if it succeeded, the box is still non-empty and no
                // full search has started since. This keeps a late suggestion reply from replacing
                // full results or reappearing after the box was cleared.
                if (listData.getS() == 1 && searchTitleText.getText().toString().trim().length() != 0 && !isSearchInfo) {
                    // Here only a missing data list counts as no match; an empty list still gets
                    // an adapter.
                    if (listData.getD() == null || listData.getD().getData() == null){
                        emptyView.setVisibility(View.VISIBLE);
                        listScrollView.setVisibility(View.GONE);
                        searchBegText.setText(name);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        listScrollView.setVisibility(View.VISIBLE);
                        RecycleSearchNameAdapter adapter = new RecycleSearchNameAdapter(SearchActivity.this, listData.getD().getData());
                        // Choosing a suggestion fills the box in full-search mode, runs a full
                        // search over all categories and records the name.
                        adapter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MovieInfo info = (MovieInfo) view.getTag();
                                isSearchInfo = true;
                                searchTitleText.setText(info.getName());
                                searchTitleText.setSelection(searchTitleText.getText().toString().length());
                                searchInfo(info.getName(),0);
                                addSearchHis(info.getName());
                            }
                        });
                        searchNameList.setAdapter(adapter);
                    }
                } else if (listData.getS() != 1) {
                    // A non-success status shows the server's error text; onError and
                    // onNetDisconnect below do nothing.
                    showMsg(listData.getErr_str());
                }
            }
            @Override
            public void onError(String text) {}
            @Override
            public void onNetDisconnect() {}});
    }

    /**
     * Stores text as the newest history entry. Any entry with the same name is deleted first, so
     * each name is stored once, and then at most one entry is trimmed to hold the count at 10.
     */
    public void addSearchHis(String text) {
        SearchHisModel sModel = new SearchHisModel(this, TTKVodConfig.getUserId());
        List<SearchHis> list = new ArrayList<SearchHis>();
        list.addAll(sModel.find());
        // The loop breaks right after removing from the list it iterates, which avoids a
        // ConcurrentModificationException.
        for (SearchHis h : list) {
            if (text.equals(h.getName())) {
                sModel.delete(h.getId());
                list.remove(h);
                break;
            }
        }
        SearchHis his = new SearchHis();
        his.setName(text);
        int sec = (int) (System.currentTimeMillis() / 1000);
        his.setTime(sec);
        sModel.insert(his);

        list.clear();
        list.addAll(sModel.find());
        // Deletes the entry at index 0 of find()'s result when there are more than 10. Example: 10
        // stored plus a new name gives 11, so one is removed and 10 remain. Searching a stored
        // name again deletes and re-inserts it, so the count stays 10 and nothing is trimmed.
        if (list.size() > 10) {
            sModel.delete(list.get(0).getId());
            list.remove(list.get(0));
        }
    }

    /**
     * Runs a full search for text in category type, an index into tags with 0 for all, and shows
     * the results with the category tabs rebuilt for that type.
     */
    public void searchInfo(String text,int type) {
        // Reset so that returning to suggestion mode with the same text still sends a request.
        lastSearchText = "";

        hideInputMethod();
        createMenuItem(type);


        // Blocks the search button until one of the three callbacks below sets this back to true.
        isSearchReturn = false;
        MovieManage.getInstance().search(text, "id,type,name,pic,directors,actors,tag,point,mark", type,
                TTKVodConfig.getDynamicConfig().getFunction_handler().getSearch().getSearch_index(), new OnHttpResponseListener() {
            @Override
            public void onSucces(Object response, boolean isCache) {
                isSearchReturn = true;
                SearchList listData = (SearchList) response;
                if (listData.getS() != 1) {
                    showMsg(listData.getErr_str());
                } else {
                    // No results: the empty view shows the category label and the term for the
                    // request form. For a specific category, the data object is replaced by one
                    // holding an empty list; for type 0, the null check in the adapter step below
                    // gives the same empty list.
                    if (listData.getD() == null || listData.getD().getData() == null || listData.getD().getData().size() == 0){
                        emptyView.setVisibility(View.VISIBLE);
                        searchBegText.setText(getSelectTypeText() + " " + text);
                        if (type==0){
                            listScrollView.setVisibility(View.VISIBLE);
                        }else{
                            listScrollView.setVisibility(View.VISIBLE);
                            listData.setD(new SearchList.SearchListD());
                            listData.getD().setData(new ArrayList<MovieInfo>());
                        }
                    } else {
                        emptyView.setVisibility(View.GONE);
                        listScrollView.setVisibility(View.VISIBLE);
                    }
                    RecycleSearchInfoAdapter sadapter = new RecycleSearchInfoAdapter(SearchActivity.this);
                    sadapter.setList(listData.getD() == null || listData.getD().getData() == null ? new ArrayList<MovieInfo>() : listData.getD().getData());
                    searchNameList.setAdapter(sadapter);

                    // Shows the category tabs that searchName hides.
                    addAdView();
                }
            }

            @Override
            public void onError(String text) {
                isSearchReturn = true;
            }
            @Override
            public void onNetDisconnect() {
                isSearchReturn = true;
            }
        });
    }

    /**
     * Returns the selected tab's label, or an empty string when no tab is selected or the all tab
     * is selected. Example: tab 电影 and term abc give the empty-view text 电影 abc, while the all tab
     * gives a leading space and then abc.
     */
    private String getSelectTypeText() {
        return tempMenuText != null && !tempMenuText.getText().toString().equals("全部") ? tempMenuText.getText().toString() : "";
    }

    /**
     * Label of the highlighted tab; together with tempMenuLine it tracks the current selection for
     * the tab click handler.
     */
    TextView tempMenuText;
    /**
     * Rebuilds one equal-width tab per tags entry and highlights the one at index, recording its
     * line and label as the current selection.
     */
    public void createMenuItem(int index){
        menuLayout.removeAllViews();

        for (int i=0; i<tags.length; i++) {
            View menuItem  = getLayoutView(R.layout.cate_menu_item);
            final TextView textView = (TextView) menuItem.findViewById(R.id.menuItemText);
            final View line = menuItem.findViewById(R.id.menuItemLine);
            textView.setText(tags[i]);
            final LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ll.weight = 1;
            menuItem.setLayoutParams(ll);
            if (i == index) {
                line.setVisibility(View.VISIBLE);
                textView.setTextColor(getResources().getColor(R.color.home_tab_selected));
                tempMenuLine = line;
                tempMenuText = textView;
            }
            // The tab's position is kept as its tag and passed as the search type.
            menuItem.setTag(i);
            menuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the tab that is already selected does nothing. Otherwise the
                    // highlight moves and a new search runs; searchInfo rebuilds all tabs, so
                    // these views are then replaced by new ones with the same selection.
                    if (line != tempMenuLine) {
                        line.setVisibility(View.VISIBLE);
                        textView.setTextColor(getResources().getColor(R.color.home_tab_selected));
                        
                        if (tempMenuLine != null) {
                            tempMenuLine.setVisibility(View.INVISIBLE);
                            tempMenuText.setTextColor(getResources().getColor(R.color.home_tab_noselected));
                        }
                        tempMenuLine = line;
                        tempMenuText = textView;
                        int type = (int) v.getTag();
                        searchInfo(searchTitleText.getText().toString().trim(), type);
                    }
                }
            });
            menuLayout.addView(menuItem);
        }
    }

    /**
     * Set by addAdView when ads are enabled and checkInServer is false, cleared by removeAdView;
     * only these two methods touch it.
     */
    boolean isAddAdView = false;
    public void addAdView() {
        menuLayout.setVisibility(View.VISIBLE);
        if (!isAddAdView && TTKVodConfig.isShowAd  && !TTKVodConfig.checkInServer()) {
            isAddAdView = true;
        }
    }

    public void removeAdView() {
        menuLayout.setVisibility(View.GONE);
        isAddAdView = false;
    }

    /**
     * Fetches hot titles and the hot-search ad. On success the four hot lists are filled, and with
     * ads off or in server mode the ad image is shown, since init may have run before hotMovieAd
     * was known. Errors are ignored.
     */
    public void requestHotEmit() {
        ConfigManage.getInstance().getHot(new OnHttpResponseListener(){

            @Override
            public void onSucces(Object response, boolean isCache) {
                HotMovie hotMovie =(HotMovie)response;
                if (hotMovie != null) {
                    setHotSearchData(hotMovie);
                    hotMovieAd = hotMovie.getAd();
                    if ((!TTKVodConfig.isShowAd || TTKVodConfig.checkInServer()) && hotMovieAd != null) {
                        loader.displayImage(hotMovieAd.getPic(), adImage, application.imageOption());
                        adImage.setOnClickListener(new AdClickListener(that, hotMovieAd));
                    }
                }
            }
            @Override
            public void onError(String text) {
            }
            @Override
            public void onNetDisconnect() {
            }});
    }

    /**
     * True while no full search is waiting for a reply; the search button checks it.
     */
    boolean isSearchReturn = true;
    /**
     * True while the box holds a term for full search rather than for suggestions; the text
     * watcher and suggestion replies read it.
     */
    boolean isSearchInfo = false;


    @Override
    public void finish() {
        // On API levels below 11, when the FLAG_OTHERS_APP_INVOKE extra is true, the main screen
        // is opened with the index tab selected before this activity closes.
        if (Build.VERSION.SDK_INT < 11 && getIntent().getBooleanExtra("FLAG_OTHERS_APP_INVOKE", false)) {
            application.setMenuId(R.id.indexRadio);
            goTargetActivity(MainActivity.class);
        }

        super.finish();
    }

    /**
     * Fills the hot-search panel: one ListView shared by four tabs (hot, TV series, variety,
     * anime), and each tab swaps in its own adapter. Tapping a row opens that title.
     */
    private void setHotSearchData(HotMovie hotMovie) {
        View panel = findViewById(R.id.search_hot_grid_panel);
        TextView hotTitleBtn = (TextView) findViewById(R.id.hotTitleBtn);
        TextView hotTvBtn = (TextView) findViewById(R.id.hotTvBtn);
        TextView hotZyBtn = (TextView) findViewById(R.id.hotZyBtn);
        TextView hotDmBtn = (TextView) findViewById(R.id.hotDmBtn);

        final HotSearchGridAdapter hotAdapter = new HotSearchGridAdapter(this, hotMovie.getData());
        final HotSearchGridAdapter tvAdapter = new HotSearchGridAdapter(this, hotMovie.getDianshiju());
        final HotSearchGridAdapter zyAdapter = new HotSearchGridAdapter(this, hotMovie.getZongyi());
        final HotSearchGridAdapter dmAdapter = new HotSearchGridAdapter(this, hotMovie.getDongman());
        final HotSearchGridAdapter[] adapters = {hotAdapter, tvAdapter, zyAdapter, dmAdapter};

        final TextView[] titles = {hotTitleBtn, hotTvBtn, hotZyBtn, hotDmBtn};

        final ListView hotSearchGrid = (ListView) findViewById(R.id.search_hot_grid);
        hotSearchGrid.setDividerHeight(0);
        hotSearchGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is read from the list at click time, so the row maps to whichever
                // tab is showing.
                HotSearchGridAdapter adapter = (HotSearchGridAdapter) parent.getAdapter();
                onSelectMovieInfo(adapter.getMovieInfo(position));
            }
        });
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //处理标题点击效果
                for (int i=0; i<titles.length; i++) {
                    titles[i].setTextColor(getResources().getColor(R.color.text_deep_content));
                }
                ((TextView)v).setTextColor(getResources().getColor(R.color.home_tab_selected));
                //处理子项显示
                int index = (int) v.getTag();
                hotSearchGrid.setAdapter(adapters[index]);
            }
        };

        // Each title's tag is its index into adapters, and titles and adapters are in the same
        // order.
        for (int i=0; i<titles.length; i++) {
            titles[i].setOnClickListener(onClickListener);
            titles[i].setTag(i);
        }

        if (hotMovie == null) {
            panel.setVisibility(View.GONE);
        } else {
            panel.setVisibility(View.VISIBLE);
            // Selects the first tab so the list has an adapter when the panel appears.
            titles[0].performClick();
        }
    }

    /**
     * 设置搜索历史列表数据
     *
     */
    private void setHistoryListData(List<SearchHis> list) {
        View panel = findViewById(R.id.search_history_list_panel);
        // Null or empty hides the panel; the clear-history handler relies on this by passing null.
        if (list == null || list.size() == 0) {
            panel.setVisibility(View.GONE);
            return;
        }
        // Reversed in place, so the caller's list changes too; callers pass fresh copies. The
        // adapter shows the first 10 entries of the reversed order.
        Collections.reverse(list);

        panel.setVisibility(View.VISIBLE);
        // The first adapter keeps this list object as its data; later calls clear that list and
        // copy the new entries into it.
        if (cHistoryAdapter == null) {
            cHistoryAdapter = new HistoryGridAdapter(this, list);
        } else {
            cHistoryAdapter.clear();
            cHistoryAdapter.put(list);
            cHistoryAdapter.notifyDataSetChanged();
        }

        GridViewForScrollView historySearchGrid = (GridViewForScrollView) findViewById(R.id.search_history_grid);
        // The grid and the delete button are wired only once, while the grid has no adapter yet.
        if (historySearchGrid.getAdapter() == null) {
            View delete = findViewById(R.id.search_history_delete);
            setSearchHistoryListPanel(historySearchGrid, delete);
        }
    }

    /**
     * Attaches the history adapter, runs a search when an item is tapped, and makes the delete
     * button ask for confirmation.
     */
    private void setSearchHistoryListPanel(GridViewForScrollView historySearchGrid, View delete) {
        historySearchGrid.setAdapter(cHistoryAdapter);
        historySearchGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HistoryGridAdapter adapter = (HistoryGridAdapter) parent.getAdapter();
                onSelectSearchHis(adapter.getSearchHis(position));
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap and reused. The negative button clears
                // history and the positive one only dismisses.
                if (cClearTip == null) {
                    cClearTip = new TextDialog(SearchActivity.this);
                    TextDialog.Builder builder = new TextDialog.Builder(SearchActivity.this);
                    builder.setTitle("清空");
                    builder.setMessage("您确定要清空搜索记录吗？");
                    builder.setNegativeButton("清空", cOnClearHistoryClick);
                    builder.setPositiveButton("保留", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    cClearTip = builder.create();
                }
                cClearTip.show();
            }
        });
    }

    /**
     * Empties the stored history table through SearchHisModel.
     */
    private void onClearSearchHistory() {
        SearchHisModel sModel = new SearchHisModel(this, TTKVodConfig.getUserId());
        sModel.clearTable();
    }

    /**
     * Runs a full search for a history entry the same way as the intent term: isSearchInfo is set
     * first, then the search button is clicked, which also moves the entry to the newest place.
     */
    private void onSelectSearchHis(SearchHis his) {
        isSearchInfo = true;
        searchTitleText.setText(his.getName());
        searchTitleText.setSelection(searchTitleText.getText().toString().length());
        searchBtn.performClick();
    }

    /**
     * Opens the selected hot title by id through goMovieInfoCanPlay.
     */
    private void onSelectMovieInfo(MovieInfo movieInfo) {
        goMovieInfoCanPlay(movieInfo.getId());
    }
    //-------------------------- cOnClearHistoryClick ------------------------

    /** 清空搜索历史 */
    private DialogInterface.OnClickListener cOnClearHistoryClick = new DialogInterface.OnClickListener() {
        // Clears storage, then the adapter list, then hides the panel; the check skips all of this
        // when no history was ever shown.
        @Override public void onClick(DialogInterface dialog, int which) {
            if (cHistoryAdapter != null) {
                onClearSearchHistory();
                cHistoryAdapter.clear();
                cHistoryAdapter.notifyDataSetChanged();
                setHistoryListData(null);
            }
        }
    };

    /** 搜索历史数据 */
    private class HistoryGridAdapter extends BaseAdapter {
        private BaseActivity cBaseActivity;
        private List<SearchHis> cHisList;

        /**
         * Reads the row height and text color once from resources; the list is held by reference,
         * not copied.
         */
        private HistoryGridAdapter(BaseActivity context, List<SearchHis> list) {
            cBaseActivity = context;
            cHisList = list;

            Resources res = context.getResources();
            ITEM_HEIGHT = res.getDimensionPixelSize(R.dimen.search_hot_listem_height);
            TEXT_COLOR = res.getColor(R.color.text_deep_content);
        }

        @Override
        public int getCount() {
            // Shows at most MAX_ITEM_COUNT rows; with the list reversed, these are its first 10
            // entries.
            return Math.min(MAX_ITEM_COUNT, cHisList.size());
        }

        @Override
        public Object getItem(int position) {
            return cHisList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item clicks look up entries by position, so the id is not used.
            return 0;
        }

        public SearchHis getSearchHis(int position) {
            return cHisList.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are built in code; the TextView gets the id hot_search_name so that a recycled
            // row can find it again below.
            if (convertView == null) {
                LinearLayout itemView = new LinearLayout(cBaseActivity);
                itemView.setGravity(Gravity.CENTER_VERTICAL);
                itemView.setOrientation(LinearLayout.HORIZONTAL);
                itemView.setMinimumHeight(ITEM_HEIGHT);

                TextView movieName = new TextView(cBaseActivity);
                movieName.setId(R.id.hot_search_name);
                movieName.setTextColor(TEXT_COLOR);
                movieName.setTextSize(16);
                movieName.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                movieName.setSingleLine();
                movieName.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams movieNameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                itemView.addView(movieName, movieNameParams);

                convertView = itemView;
            }

            SearchHis his = cHisList.get(position);
            TextView movieName = (TextView) convertView.findViewById(R.id.hot_search_name);
            movieName.setText(his.getName());
            return convertView;
        }

        private void clear() {
            cHisList.clear();
        }

        private void put(List<SearchHis> list) {
            cHisList.addAll(list);
        }

        // ------------------------------- 常量定义 ----------------------------------

        /** 最大加载数 */
        private final int MAX_ITEM_COUNT = 10;

        /** 高度 */
        private final int ITEM_HEIGHT;
        /** 电影名文本颜色 */
        private final int TEXT_COLOR;
    }
}
