/*
 * Embeds a news-feed fragment made by ZMTNewsFeedsUI into this page's fragmentContent container
 * and publishes whether the page is visible. The feed is created with a callback that only logs ad
 * fetch results. Visibility changes are mirrored into the static AdManage.isZmfeedShow flag for
 * other code to read.
 */
package com.lorvinex.ttkvod.home;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import callback.ZMTFeedsCallback;

import com.briterex.ttkvod.R;
import com.lorvinex.tools.AdManage;
import com.obmevia.zmtfeeds.fragment.ZMTNewsFragment;
import com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsUI;

public class ZmFeedFragment extends BaseMainFragment {

    public static final String APPKEY = "YOUR_ZMT_APP_KEY"; // 正式AppKey
    public static final String APP_SECRET = "YOUR_ZMT_APP_SECRET"; // 正式AppSecret
    ZMTNewsFragment zmtNewsFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zm_feed;
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected void initView() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        zmtNewsFragment = ZMTNewsFeedsUI.createFeedsFragment(zmtFeedsCallback, null);
        ft.replace(R.id.fragmentContent, zmtNewsFragment);
        // commitAllowingStateLoss lets the replacement go through even after the fragment's state
        // has been saved, at the cost of that change not being restored with the state.
        ft.commitAllowingStateLoss();
    }

    private ZMTFeedsCallback zmtFeedsCallback = new ZMTFeedsCallback() {
        @Override
        public void getAdSuccess() {
            debugError("获取成功");

        }

        @Override
        public void getAdFail(String s) {
            debugError("获取失败 = " + s);
        }
    };


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // The flag simply follows menuVisible: true while this page is the visible one, false
        // otherwise.
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            AdManage.isZmfeedShow = true;
        } else {
            AdManage.isZmfeedShow = false;
        }
    }
}
