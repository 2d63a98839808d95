/*
 * Main feed screen: a channel tab bar above a ViewPager with one ZMTNewsItemFragment per channel.
 * init() runs once, sends the general log and requests the channel list. Results arrive on the
 * network thread and are posted to a main-thread Handler, then become either the tabs and pages or
 * an error with tap-to-retry. Selecting a page highlights its tab and refreshes that channel.
 * onResume and onPause add the seconds spent in between to the stored list-stay total.
 */
package com.obmevia.zmtfeeds.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.listen.OnNewsMoveDetailListener;
import com.obmevia.zmtfeeds.listen.ZMTNFTHttpRequestListener;
import com.obmevia.zmtfeeds.model.ZMTLogDAO;
import com.obmevia.zmtfeeds.util.CodeUtil;
import com.obmevia.zmtfeeds.util.ThemUtil;
import com.obmevia.zmtfeeds.view.loading.ZMTLoadingView;
import com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsSDK;

import java.util.ArrayList;

import callback.ZMTFeedsCallback;

/**
 * 信息流主页：频道栏加每个频道一页的新闻列表（ZMTNewsItemFragment）
 */
@SuppressLint("ValidFragment")
public class ZMTNewsFragment extends ZMTBaseFragment {
    private ZMTFeedsCallback zmtFeedsCallback;
    private OnNewsMoveDetailListener onNewsMoveDetailListener;
    private LinearLayout zmt_channel_bar;
    private ViewPager zmt_view_pager;
    private ZMTLoadingView zmt_news_loading;
    private TextView zmt_news_error;
    private ArrayList<ZMTNFChannelInfo> channels = new ArrayList<>();
    private ArrayList<ZMTNewsItemFragment> fragments = new ArrayList<>();
    private Handler handler = new Handler();

    /**
     * 列表页停留时间计时
     **/
    private long startTime;

