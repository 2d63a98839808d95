/*
 * Shows the withdrawal history as three swipeable pages under a three-tab header, each page a
 * WithHistoryFragment built with its own type code. The lists layouts, lines and titles are filled
 * in tab order, so index i in each refers to the same tab and to page i of the pager. Tapping a
 * tab only moves the pager. The pager's page-selected callback then calls change, so taps and
 * swipes both update the header through one method.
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

public class WithDrawHistoryActivity extends BaseActivity {
	View allOrderLayout;
	View allOrderLine;
	TextView allOrderTitle;

	View reCommLayout;
	View reCommLine;
	TextView reCommTitle;

	View payLayout;
	View payLine;
	TextView payTitle;

	ViewPager viewPager;

	HomeFragmentPagerAdapter pagerAdapter;

	List<View> layouts = new ArrayList<View>();
	List<View> lines = new ArrayList<View>();
	List<TextView> titles = new ArrayList<TextView>();

	/**
	 * Pages in pager order, built in initialize and handed to the adapter in initView. Type codes
	 * 9, 0 and 1 go to pages 0, 1 and 2.
	 */
	ArrayList<WithHistoryFragment> fragments;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_with_draw_history;
	}

	@Override
	protected void initialize() {
		fragments = new ArrayList<WithHistoryFragment>();
		WithHistoryFragment allOrderFragment = new WithHistoryFragment();
		allOrderFragment.setType(9);
		fragments.add(allOrderFragment);
		WithHistoryFragment waiteOrderFrament = new WithHistoryFragment();
		waiteOrderFrament.setType(0);
		fragments.add(waiteOrderFrament);
		WithHistoryFragment payOrderFragment = new WithHistoryFragment();
		payOrderFragment.setType(1);
		fragments.add(payOrderFragment);
	}

	@Override
	protected void initView() {
		allOrderLayout = findViewById(R.id.allOrderLayout);
		allOrderLine = findViewById(R.id.allOrderLine);
		allOrderTitle = (TextView) findViewById(R.id.allOrderTitle);

		reCommLayout = findViewById(R.id.reCommLayout);
		reCommLine = findViewById(R.id.reCommLine);
		reCommTitle = (TextView) findViewById(R.id.reCommTitle);

		payLayout = findViewById(R.id.payLayout);
		payLine = findViewById(R.id.payLine);
		payTitle = (TextView) findViewById(R.id.payTitle);

		// Insertion order must match the page order, because change uses the same index across all
		// three lists and the click handler maps ids to positions 0 to 2.
		layouts.add(allOrderLayout);
		layouts.add(reCommLayout);
		layouts.add(payLayout);

		lines.add(allOrderLine);
		lines.add(reCommLine);
		lines.add(payLine);

		titles.add(allOrderTitle);
		titles.add(reCommTitle);
		titles.add(payTitle);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				change(index);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		viewPager.setCurrentItem(0);
		// With three pages and a limit of 3, every page stays within range of the current one, so
		// no fragment view is destroyed while swiping.
		viewPager.setOffscreenPageLimit(3);

		allOrderLayout.setOnClickListener(onClickListener);
		reCommLayout.setOnClickListener(onClickListener);
		payLayout.setOnClickListener(onClickListener);
	}
	
	/**
	 * A field initializer runs when the activity object is constructed, so this listener exists
	 * before initView attaches it. An unmatched id falls through with position 0.
	 */
	View.OnClickListener onClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int position=0;
			switch (v.getId()) {
			case R.id.allOrderLayout:
				position=0;
				break;
			case R.id.reCommLayout:
				position=1;
				break;
			case R.id.payLayout:
				position=2;
				break;
			}
			viewPager.setCurrentItem(position);
		}
	};

	/**
	 * Resets every tab to the unselected look and then highlights only the one at index. For
	 * example, index 2 makes payLine visible and payTitle the selected color, while the other two
	 * lines become invisible.
	 */
	private void change(int index) {
		for (int i = 0; i < layouts.size(); i++) {
			lines.get(i).setVisibility(View.INVISIBLE);
			titles.get(i).setTextColor(getResources().getColor(R.color.text_deep_content));
			if (i == index) {
				lines.get(i).setVisibility(View.VISIBLE);
				titles.get(i).setTextColor(getResources().getColor(R.color.home_tab_selected));
			}
		}
	}

	/**
	 * Serves fragments straight from the given list by index, with an empty title for every page.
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
		public Fragment getItem(int arg0) { // 参数为fragment的下标
			return list.get(arg0);
		}

		@Override
		public CharSequence getPageTitle(int position) { // 添加各tab的名称
			return "";
		}
	}
}
