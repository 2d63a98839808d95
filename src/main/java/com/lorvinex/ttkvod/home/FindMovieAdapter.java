/*
 * Feeds the discovery tab's channel grid from the list FindFragment fills, showing each entry's
 * picture, its type as text from MovieInfo.getTypeText, and its name.
 */
package com.lorvinex.ttkvod.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.briterex.ttkvod.R;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.List;

public class FindMovieAdapter extends BaseAdapter{

	BaseActivity baseActivity;
	/**
	 * This is the same list object FindFragment clears and refills. getCount reads it live, so
	 * changes appear after notifyDataSetChanged.
	 */
	List<MovieInfo> lists;
	
	public FindMovieAdapter(BaseActivity baseActivity, List<MovieInfo> lists) {
		this.baseActivity = baseActivity;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so each call does a full
		// inflation and image bind.
		convertView = baseActivity.getLayoutView(R.layout.item_find_movie_layout);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
		TextView titleText = (TextView) convertView.findViewById(R.id.titleText);
		TextView nameText = (TextView) convertView.findViewById(R.id.nameText);
		MovieInfo movieInfo = lists.get(position);
		ImageLoader.getInstance().displayImage(movieInfo.getPic(), imageView, baseActivity.application.imageOption());
		titleText.setText(MovieInfo.getTypeText(movieInfo.getType()));
		nameText.setText(movieInfo.getName());
		return convertView;
	}

}