    /**
     * The callback and listener live only in fields, not in arguments, so a fragment re-created by
     * the system has both null. zmtFeedsCallback is null-checked before use, and the listener is
     * passed to each channel page as it is.
     */
    public static ZMTNewsFragment newInstance(ZMTFeedsCallback callback, OnNewsMoveDetailListener listener) {
        ZMTNewsFragment fragment = new ZMTNewsFragment();
        fragment.zmtFeedsCallback = callback;
        fragment.onNewsMoveDetailListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 频道页每次重新生成；恢复出来的旧频道页没有频道信息，所以不恢复子 Fragment
        super.onCreate(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses main when the view is rebuilt, so the references and listeners set in init()
        // still apply.
        setContentView(inflater, R.layout.zmt_fragment_news);
        // On first creation isViewShown is still false, so init() runs here. Later rebuilds skip
        // it because isBuild is already true.
        if (!isViewShown && !isBuild) {
            lazyLoad();
        }
        return main;
    }

    @Override
    protected void init() {
        zmt_channel_bar = (LinearLayout) main.findViewById(R.id.zmt_channel_bar);
        zmt_view_pager = (ViewPager) main.findViewById(R.id.zmt_view_pager);
        zmt_news_loading = (ZMTLoadingView) main.findViewById(R.id.zmt_news_loading);
        zmt_news_error = (TextView) main.findViewById(R.id.zmt_news_error);
        // The theme color is stored without '#'; parseColor throws if the result is not a valid
        // color string.
        zmt_news_loading.setLoadingColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getControlsColor()));
        // Tapping the error text requests the channels again.
        zmt_news_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadChannels();
            }
        });
        zmt_view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectChannel(position);
            }
        });
        // 上次使用的访问次数和停留时长
        ZMTNewsFeedsSDK.getInstance(getActivity()).sendGeneralLog();
        loadChannels();
    }

    private void loadChannels() {
        zmt_news_error.setVisibility(View.GONE);
        zmt_news_loading.setVisibility(View.VISIBLE);
        // The listener runs on the network thread, so both results are posted to the Handler,
        // which was created with the fragment on the main thread.
        ZMTNewsFeedsSDK.getInstance(getActivity()).loadChannels(new ZMTNFTHttpRequestListener<ArrayList<ZMTNFChannelInfo>>() {
            @Override
            public void onSuccess(final ArrayList<ZMTNFChannelInfo> data) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty channel list is shown as an error, just as a failed request is.
                        if (data.size() == 0) {
                            showError("没有频道");
                        } else {
                            showChannels(data);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, final String errorMsg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showError(errorMsg);
                    }
                });
            }
        });
    }

    /**
     * Adds a retry hint under the message and reports the same message through getAdFail.
     */
    private void showError(String msg) {
        zmt_news_loading.setVisibility(View.GONE);
        zmt_news_error.setText(msg + "\n点击重试");
        zmt_news_error.setVisibility(View.VISIBLE);
        if (zmtFeedsCallback != null) {
            zmtFeedsCallback.getAdFail(msg);
        }
    }

    private void showChannels(ArrayList<ZMTNFChannelInfo> data) {
        // A result that arrives after the fragment is detached is dropped, because getActivity()
        // would give no context for the tabs. showError has no such check.
        if (!isAdded()) {
            return;
        }
        zmt_news_loading.setVisibility(View.GONE);
        // Each successful load rebuilds the channels, pages and tabs from scratch, so a retry
        // replaces everything.
        channels.clear();
        channels.addAll(data);
        fragments.clear();
        zmt_channel_bar.removeAllViews();
        // 12 dp is converted to pixels once and used as each tab's left and right padding.
        int padding = CodeUtil.dip2px(getActivity(), 12);
        for (int i = 0; i < channels.size(); i++) {
            ZMTNewsItemFragment fragment = ZMTNewsItemFragment.newInstance(channels.get(i));
            fragment.setOnNewsMoveDetailListener(onNewsMoveDetailListener);
            fragments.add(fragment);
            TextView tab = new TextView(getActivity());
            tab.setText(channels.get(i).getChannelName());
            tab.setTextSize(16);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // A final copy of the index, so each tab's click handler keeps its own position.
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already showing scrolls that channel's list to the
                    // top instead of switching pages.
                    if (zmt_view_pager.getCurrentItem() == position) {
                        fragments.get(position).gotoTop();
                    } else {
                        zmt_view_pager.setCurrentItem(position);
                    }
                }
            });
            zmt_channel_bar.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Pages come from the prebuilt fragments list. The child fragment manager nests them under
        // this fragment, and the pager adds each one the first time it is needed.
        zmt_view_pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // setAdapter does not report the first page through onPageSelected, so the starting page
        // is highlighted and refreshed here, after the pager has been laid out.
        zmt_view_pager.post(new Runnable() {
            @Override
            public void run() {
                selectChannel(zmt_view_pager.getCurrentItem());
            }
        });
        // Success is reported once the tabs and pages are in place, before any news has loaded.
        if (zmtFeedsCallback != null) {
            zmtFeedsCallback.getAdSuccess();
        }
    }

    // 标出当前频道，并加载它的新闻
    private void selectChannel(int position) {
        // The selected tab gets the theme color and every other tab gets #333333. Each child of
        // the bar is cast to TextView, so the bar must hold only tabs.
        int selected = Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getControlsColor());
        for (int i = 0; i < zmt_channel_bar.getChildCount(); i++) {
            ((TextView) zmt_channel_bar.getChildAt(i)).setTextColor(i == position ? selected : Color.parseColor("#333333"));
        }
        // Refresh runs on every selection. A position past the end of the fragment list only
        // recolors the tabs.
        if (position < fragments.size()) {
            fragments.get(position).Refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stored in whole seconds to match the unit onPause adds.
        startTime = System.currentTimeMillis() / 1000;
    }

    @Override
    public void onPause() {
        super.onPause();
        ZMTLogDAO instance = ZMTLogDAO.getInstance(getActivity());
        // Adds the whole seconds since the last onResume to the stored total; for example, a
        // resume at 1000 s and a pause at 1090 s add 90.
        instance.setList_page_stay(instance.getList_page_stay() + (System.currentTimeMillis() / 1000) - startTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending posts, so a late network result never touches views after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
