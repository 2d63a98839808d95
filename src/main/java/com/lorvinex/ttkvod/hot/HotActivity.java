/*
 * Hosts the hot ranking screen: a strip of five category tabs over a ViewPager of HotFragments,
 * plus a dropdown of three ranking periods. Tapping a tab moves the pager. onPageSelected then
 * highlights that tab and calls init on the page's fragment, which loads only if it has not loaded
 * yet or its order has changed. Choosing a period sets the same order on every fragment but
 * refreshes only the current one, tracked in curIndex. The other fragments pick up the new order
 * through init when they are selected later.
 */
package com.lorvinex.ttkvod.hot;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.ArrayList;

public class HotActivity extends BaseActivity {

    public static final String HOT_TYPE = "hotType";
    public static final String SELECT_TYPE = "SELECT_TYPE";

    /**
     * 0全部 1电影 2电视剧 3动漫 4综艺
     */
    int selectType;

    String[] tabTitles = {"全部", "电影", "电视剧", "动漫", "综艺"};
    LinearLayout homeMenuLayout;
    ViewPager viewPager;
    ArrayList<HotFragment> fragments = new ArrayList<>();
    /**
     * Number of equal slots the screen width is split into for the tabs. On a 1080 px wide screen
     * each tab is 216 px, so all five fit.
     */
    int maxNum = 5;
    /**
     * tempTextView and tempLine hold the currently highlighted category tab.
     */
    private TextView tempTextView;
    private View tempLine;

    View screenView;
    View actionView;
    ImageView actionImage;
    TextView actionBtn;

    /**
     * Each period's order is its index plus one: 周榜 1, 月榜 2, 总榜 3. HotFragment starts with order
     * 1, which matches the first entry being shown as selected.
     */
    final String[] tags = {"周榜", "月榜", "总榜"};
    LinearLayout menuLayout;
    /**
     * tempMenuLine and tempMenuText hold the highlighted period entry.
     */
    View tempMenuLine;
    TextView tempMenuText;

