/*
 * Shows live channels by category in a ViewPager, with one LiveFragment per category name taken
 * from the dynamic config. createMenuItem builds the tabs in two parts: the first maxSize go in
 * cateLayout, sharing its width, and the rest go in otherMenuLayout, which tapping cateMenuLayout
 * shows or hides. Each tab also adds its fragment to lists and its views to textLists and
 * lineLists, so page index and tab index line up. Tab clicks switch pages, and every page change
 * recolours the tabs through changeSelectTag and calls init on the selected fragment.
 */
package com.lorvinex.ttkvod.live;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.tools.BitmapCondense;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.play.PlayHelp;

import java.util.ArrayList;
import java.util.List;

public class PageLiveActivity extends BaseActivity {
    /**
     * The number of tabs in the first row. It also divides the width given to each tab in the
     * second row.
     */
    int maxSize = 6;

    ViewGroup cateLayout;

    public PlayHelp cPlayHelp;
    ViewPager viewPager;

    View cateMenuLayout;
    /**
     * Fragments in tab order, shared with the pager adapter, so entry i is page i.
     */
    ArrayList<LiveFragment> lists;

    /**
     * The currently highlighted tab's underline and label, compared against on click so that
     * tapping the selected tab does nothing.
     */
    View tempMenuLine;
    TextView tempMenuText;

    ViewGroup otherMenuLayout;

    List<TextView> textLists = new ArrayList<>();
    List<View> lineLists = new ArrayList<>();

    List<String> tags;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_page_live;
    }

    @Override
    protected void initialize() {
        // A null category list becomes empty, which leaves both menus empty and the pager with no
        // pages.
        tags = TTKVodConfig.getDynamicConfig().getChannel_cates();

        lists = new ArrayList<LiveFragment>();

        if (this.tags == null) {
            this.tags = new ArrayList<>();
        }

        cPlayHelp = new PlayHelp(this);
    }

    @Override
    protected void onDestroy() {
        cPlayHelp.onDestroy();
        super.onDestroy();
    }


    @Override
    protected void initView() {
        cateLayout = (ViewGroup) findViewById(R.id.cateLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        otherMenuLayout = (ViewGroup) findViewById(R.id.otherMenuLayout);
        cateMenuLayout = findViewById(R.id.cateMenuLayout);
        actionImage = (ImageView) findViewById(R.id.actionImage);

        // The first row must be built first. Both calls append to lists, textLists and lineLists,
        // so this order keeps category i at page i.
        createMenuItem(cateLayout, true);
        createMenuItem(otherMenuLayout, false);

        HomeFragmentPagerAdapter fragmentPagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(), lists);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // A page outside the first row opens the second row so its highlighted tab can be
                // seen. Going back to an early page does not close it again.
                if (position >= maxSize) {
                    otherMenuLayout.setVisibility(View.VISIBLE);
                    actionImage.setImageResource(R.drawable.movie_info_close);
                }

                changeSelectTag(position);

                // init runs on every selection, so a fragment may be initialised more than once.
                lists.get(position).init();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        cateMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAction();
            }
        });

        // Up to 8 pages on each side of the current one are kept alive.
        viewPager.setOffscreenPageLimit(8);
        // Selecting page 0 while already on page 0 does not call onPageSelected, so page 0 is
        // initialised directly, once the pager has made the pages' views, which its answer fills.
        viewPager.setCurrentItem(0, false);
        if (!lists.isEmpty()) {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    lists.get(0).init();
                }
            });
        }
    }

    ImageView actionImage;

    /**
     * Toggles the second tab row, and the open or close icon follows its state.
     */
    public void changeAction() {
        if (otherMenuLayout.getVisibility() == View.VISIBLE) {
            otherMenuLayout.setVisibility(View.GONE);
            actionImage.setImageResource(R.drawable.movie_info_open);
        } else {
            otherMenuLayout.setVisibility(View.VISIBLE);
            actionImage.setImageResource(R.drawable.movie_info_close);
        }
    }

    /**
     * Walks every tab in both rows, since textLists is filled in page order. It resets each tab,
     * highlights the one at postion and records it as the current tab for the click handlers.
     */
    public void changeSelectTag(int postion) {
        for (int i = 0; i < textLists.size(); i++) {
            TextView textView = textLists.get(i);
            textView.setTextColor(getResources().getColor(R.color.text_content_color));
            View line = lineLists.get(i);
            line.setVisibility(View.INVISIBLE);
            if (postion == i) {
                textView.setTextColor(getResources().getColor(R.color.home_tab_selected));
                line.setVisibility(View.VISIBLE);
                tempMenuText = textView;
                tempMenuLine = line;
            }
        }
    }

    //type 为 true 时创建前 maxSize 个菜单项，false 时创建其余菜单项
    public void createMenuItem(ViewGroup viewGroup, boolean type) {
        // Only this group's views are removed. The shared lists are appended to, so each group
        // must be built just once.
        viewGroup.removeAllViews();

        for (int i = 0; i < tags.size(); i++) {
            if (type && i >= maxSize) {
                break;
            }

            if (!type && i < maxSize) {
                continue;
            }

            LinearLayout layout = (LinearLayout) getLayoutView(R.layout.cate_menu_item);
            final TextView textView = (TextView) layout.findViewById(R.id.menuItemText);
            final View line = layout.findViewById(R.id.menuItemLine);
            textView.setText(tags.get(i));

            // Starts from the screen width minus DIPtoPX(45) and 9 more, then shares that among
            // maxSize tabs. For example, if DIPtoPX returns 135 on a 1080-pixel screen, (1080 -
            // 144) / 6 = 156 pixels.
            int width = getScreenWidth() - (BitmapCondense.DIPtoPX(that, 7 + 38) + 9);

            width = width / maxSize;

            // First-row tabs override that width with MATCH_PARENT plus weight 1, so they split
            // the row evenly.
            if (type) {
                width = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);

            if (type) {
                linearParams.weight = 1;
            }
            layout.setGravity(Gravity.CENTER);
            layout.setLayoutParams(linearParams);
            layout.setTag(i);
            final int index = i;
            // Tab 0 starts highlighted, and only the first row can contain it.
            if (i == 0) {
                tempMenuLine = line;
                tempMenuText = textView;
                line.setVisibility(View.VISIBLE);
                textView.setTextColor(getResources().getColor(R.color.home_tab_selected));
            }
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the highlighted tab does nothing. Any other tab swaps the highlight
                    // and jumps to its page without animation, and onPageSelected then recolours
                    // the tabs again.
                    if (line != tempMenuLine) {
                        line.setVisibility(View.VISIBLE);
                        textView.setTextColor(getResources().getColor(R.color.home_tab_selected));
                        if (tempMenuLine != null) {
                            tempMenuLine.setVisibility(View.INVISIBLE);
                            tempMenuText.setTextColor(getResources().getColor(R.color.home_tab_noselected));
                        }
                        tempMenuLine = line;
                        tempMenuText = textView;
                        viewPager.setCurrentItem(index, false);
                    }
                }
            });

            LiveFragment homeFragment = new LiveFragment();
            homeFragment.setCate(tags.get(index));

            lists.add(homeFragment);
            viewGroup.addView(layout);
            textLists.add(textView);
            lineLists.add(line);
        }
    }

    /**
     * Serves the shared fragment list by position and takes page titles from tags at the same
     * index.
     */
    public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

        ArrayList<? extends Fragment> list;

        public HomeFragmentPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tags.get(position);
        }
    }
}
