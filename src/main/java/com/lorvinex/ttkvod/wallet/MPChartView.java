/*
 * Draws a seven-column bar chart inside a RelativeLayout inflated from mp_chart_layout. init
 * inflates the layout, sets the chart area to maxHeight and gathers the seven value labels, time
 * labels and bars into index-ordered lists. setDataList picks an integer divisor tip so the
 * largest value fits within maxHeight, then showData writes each entry's label, title and scaled
 * bar height into the column of the same index.
 */
package com.lorvinex.ttkvod.wallet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.tools.BitmapCondense;

import java.util.ArrayList;
import java.util.List;

public class MPChartView extends RelativeLayout {
	List<ChartData> dataList;
	View parentLayout;
	TextView value1, value2, value3, value4, value5, value6, value7;
	List<TextView> valueLists = new ArrayList<>();
	TextView time1, time2, time3, time4, time5, time6, time7;
	List<TextView> timeLists = new ArrayList<>();
	View barChart1, barChart2, barChart3, barChart4, barChart5, barChart6, barChart7;
	List<View> barChartLists = new ArrayList<>();
	/**
	 * Chart area height, in the same unit the bars are scaled to, so value / tip never yields a
	 * bar taller than the area.
	 */
	int maxHeight = 120;
	/**
	 * Integer divisor applied to every value for bar height; reset to 1 on each setDataList, so it
	 * is never below 1.
	 */
	int tip = 1;

	public MPChartView(Context context) {
		super(context);
		init();
	}

	public MPChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MPChartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public void setDataList(List<ChartData> dataList) {
		this.dataList = dataList;

		// 缩放比例，使最高的柱不超过 maxHeight
		tip = 1;
		int curMaxValue = 0;
		if (dataList != null) {
			for (ChartData data : dataList) {
				curMaxValue = Math.max(data.getValue(), curMaxValue);
			}
		}
		// Finds the smallest divisor keeping the tallest bar within maxHeight: a maximum of 500
		// stops at tip 5, since 500/4 is 125 and 500/5 is 100; a null or empty list leaves tip at
		// 1.
		while ((curMaxValue / tip) > maxHeight) {
			tip++;
		}

		showData();
	}

	private void init() {
		View view = View.inflate(getContext(), R.layout.mp_chart_layout, this);

		parentLayout = view.findViewById(R.id.parentLayout);
		// The container gets the same maxHeight the bars are scaled against, so the tallest bar
		// can fill it.
		parentLayout.getLayoutParams().height = BitmapCondense.DIPtoPX(getContext(), maxHeight);

		value1 = (TextView) view.findViewById(R.id.value1);
		value2 = (TextView) view.findViewById(R.id.value2);
		value3 = (TextView) view.findViewById(R.id.value3);
		value4 = (TextView) view.findViewById(R.id.value4);
		value5 = (TextView) view.findViewById(R.id.value5);
		value6 = (TextView) view.findViewById(R.id.value6);
		value7 = (TextView) view.findViewById(R.id.value7);
		valueLists.add(value1);
		valueLists.add(value2);
		valueLists.add(value3);
		valueLists.add(value4);
		valueLists.add(value5);
		valueLists.add(value6);
		valueLists.add(value7);

		time1 = (TextView) view.findViewById(R.id.time1);
		time2 = (TextView) view.findViewById(R.id.time2);
		time3 = (TextView) view.findViewById(R.id.time3);
		time4 = (TextView) view.findViewById(R.id.time4);
		time5 = (TextView) view.findViewById(R.id.time5);
		time6 = (TextView) view.findViewById(R.id.time6);
		time7 = (TextView) view.findViewById(R.id.time7);
		timeLists.add(time1);
		timeLists.add(time2);
		timeLists.add(time3);
		timeLists.add(time4);
		timeLists.add(time5);
		timeLists.add(time6);
		timeLists.add(time7);

		barChart1 = (View) view.findViewById(R.id.barChart1);
		barChart2 = (View) view.findViewById(R.id.barChart2);
		barChart3 = (View) view.findViewById(R.id.barChart3);
		barChart4 = (View) view.findViewById(R.id.barChart4);
		barChart5 = (View) view.findViewById(R.id.barChart5);
		barChart6 = (View) view.findViewById(R.id.barChart6);
		barChart7 = (View) view.findViewById(R.id.barChart7);
		barChartLists.add(barChart1);
		barChartLists.add(barChart2);
		barChartLists.add(barChart3);
		barChartLists.add(barChart4);
		barChartLists.add(barChart5);
		barChartLists.add(barChart6);
		barChartLists.add(barChart7);
	}

	public void showData() {
		if (dataList != null && dataList.size() != 0) {
			// Only indices present in both lists are filled: entries past the seventh are ignored,
			// and columns without an entry keep their earlier text and height.
			for (int n = 0; n < dataList.size() && n < barChartLists.size(); n++) {
				if (dataList.get(n).getType() == 1) {
					// Type 1 values are shown as raw counts, any other type as hundredths through
					// formatMoney, so 250 gives "+2.50".
					valueLists.get(n).setText("+" + dataList.get(n).getValue());
				} else {
					valueLists.get(n).setText("+" + BonusConfig.formatMoney(dataList.get(n).getValue()));
				}
				timeLists.get(n).setText(dataList.get(n).getTitle());
				// Integer division: with tip 5, a value of 123 gives a height of 24 before
				// DIPtoPX.
				barChartLists.get(n).getLayoutParams().height = BitmapCondense.DIPtoPX(getContext(), (int) (dataList.get(n).getValue() / tip));
			}
		}
	}
}