    int curIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot;
    }

    @Override
    protected void initialize() {
        selectType = getIntent().getIntExtra(HOT_TYPE, 0);

        // One fragment per title, with its type equal to the tab index, so pager position, tab
        // index and request type coincide.
        for (int i = 0; i < tabTitles.length; i++) {
            HotFragment hotFragment = new HotFragment();
            hotFragment.setType(i);
            fragments.add(hotFragment);
        }
    }


    @Override
    protected void initView() {
        homeMenuLayout = (LinearLayout) findViewById(R.id.homeMenuLayout);
        // The tabs are built before viewPager is assigned; their click handlers read viewPager
        // only later, when tapped.
        createMenuItem(tabTitles);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        actionView = findViewById(R.id.actionView);
        actionBtn = (TextView) findViewById(R.id.actionBtn);

        menuLayout = (LinearLayout) findViewById(R.id.menuLayout);
        screenView = findViewById(R.id.screenView);
        actionImage = (ImageView) findViewById(R.id.actionImage);
        actionBtn.setText(tags[0]);
        createMenuItem();

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible screenView means the dropdown is open. Closing it leaves screenView to
                // be hidden once the slide-out animation ends.
                if (screenView.getVisibility() == View.VISIBLE) {
                    excuAnim(false);
                } else {
                    screenView.setVisibility(View.VISIBLE);
                    excuAnim(true);
                }
            }
        });


        HomeFragmentPagerAdapter pagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // curIndex is also updated for swipes, so a period change always refreshes the
                // page on screen.
                curIndex = position;
                changeSelectTag(position);
                fragments.get(position).init();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Jumps to the starting tab without animation. For a nonzero index this fires
        // onPageSelected, which highlights the tab and loads the page.
        viewPager.setCurrentItem(selectType, false);
        // The limit of 6 exceeds the five pages, so each fragment's page is kept once created and
        // keeps its loaded list.
        viewPager.setOffscreenPageLimit(6);
        // onPageSelected does not fire when the starting tab is already 0, so the first page is
        // loaded here, once the pager has made the pages' views, which its answer fills. A
        // repeated init is skipped by its own guard.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                fragments.get(selectType).init();
            }
        });
    }


    public void excuAnim(final boolean isIn) {
        Animation animation = AnimationUtils.loadAnimation(application, isIn ? R.anim.top_in : R.anim.top_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs through postDelayed with zero delay instead of inside the callback. Only
                // the closing case hides screenView and resets the arrow.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isIn) {
                            screenView.setVisibility(View.GONE);
                            actionImage.setImageResource(R.drawable.movie_info_open);
                        }
                    }
                }, 0L);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The menu's visibility and the arrow change at once; only screenView waits for the end of
        // the out animation.
        menuLayout.setVisibility(isIn ? View.VISIBLE : View.GONE);
        actionImage.setImageResource(isIn ? R.drawable.movie_info_close : R.drawable.movie_info_open);
        menuLayout.setAnimation(animation);
    }

    /**
     * Builds the three period entries in menuLayout. Each gets a weight of 1 so they share the
     * width equally, and its index as tag.
     */
    public void createMenuItem() {
        menuLayout.removeAllViews();


        for (int i = 0; i < tags.length; i++) {
            final LinearLayout view = (LinearLayout) getLayoutView(R.layout.cate_menu_item);

            TextView textView = (TextView) view.findViewById(R.id.menuItemText);
            final TextView text = textView;
            View line = view.findViewById(R.id.menuItemLine);
            final View line2 = line;
            textView.setText(tags[i]);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ll.weight = 1;
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(ll);
            view.setTag(i);


            if (i == 0) {
                tempMenuLine = line2;
                tempMenuText = text;
                line2.setVisibility(View.VISIBLE);
                text.setTextColor(getResources().getColor(R.color.home_tab_selected));
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the entry that is already selected does nothing, so it causes no
                    // reload.
                    if (line2 != tempMenuLine) {
                        line2.setVisibility(View.VISIBLE);
                        text.setTextColor(getResources().getColor(R.color.home_tab_selected));
                        if (tempMenuLine != null) {
                            tempMenuLine.setVisibility(View.INVISIBLE);
                            tempMenuText.setTextColor(getResources().getColor(R.color.home_tab_noselected));
                        }
                        // Closes the dropdown whenever a new period is chosen.
                        excuAnim(false);
                        tempMenuLine = line2;
                        tempMenuText = text;
                        actionBtn.setText(text.getText());
                        int type = (int) v.getTag();
                        // Every fragment gets the new order, but only the current one reloads now,
                        // through referData. The others reload in init, because their last
                        // requested order no longer matches.
                        for (Fragment hotFragment : fragments) {
                            ((HotFragment) hotFragment).setOrder(type + 1);
                        }
                        fragments.get(curIndex).referData();

                    }
                }
            });
            menuLayout.addView(view);
        }
    }

    /**
     * Called from onPageSelected, so swipes update the tab strip as well. It resets every tab,
     * then highlights index and stores it in tempTextView and tempLine, so a later tap on that tab
     * counts as already selected.
     */
    public void changeSelectTag(final int index) {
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
            }
        }
    }

    /**
     * Builds the category tab strip, each tab one fixed slot wide and tagged with its index; the
     * first starts highlighted.
     */
    public void createMenuItem(final String[] tags) {
        homeMenuLayout.removeAllViews();
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        final int screenWidth = metric.widthPixels / maxNum;
        for (int i = 0; i < tags.length; i++) {
            final View view = getLayoutView(R.layout.home_menu_item);
            RelativeLayout widthLayout = (RelativeLayout) view.findViewById(R.id.widthLayout);
            final TextView textView = (TextView) view.findViewById(R.id.menuItemText);
            final View menuItemLine = view.findViewById(R.id.menuItemLine);
            widthLayout.getLayoutParams().width = screenWidth;
            textView.setText(tags[i]);

            if (i == 0) {
                textView.setTextColor(getResources().getColor(R.color.home_tab_selected));
                menuItemLine.setVisibility(View.VISIBLE);
                tempTextView = textView;
                tempLine = menuItemLine;
            }

            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tab without a tag is treated as index 0.
                    int index = v.getTag() == null ? 0 : (int) v.getTag();
                    // Tapping the highlighted tab does nothing. Otherwise the pager moves, and its
                    // onPageSelected repeats the highlighting and loads that page.
                    if (tempTextView != textView) {
                        textView.setTextColor(getResources().getColor(R.color.home_tab_selected));
                        if (tempTextView != null) {
                            tempTextView.setTextColor(getResources().getColor(R.color.text_content_color));
                            tempLine.setVisibility(View.INVISIBLE);
                        }
                        tempTextView = textView;
                        tempLine = menuItemLine;
                        viewPager.setCurrentItem(index, false);

                    }

                }
            });
            homeMenuLayout.addView(view);
        }
    }


    /**
     * Serves the fragments in list order and takes page titles from tabTitles by position, so the
     * list and the titles must have the same length.
     */
    public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

        ArrayList<? extends Fragment> list;

        public HomeFragmentPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
