/*
 * Keeps one inflated layout in main across view rebuilds. The isBuild flag makes init() run at
 * most once. init() runs through lazyLoad, started either by a subclass's onCreateView or by a
 * visibility hint that arrives after the view exists.
 */
package com.obmevia.zmtfeeds.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * SDK Fragment 的基类：布局只加载一次，init() 只执行一次（首次建立视图时，或视图已在时变为可见时）
 */
public abstract class ZMTBaseFragment extends Fragment {

    /**
     * The inflated root, kept for the fragment's lifetime, so views found in init() stay valid
     * after the view is rebuilt.
     */
    protected View main;

    // 可见性变化时视图是否已建立
    protected boolean isViewShown = false;

    // init() 是否已执行
    protected boolean isBuild = false;

    /**
     * 加载布局到 main；视图重建时沿用原来的 main
     */
    protected void setContentView(LayoutInflater inflater, int layoutId) {
        // Inflates with no parent the first time. Later calls detach the kept view from its old
        // container so it can be returned again, because a view that still has a parent cannot be
        // added elsewhere.
        if (main == null) {
            main = inflater.inflate(layoutId, null);
        } else if (main.getParent() instanceof ViewGroup) {
            ((ViewGroup) main.getParent()).removeView(main);
        }
    }

    /**
     * Before onCreateView, getView() is null, so an early hint only records false and loads
     * nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isViewShown = getView() != null;
        if (isViewShown && isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * isBuild is set before init() runs, so a second call, even one made from inside init(), does
     * nothing.
     */
    protected void lazyLoad() {
        if (!isBuild) {
            isBuild = true;
            init();
        }
    }

    protected abstract void init();
}
