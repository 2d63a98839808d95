/*
 * Builds the home screen as a horizontal strip of menu tabs above a ViewPager with one child
 * fragment per tab. initialize fills tags and viewContainter side by side from arrTag and typeArr,
 * so position i means the same page in the strip, the pager adapter and the fragment list. The
 * strip and the adapter are built from those lists in initView, so both come out empty unless
 * initialize has filled them first. A tab click moves the pager, and every page change runs
 * changeSelectTag and the page's init. tempTextView and tempLine track the highlighted tab across
 * both paths.
 */
package com.lorvinex.ttkvod.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.HomeMenuItem;
import com.lorvinex.tools.BitmapCondense;

import java.util.ArrayList;
import java.util.List;

public class PageHomeFragment extends BaseMainFragment {

    /**
     * Shows the fragments in viewContainter. Its page positions match the tab indexes in
     * homeMenuLayout.
     */
    ViewPager viewPager;
    //滑块数量
    ArrayList<BaseMainFragment> viewContainter = new ArrayList<>();
    //标签
    List<HomeMenuItem> tags = new ArrayList<>();
    LinearLayout homeMenuLayout;
    HorizontalScrollView cateScrollView;
    View channelBtn;
    HomeActionBar homeActionBar;
    LinearLayout homeActionLayout;
    //一次性显示的数量
    int maxNum = 6;
    //菜单名字，所属频道
    String[] arrTag = {"首页", "天粉", "电视剧", "电影", "综艺", "动漫", "专题", "片花", "资讯"};
    //菜单类型
    //首页0 天粉-1 电视剧2 电影1 综艺4 动漫3 专题-1 片花-2 资讯-3
    int[] typeArr = {0, -1, 2, 1, 4, 3, -1, -2, -3};
    /**
     * Read from the ad config in initialize. Only the value 1 adds the 天粉 tab and its AdFragment.
     */
    int isShowTf = 0;
    /**
     * Set to the page position each time the pager reports a selection.
     */
    int curFragmentIndex;

    public PageHomeFragment() {
    }


