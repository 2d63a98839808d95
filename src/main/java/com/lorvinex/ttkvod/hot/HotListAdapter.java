/*
 * Binds a ranked movie list and numbers the rows by position, so the list's order is the ranking.
 * The type given at construction decides the kind column: only type 0 shows the movie's kind text,
 * and any other type leaves it blank.
 */
package com.lorvinex.ttkvod.hot;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.List;

/** A ranking: place, name, type and rating of each movie; the first three in their colours. */
public class HotListAdapter extends BaseAdapter {
	private static final int[] RANK_COLORS = {R.color.hot_num_1, R.color.hot_num_2, R.color.hot_num_3};
	private final BaseActivity baseActivity;
	private final List<MovieInfo> movies;
	private final int type;

	public HotListAdapter(BaseActivity baseActivity, List<MovieInfo> movies, int type) {
		this.baseActivity = baseActivity;
		this.movies = movies;
		this.type = type;
	}

	@Override
	public int getCount() {
		return movies.size();
	}

	@Override
	public MovieInfo getItem(int position) {
		return movies.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the movie id, not the position.
		return getItem(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = baseActivity.getLayoutView(R.layout.item_hot_list);
		}
		MovieInfo movieInfo = getItem(position);
		TextView numText = (TextView) convertView.findViewById(R.id.numText);
		numText.setText(String.valueOf(position + 1));
		// Places 1 to 3 have their own colours: position 0 shows "1" in hot_num_1, and position 3
		// shows "4" in the shallow text colour.
		numText.setTextColor(baseActivity.getResources().getColor(
				position < 3 ? RANK_COLORS[position] : R.color.text_shallow_content));
		((TextView) convertView.findViewById(R.id.movieName)).setText(movieInfo.getName());
		((TextView) convertView.findViewById(R.id.movieType)).setText(
				type == 0 ? MovieInfo.getTypeText(movieInfo.getType()) : "");
		((TextView) convertView.findViewById(R.id.moviePoint)).setText(String.valueOf(movieInfo.getPoint()));
		return convertView;
	}
}
