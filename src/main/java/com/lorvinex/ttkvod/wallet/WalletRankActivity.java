/*
 * Shows two ranking pages in a ViewPager under two tab headers; both pages are WalletRankFragment,
 * one with type 1 and one with type 2. Each tab's container, underline and title sit at the same
 * index in layouts, lines and titles. That index equals the pager position. A tab click only moves
 * the pager; the page-change listener then calls change, which restyles the headers. This way
 * swipes and clicks share one path.
 */
package com.lorvinex.ttkvod.wallet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WalletRankActivity extends BaseActivity{

    ArrayList<Fragment> fragments=new ArrayList<>();
    View invateLayout,invateLine;
    View friendListLayout,friendListLine;
    TextView invateTitle,friendListTitle;
    ViewPager viewPager;
    HomeFragmentPagerAdapter pagerAdapter;

    /**
     * Parallel lists: index 0 holds the invateLayout views and index 1 the friendList views.
     * change relies on all three having the same size and order.
     */
    List<View> layouts=new ArrayList<>();
    List<View> lines=new ArrayList<>();
    List<TextView> titles=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_rank_activitiy;
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        invateLayout=findViewById(R.id.invateLayout);
        invateLine=findViewById(R.id.invateLine);
        invateTitle=(TextView)findViewById(R.id.invateTitle);

        friendListLayout=findViewById(R.id.friendListLayout);
        friendListLine=findViewById(R.id.friendListLine);
        friendListTitle=(TextView)findViewById(R.id.friendListTitle);

        layouts.add(invateLayout);
        layouts.add(friendListLayout);

        lines.add(invateLine);
        lines.add(friendListLine);

        titles.add(invateTitle);
        titles.add(friendListTitle);

        viewPager=(ViewPager)findViewById(R.id.viewPager);

        // Type 1 goes at position 0 and type 2 at position 1, matching the indices the click
        // handler picks for each tab.
        WalletRankFragment listFragment=new WalletRankFragment();
        listFragment.setType(1);
        fragments.add(listFragment);


        WalletRankFragment listFragment2=new WalletRankFragment();
        listFragment2.setType(2);
        fragments.add(listFragment2);

        pagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);


        // All header styling happens in this listener, so a swipe and a tab click end in the same
        // call to change.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                change(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        invateLayout.setOnClickListener(onClickListener);
        friendListLayout.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // An id that matches neither tab leaves index at 0, so the first page is shown.
            int index=0;
            switch (view.getId()){
                case R.id.invateLayout:
                    index=0;
                    break;
                case R.id.friendListLayout:
                    index=1;
                    break;
            }
            viewPager.setCurrentItem(index);
        }
    };

    /**
     * Every tab is first reset to a hidden underline and the plain colour, then only the tab at
     * position is highlighted. For example, position 1 dims tab 0 and highlights tab 1. A position
     * outside the list highlights nothing.
     */
    private void change(int position){
        for (int i=0;i<layouts.size();i++){
            lines.get(i).setVisibility(View.INVISIBLE);
            titles.get(i).setTextColor(getResources().getColor(R.color.text_deep_content));
            if (i==position){
                lines.get(i).setVisibility(View.VISIBLE);
                titles.get(i).setTextColor(getResources().getColor(R.color.home_tab_selected));
            }
        }
    }


    /**
     * Same shape as the adapter in WalletActivity: fragments come straight from the list, the
     * count is its size, and titles are empty.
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
            return "";
        }
    }
}
