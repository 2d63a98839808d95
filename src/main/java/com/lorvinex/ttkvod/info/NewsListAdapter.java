/*
 * Feeds a list view from a list of trailers. Each row is inflated from item_trailer only when no
 * recycled row is offered, then filled with the trailer's title and duration. Its picture is
 * loaded by the shared image loader, using the application's display options.
 */
package com.lorvinex.ttkvod.info;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.TrailerInfo;
import com.lorvinex.ttkvod.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** The trailers of a movie. */
public class NewsListAdapter extends BaseAdapter {
	/**
	 * Supplies the layout inflater, and the application whose image options every row uses.
	 */
	private final BaseActivity activity;
	/**
	 * Kept by reference as passed in; every count and row read goes back to it.
	 */
	private final List<TrailerInfo> list;

	public NewsListAdapter(BaseActivity activity, List<TrailerInfo> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public TrailerInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from the trailer's own id rather than from the position.
		return list.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing row is inflated; a recycled convertView already holds the item_trailer
		// views and is just refilled below.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_trailer, parent, false);
		}
		TrailerInfo info = list.get(position);
		((TextView) convertView.findViewById(R.id.trailerTitle)).setText(info.getTitle());
		((TextView) convertView.findViewById(R.id.trailerDuration)).setText(info.getDuration());
		// The loader is given this row's ImageView on each bind, so a reused row gets the picture
		// of its new position.
		ImageLoader.getInstance().displayImage(info.getPic(), (ImageView) convertView.findViewById(R.id.trailerImage), activity.application.imageOption());
		return convertView;
	}
}
