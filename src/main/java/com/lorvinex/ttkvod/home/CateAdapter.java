/*
 * Adapter over a caller-owned list of HomeCate entries, held by reference, so changes the caller
 * makes show after notifyDataSetChanged. Each row reuses a recycled view when one is given, sets
 * the title and passes the icon URL to Universal Image Loader with the application's image
 * options.
 */
package com.lorvinex.ttkvod.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.HomeCate;
import com.lorvinex.ttkvod.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** The function entries of the discover page: an icon and a title each. */
public class CateAdapter extends BaseAdapter {
	private final BaseActivity baseActivity;
	private final List<HomeCate> cates;

	public CateAdapter(BaseActivity baseActivity, List<HomeCate> cates) {
		this.baseActivity = baseActivity;
		this.cates = cates;
	}

	@Override
	public int getCount() {
		return cates.size();
	}

	@Override
	public HomeCate getItem(int position) {
		return cates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = baseActivity.getLayoutView(R.layout.home_menu_layout);
		}
		HomeCate cate = getItem(position);
		((TextView) convertView.findViewById(R.id.cateText)).setText(cate.getTitle());
		// The image loads asynchronously into the reused ImageView, so a recycled row is given its
		// new URL each time it is bound.
		ImageLoader.getInstance().displayImage(cate.getIcon(), (ImageView) convertView.findViewById(R.id.cateImage),
				baseActivity.application.imageOption());
		return convertView;
	}
}
