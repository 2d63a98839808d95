/*
 * Serves a fixed string array to a ListView, one TextView per string, with the position as the
 * item id. getView reuses a recycled row when the list offers one and otherwise inflates
 * select_menu_item through the activity. It then sets gravity and text every time, so a recycled
 * row never keeps another entry's settings.
 */
package com.lorvinex.view.BottomMenu;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

/** The entries of a ScreenMenu, one text each, centred or at the left. */
public class SelectAdapter extends BaseAdapter {
	private final BaseActivity baseActivity;
	private final String[] items;
	private final boolean isCenter;

	public SelectAdapter(BaseActivity baseActivity, String[] items, boolean isCenter) {
		this.baseActivity = baseActivity;
		this.items = items;
		this.isCenter = isCenter;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public String getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast relies on the root of select_menu_item being a TextView.
		TextView textView = (TextView) (convertView != null ? convertView
				: baseActivity.getLayoutView(R.layout.select_menu_item));
		textView.setGravity(isCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.LEFT);
		textView.setText(getItem(position));
		return textView;
	}
}