    @Override
    protected void initialize() {
        // When isShowTf is not 1, the 天粉 entry is skipped and each later page moves down one
        // position. Its id stays i + 1 from arrTag, so the ids become 1, 3, 4… and no longer equal
        // position + 1.
        isShowTf = TTKVodConfig.getAdConfig().getIsShowTf();
        //判断是否显示天粉菜单
        for (int i = 0; i < arrTag.length; i++) {
            // Position 0 always gets HomeFragment, with no type passed to it.
            if (i == 0) {
                HomeMenuItem item = new HomeMenuItem();
                item.setId(i + 1);
                item.setName(arrTag[i]);
                item.setType(typeArr[i]);
                tags.add(item);
                HomeFragment fragment = new HomeFragment();
                viewContainter.add(fragment);
            } else if (arrTag[i].equals("片花") || arrTag[i].equals("资讯")) {
                HomeMenuItem item = new HomeMenuItem();
                item.setId(i + 1);
                item.setName(arrTag[i]);
                item.setType(typeArr[i]);
                tags.add(item);
                NewListFragment fragment = new NewListFragment();
                fragment.setTag(arrTag[i]);
                viewContainter.add(fragment);
            } else if (arrTag[i].equals("天粉")) {
                if (isShowTf == 1) {
                    HomeMenuItem item = new HomeMenuItem();
                    item.setId(i + 1);
                    item.setName(arrTag[i]);
                    item.setType(typeArr[i]);
                    tags.add(item);
                    AdFragment fragment = new AdFragment();
                    viewContainter.add(fragment);
                }
            } else {
                HomeMenuItem item = new HomeMenuItem();
                item.setId(i + 1);
                item.setName(arrTag[i]);
                item.setType(typeArr[i]);
                tags.add(item);
                HomeListFragment fragment = new HomeListFragment();
                fragment.setType(item.getType());
                viewContainter.add(fragment);
            }
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_page_home;
    }

    @Override
    protected void initView() {
        channelBtn = findViewById(R.id.channelBtn);
        homeActionLayout = (LinearLayout) findViewById(R.id.homeActionLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        cateScrollView = (HorizontalScrollView) findViewById(R.id.cateScrollView);
        homeMenuLayout = (LinearLayout) findViewById(R.id.homeMenuLayout);
        // The action bar is built in code and placed inside homeActionLayout. setMenuVisibility
        // later calls its onCheck.
        homeActionBar = new HomeActionBar(baseActivity);
        homeActionLayout.addView(homeActionBar.createView());
        //创建标签
        createMenuItem(tags);
        //创建viewpager
        HomeFragmentPagerAdapter pagerAdapter = new HomeFragmentPagerAdapter(getChildFragmentManager(), viewContainter);
        // Pages come from viewContainter and titles from tags. Both are filled in the same loop,
        // so their sizes agree.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //记录当前切换的位置
                curFragmentIndex = position;
                // Keeps the strip in step when the user swipes rather than taps.
                changeSelectTag(position);
                // Runs on every selection, including a return to a page already shown.
                viewContainter.get(position).init();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on page 0 without animation, matching the first tab that createMenuItem
        // highlights.
        viewPager.setCurrentItem(0, false);
        // A limit of 10 is more than the at most nine pages, so created page fragments are kept
        // instead of being destroyed when scrolled away.
        viewPager.setOffscreenPageLimit(10);
        //频道按钮
        channelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseActivity.goTargetActivity(ChannelActivity.class);
            }
        });


    }

    /**
     * Resets every tab to the normal colour with its underline hidden, then highlights only the
     * child at index. An index past the child count leaves all tabs plain. It also moves
     * tempTextView and tempLine, so the next tab click compares against the tab now shown as
     * selected.
     */
    public void changeSelectTag(int index) {
        for (int i = 0; i < homeMenuLayout.getChildCount(); i++) {
            View view = homeMenuLayout.getChildAt(i);
            TextView textView = (TextView) view.findViewById(R.id.menuItemText);
            textView.setTextColor(getResources().getColor(R.color.text_content_color));
            View menuItemLine = view.findViewById(R.id.menuItemLine);
            menuItemLine.setVisibility(View.INVISIBLE);
            if (index == i) {
                textView.setTextColor(getResources().getColor(R.color.home_tab_selected));
                menuItemLine.setVisibility(View.VISIBLE);
                tempTextView = textView;
                tempLine = menuItemLine;
                DisplayMetrics metric = new DisplayMetrics();
                baseActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
                int width = metric.widthPixels - BitmapCondense.DIPtoPX(baseActivity, 40);
                // Same tab width as createMenuItem: the screen width less 40dp, split across maxNum.
                int menuWidth = width / maxNum;
                // Places the selected tab third from the left. Index 4 at 160px scrolls to 320.
                // Indexes 0 and 1 give a negative x, which HorizontalScrollView clamps to 0.
                cateScrollView.scrollTo((i - 2) * menuWidth, 0);
            }
        }
    }

    private View tempLine;
    private TextView tempTextView;

    /**
     * Clears the strip first, so a second call rebuilds the tabs instead of appending to them.
     */
    public void createMenuItem(List<HomeMenuItem> tags) {
        homeMenuLayout.removeAllViews();
        DisplayMetrics metric = new DisplayMetrics();
        baseActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels - BitmapCondense.DIPtoPX(baseActivity, 40);
        // For example, a 1080px screen with the 40 offset converted to 120px gives (1080 - 120) /
        // 6 = 160px per tab.
        final int menuWidth = width / maxNum;
        for (int i = 0; i < tags.size(); i++) {
            View view = baseActivity.getLayoutView(R.layout.home_menu_item);
            final RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.widthLayout);
            final TextView textView = (TextView) view.findViewById(R.id.menuItemText);
            final View menuItemLine = view.findViewById(R.id.menuItemLine);
            layout.getLayoutParams().width = menuWidth;
            textView.setText(tags.get(i).getName());
            // Only the first tab starts highlighted, and the tracking fields point at it.
            if (i == 0) {
                textView.setTextColor(getResources().getColor(R.color.home_tab_selected));
                menuItemLine.setVisibility(View.VISIBLE);
                tempTextView = textView;
                tempLine = menuItemLine;
            }
            // The index is stored on the view and read back on click. A missing tag falls back to
            // tab 0.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = v.getTag() == null ? 0 : (int) v.getTag();
                    // Tapping the tab that is already highlighted does nothing. Otherwise the text
                    // colours are swapped here, and setCurrentItem fires onPageSelected, whose
                    // changeSelectTag call redraws the whole strip, including the new underline.
                    if (tempTextView != textView) {
                        textView.setTextColor(getResources().getColor(R.color.home_tab_selected));
                        if (tempTextView != null) {
                            tempTextView.setTextColor(getResources().getColor(R.color.text_content_color));
                            tempLine.setVisibility(View.INVISIBLE);
                        }
                        tempTextView = textView;
                        tempLine = menuItemLine;
                        viewPager.setCurrentItem(index, false);
                        // Uses the same third-from-left scroll as changeSelectTag.
                        cateScrollView.scrollTo((index - 2) * menuWidth, 0);
                    }

                }
            });
            homeMenuLayout.addView(view);
        }


    }

    //viewpager适配器
    public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<? extends Fragment> list;

        public HomeFragmentPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> list) {
            super(fm);
            // Keeps a reference to the passed list, so getCount follows that list's current size.
            this.list = list;
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.list.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the outer tags list by position. This relies on tags matching the
            // fragment list in order and length.
            return PageHomeFragment.this.tags.get(position).getName();
        }
    }

    /**
     * Calls onCheck on every visibility change, whether shown or hidden. The null check covers
     * calls made before initView has created the bar.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (homeActionBar != null) {
            homeActionBar.onCheck();
        }
    }
}
