/*
 * Shows one category's hot ranking as a paged list, loaded through MovieManage.hotRank with page,
 * order and type as parameters. flag records what started a request, so the response can finish
 * the matching list animation: 0 for the first load, 1 for pull refresh, 2 for load more. A page 1
 * response replaces the list and later pages append to it. A failed load-more steps page back.
 */
package com.lorvinex.ttkvod.hot;

import android.view.View;
import android.widget.AdapterView;

import com.briterex.ttkvod.R;
import com.lorvinex.basefragment.BaseFragment;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.entity.MovieList;
import com.lorvinex.http.MovieManage;
import com.lorvinex.http.OnHttpResponseListener;
import com.lorvinex.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotFragment extends BaseFragment {

    RefreshListView listView;
    HotListAdapter adapter;
    List<MovieInfo> lists;
    /**
     * 1-based page number sent with the next request.
     */
    int page = 1;
    int flag;

    /**
     * Ranking period sent to the server: 1 weekly, 2 monthly, 3 total, as set by HotActivity.
     */
    int order = 1;

    /**
     * 0全部 1电影 2电视剧 3动漫 4综艺
     */
    int type;
    /**
     * isInit marks that a first load was started. requestOrder is the order sent in the latest
     * request, which init compares against order.
     */
    boolean isInit;
    int requestOrder;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only stores the order. A reload happens through referData or the next init.
     */
    public void setOrder(int order) {
        if (this.order != order) {
            this.order = order;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void initialize() {
        lists = new ArrayList<>();
        adapter = new HotListAdapter(baseActivity, lists, 0);
    }

    @Override
    protected void initView() {
        listView = (RefreshListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setDividerHeight(1);
        listView.removeHeaderView();
        listView.removeFooterView();
        listView.setonRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                flag = 1;
                page = 1;
                requestEmit();
            }

            @Override
            public void onLeadMore() {
                flag = 2;
                page++;
                requestEmit();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                baseActivity.goMovieInfo(adapter.getItem(position).getId());
            }
        });
    }

    /**
     * Loads page 1 when nothing has been requested yet, or when order differs from the last order
     * sent. Example: the order changes from 1 to 2 while this page is off screen; requestOrder 1
     * differs from 2, so selecting the page reloads it.
     */
    public void init() {
        if (!isInit || requestOrder != order) {
            page = 1;
            flag = 0;
            requestEmit();
            isInit = true;
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // listView is null until initView has run. After that, each visibility change scrolls the
        // list back to the top.
        if (listView != null) {
            listView.setSelectionFromTop(0, 1);
        }
    }

    public void referData() {
        // Starts the list's own refresh. It does nothing before initView has created listView.
        if (listView != null) {
            listView.autoRefresh();
        }
    }

    public void requestEmit() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", page);
        paramMap.put("order", order);
        paramMap.put("type", type);

        // Recorded when the request is sent, so init can tell later whether the order has changed
        // since.
        requestOrder = order;

        MovieManage.getInstance().hotRank(paramMap, new OnHttpResponseListener() {
            @Override
            public void onNetDisconnect() {

            }

            @Override
            public void onSucces(Object object, boolean isCache) {
                // The dialog is dismissed on both the success and the error path.
                baseActivity.progressDialog.dismiss();

                if (flag == 1) {
                    listView.onRefreshComplete();
                } else if (flag == 2) {
                    listView.onLeadMoreComplete();
                }
                final MovieList movieList = (MovieList) object;
                if (movieList.getS() != 1) {
                    baseActivity.showMsg(movieList.getErr_str());
                } else {
                    if (movieList.getD() != null && movieList.getD().getData() != null) {
                        // Page 1 replaces the old rows; later pages append. A page 1 result also
                        // scrolls to the top.
                        if (page == 1) {
                            lists.clear();
                        }
                        lists.addAll(movieList.getD().getData());
                        adapter.notifyDataSetChanged();
                        if (page == 1) {
                            listView.setSelectionFromTop(0, 1);
                        }
                    } else {
                        // When no data comes back, the footer text depends on whether any rows are
                        // already shown.
                        if (lists.size() == 0) {
                            listView.setFooterText("没有更多数据");
                        } else {
                            listView.setFooterText("加载更多");
                        }
                    }
                }

            }

            @Override
            public void onError(String error) {
                baseActivity.progressDialog.dismiss();
                if (flag == 1) {
                    listView.onRefreshComplete();
                } else if (flag == 2) {
                    listView.onLeadMoreComplete();
                    // Rolls back the increment made in onLeadMore. If page 3 fails, page returns
                    // to 2, so the next load-more asks for page 3 again.
                    page--;
                }
            }
        });
    }
}
